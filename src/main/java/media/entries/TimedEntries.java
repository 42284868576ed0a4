/*
 * Groups SampleEntry objects under one presentation time in microseconds and moves them through
 * Parcels. appendEntries returns a new instance rather than changing this one. equals and hashCode
 * compare the entry array by content together with the time. writeToParcel and the Parcel
 * constructor use the same order: the count, each entry, then the time. The constructors that take
 * no time use -9223372036854775807L, which toString leaves out.
 */
package media.entries;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreator;

import common.HashUtil;

import java.util.Arrays;
import java.util.List;

public final class TimedEntries implements Parcelable {
    public static final Parcelable.Creator<TimedEntries> CREATOR = new ParcelableCreator(18);
    /**
     * Stored exactly as passed, so later writes by the caller to the same array show through here.
     */
    public final SampleEntry[] entries;
    public final long presentationTimeUs;

    public TimedEntries(long presentationTimeUs, SampleEntry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public final TimedEntries appendEntries(SampleEntry... newEntries) {
        // With nothing to add, the same instance is returned. Otherwise the result is always a new
        // instance.
        if (newEntries.length == 0) {
            return this;
        }
        SampleEntry[] currentEntries = this.entries;
        // copyOf keeps the SampleEntry[] runtime type, so the cast below holds. Two existing
        // entries plus three new ones give five, with the new ones at indexes 2 to 4.
        Object[] combined = Arrays.copyOf(currentEntries, currentEntries.length + newEntries.length);
        System.arraycopy(newEntries, 0, combined, currentEntries.length, newEntries.length);
        return new TimedEntries(this.presentationTimeUs, (SampleEntry[]) combined);
    }

    /**
     * An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException.
     */
    public final SampleEntry getEntry(int i) {
        return this.entries[i];
    }

    public final int getSize() {
        return this.entries.length;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TimedEntries.class == obj.getClass()) {
            TimedEntries timedEntries = (TimedEntries) obj;
            if (Arrays.equals(this.entries, timedEntries.entries) && this.presentationTimeUs == timedEntries.presentationTimeUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the time hash with 31 times the content hash of the entry array, which matches
        // the two fields equals compares.
        return HashUtil.hashLong(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("entries=");
        builder.append(Arrays.toString(this.entries));
        long timeUs = this.presentationTimeUs;
        // An unset time leaves just "entries=[...]".
        builder.append(timeUs == -9223372036854775807L ? "" : ", presentationTimeUs=" + timeUs);
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        SampleEntry[] entries = this.entries;
        parcel.writeInt(entries.length);
        // The entries are written in array order, and the Parcel constructor reads them back in
        // that same sequence.
        for (SampleEntry entry : entries) {
            parcel.writeParcelable(entry, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    public TimedEntries(Parcel parcel) {
        this.entries = new SampleEntry[parcel.readInt()];
        int i = 0;
        while (true) {
            SampleEntry[] entries = this.entries;
            if (i >= entries.length) {
                this.presentationTimeUs = parcel.readLong();
                return;
            } else {
                // SampleEntry's class loader is used to resolve the concrete entry classes written
                // by writeToParcel.
                entries[i] = (SampleEntry) parcel.readParcelable(SampleEntry.class.getClassLoader());
                i++;
            }
        }
    }

    public TimedEntries(List list) {
        // Converts the list to an array and goes through the constructor with no time, so the time
        // becomes the unset constant.
        this((SampleEntry[]) list.toArray(new SampleEntry[0]));
    }

    public TimedEntries(SampleEntry... entries) {
        this(-9223372036854775807L, entries);
    }
}
