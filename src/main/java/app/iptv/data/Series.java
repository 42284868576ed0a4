/*
 * Holds a series' descriptive text and its episode map, with equals, hashCode and toString over
 * all eight fields in declaration order. The constructor checks no argument for null.
 */
package app.iptv.data;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.util.StringHelper;

public final class Series {
    public final String name;
    public final String cover;
    public final String plot;

    public final String cast;
    public final String genre;
    public final String releaseDate;
    public final String rating;
    /**
     * The constructor stores the caller's LinkedHashMap as is, so the two share any later changes.
     */
    public final Map episodes;

    public Series(String name, String cover, String plot, String cast, String genre, String releaseDate, String rating, LinkedHashMap episodes) {
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.episodes = episodes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Series)) {
            return false;
        }
        Series series = (Series) other;
        // Intrinsics.areEqual treats two nulls as equal, so series with the same missing fields
        // still compare equal.
        if (!Intrinsics.areEqual(this.name, series.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, series.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plot, series.plot)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cast, series.cast)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, series.genre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseDate, series.releaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, series.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodes, series.episodes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // There is no int field here, so the seed is just name's hash times 31, for example 97 *
        // 31 = 3007 for name "a". Cover, plot, cast, genre, releaseDate and rating are then folded
        // in through StringHelper.combineHash, and the hash of episodes is added last. A null name
        // or episodes throws NullPointerException here.
        return this.episodes.hashCode() + StringHelper.combineHash(this.rating, StringHelper.combineHash(this.releaseDate, StringHelper.combineHash(this.genre, StringHelper.combineHash(this.cast, StringHelper.combineHash(this.plot, StringHelper.combineHash(this.cover, this.name.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Series(name=" + this.name + ", cover=" + this.cover + ", plot=" + this.plot + ", cast=" + this.cast + ", genre=" + this.genre + ", releaseDate=" + this.releaseDate + ", rating=" + this.rating + ", episodes=" + this.episodes + ")";
    }
}
