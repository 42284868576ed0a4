/*
 * Value type for one row of ContentAdapter's list type 4, which displays its name. episodeCount,
 * name, seasonNumber and the episodes map come from the constructor, and id, overview, cover and
 * coverBig are all set to one shared empty string. equals compares all eight fields and hashCode
 * mixes the same eight. toString prints every field, including the whole episodes map.
 */
package app.iptv.ui;

import androidx.annotation.NonNull;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Seasons {
    public final String cover;
    public final String coverBig;
    public final Map episodes;
    public final int episodeCount;
    public final String id;
    public final String name;
    public final String overview;
    public final String seasonNumber;

    public Seasons(int episodeCount, String name, String seasonNumber, Map episodes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(seasonNumber, "seasonNumber");
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        // The four fields not passed in all take this one value, so they match between any two
        // instances built here. Only episodeCount, name, seasonNumber and episodes can tell two
        // seasons apart.
        String empty = "";
        this.id = empty;
        this.episodeCount = episodeCount;
        this.name = name;
        this.overview = empty;
        this.seasonNumber = seasonNumber;
        this.cover = empty;
        this.coverBig = empty;
        this.episodes = episodes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Seasons)) {
            return false;
        }
        Seasons seasons = (Seasons) obj;
        // episodes is compared with Map.equals. Two seasons match only when their maps hold the
        // same keys mapped to equal values, whatever the map classes are.
        return Intrinsics.areEqual(this.id, seasons.id) && this.episodeCount == seasons.episodeCount && Intrinsics.areEqual(this.name, seasons.name) && Intrinsics.areEqual(this.overview, seasons.overview) && Intrinsics.areEqual(this.seasonNumber, seasons.seasonNumber) && Intrinsics.areEqual(this.cover, seasons.cover) && Intrinsics.areEqual(this.coverBig, seasons.coverBig) && Intrinsics.areEqual(this.episodes, seasons.episodes);
    }

    @Override
    public final int hashCode() {
        // Seeds the chain with (id.hashCode()*31 + episodeCount)*31, then folds in name, overview,
        // seasonNumber, cover and coverBig through StringHelper.combineHash. episodes.hashCode()
        // is added last; the constructor has already null-checked episodes.
        return this.episodes.hashCode() + StringHelper.combineHash(this.coverBig, StringHelper.combineHash(this.cover, StringHelper.combineHash(this.seasonNumber, StringHelper.combineHash(this.overview, StringHelper.combineHash(this.name, ((this.id.hashCode() * 31) + this.episodeCount) * 31, 31), 31), 31), 31), 31);
    }

    @NonNull
    @Override
    public final String toString() {
        return "Seasons(id=" + this.id + ", episodeCount=" + this.episodeCount + ", name=" + this.name + ", overview=" + this.overview + ", seasonNumber=" + this.seasonNumber + ", cover=" + this.cover + ", coverBig=" + this.coverBig + ", episodes=" + this.episodes + ')';
    }
}
