/*
 * Holds one episode's eight values in final fields and gives it value semantics: equals, hashCode
 * and toString each cover all eight fields in declaration order. The constructor rejects a null
 * for every String, so the later methods can call into those fields without a null test. Two
 * instances with the same values are equal and hash alike, so they work as map keys or set
 * members.
 */
package app.iptv.data;

import kotlin.jvm.internal.Intrinsics;
import app.util.StringHelper;

public final class Episode {
    public final String id;
    public final int episodeNum;
    public final String title;

    public final String plot;
    public final String duration;
    public final String image;
    public final String rating;
    public final String containerExtension;

    /**
     * Each check throws before any field is set. The label given for containerExtension is
     * "container_extension", the same text that toString prints.
     */
    public Episode(String id, int episodeNum, String title, String plot, String duration, String image, String rating, String containerExtension) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(rating, "rating");
        Intrinsics.checkNotNullParameter(containerExtension, "container_extension");
        this.id = id;
        this.episodeNum = episodeNum;
        this.title = title;
        this.plot = plot;
        this.duration = duration;
        this.image = image;
        this.rating = rating;
        this.containerExtension = containerExtension;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Episode)) {
            return false;
        }
        Episode episode = (Episode) other;
        if (!Intrinsics.areEqual(this.id, episode.id)) {
            return false;
        }

        // episodeNum is a primitive int, so it is compared with != and not through areEqual.
        if (this.episodeNum != episode.episodeNum) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, episode.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plot, episode.plot)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.duration, episode.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, episode.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, episode.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.containerExtension, episode.containerExtension)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed comes from id and episodeNum, then title, plot, duration, image and rating are
        // folded in turn through StringHelper.combineHash with 31; containerExtension's hash is
        // added at the end instead. For id "a" (hash 97) and episodeNum 2, the seed is (97 * 31 +
        // 2) * 31 = 93279, and int overflow wraps.
        return this.containerExtension.hashCode() + StringHelper.combineHash(this.rating, StringHelper.combineHash(this.image, StringHelper.combineHash(this.duration, StringHelper.combineHash(this.plot, StringHelper.combineHash(this.title, ((this.id.hashCode() * 31 + this.episodeNum) * 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Episode(id=" + this.id + ", episodeNum=" + this.episodeNum + ", title=" + this.title + ", plot=" + this.plot + ", duration=" + this.duration + ", image=" + this.image + ", rating=" + this.rating + ", container_extension=" + this.containerExtension + ")";
    }
}
