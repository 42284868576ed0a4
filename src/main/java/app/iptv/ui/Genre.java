/*
 * Immutable value type for one genre. equals compares title, number, id and censored, hashCode
 * mixes the same four fields, and toString lists them.
 */
package app.iptv.ui;

import androidx.annotation.NonNull;


import kotlin.jvm.internal.Intrinsics;

public final class Genre {
    public final String censored;
    public final String id;
    public final int number;
    public final String title;

    public Genre(int number, String title, String id, String censored) {
        this.title = title;
        this.number = number;
        this.id = id;
        this.censored = censored;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Genre)) {
            return false;
        }
        Genre genre = (Genre) obj;
        if (!Intrinsics.areEqual(this.title, genre.title)) {
            return false;
        }
        return this.number == genre.number && Intrinsics.areEqual(this.id, genre.id) && Intrinsics.areEqual(this.censored, genre.censored);
    }

    @Override
    public final int hashCode() {
        // title and censored must be non-null, because hashCode is called on them directly;
        // Objects.hashCode maps a null id to 0. Example: title "A" (hash 65), number 2, id null
        // and censored "B" (hash 66) give ((65*31+2)*31+0)*31+66 = 1938403.
        return this.censored.hashCode() + (((this.title.hashCode() * 31) + this.number) * 31 + java.util.Objects.hashCode(this.id)) * 31;
    }

    @NonNull
    @Override
    public final String toString() {
        return "Genre(title=" + this.title + ", number=" + this.number + ", id=" + this.id + ", censored=" + this.censored + ')';
    }
}
