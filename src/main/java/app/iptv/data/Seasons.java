/*
 * Holds one season's values, including its map of episodes, and compares, hashes and prints them
 * by all eight fields in declaration order. Only seasonNumber is checked for null when an instance
 * is built.
 */
package app.iptv.data;

import java.util.LinkedHashMap;
import java.util.Map;

import jvm.Intrinsics;
import util.StringHelper;

public final class Seasons {
    public final String id;
    public final int episodeCount;
    public final String name;
    public final String overview;
    public final String seasonNumber;
    public final String cover;
    public final String coverBig;
    /**
     * Refers to the caller's map itself, because the constructor assigns it without copying. Later
     * changes to that map therefore show in equals, hashCode and toString.
     */
    public final Map episodes;

    public Seasons(String id, int episodeCount, String name, String overview, String seasonNumber, String cover, String coverBig, LinkedHashMap episodes) {
        // This is the only null check. A null id or episodes passes here but makes hashCode throw
        // NullPointerException.
        Intrinsics.checkNotNullParameter(seasonNumber, "seasonNumber");
        this.id = id;
        this.episodeCount = episodeCount;
        this.name = name;
        this.overview = overview;
        this.seasonNumber = seasonNumber;
        this.cover = cover;
        this.coverBig = coverBig;
        this.episodes = episodes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Seasons)) {
            return false;
        }
        Seasons seasons = (Seasons) other;
        if (!Intrinsics.areEqual(this.id, seasons.id)) {
            return false;
        }
        // episodeCount is an int and is compared directly with !=.
        if (this.episodeCount != seasons.episodeCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, seasons.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overview, seasons.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seasonNumber, seasons.seasonNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, seasons.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverBig, seasons.coverBig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodes, seasons.episodes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed comes from id and episodeCount, then name, overview, seasonNumber, cover and
        // coverBig are folded in through StringHelper.combineHash with 31, and the hash of
        // episodes is added last. With id "a" (hash 97) and episodeCount 3, the seed is (97 * 31 +
        // 3) * 31 = 93310.
        return this.episodes.hashCode() + StringHelper.combineHash(this.coverBig, StringHelper.combineHash(this.cover, StringHelper.combineHash(this.seasonNumber, StringHelper.combineHash(this.overview, StringHelper.combineHash(this.name, ((this.id.hashCode() * 31 + this.episodeCount) * 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Seasons(id=" + this.id + ", episodeCount=" + this.episodeCount + ", name=" + this.name + ", overview=" + this.overview + ", seasonNumber=" + this.seasonNumber + ", cover=" + this.cover + ", coverBig=" + this.coverBig + ", episodes=" + this.episodes + ")";
    }
}
