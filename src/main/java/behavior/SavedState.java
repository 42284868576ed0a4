/*
 * Carries a behavior's layout flags, its int state and a float through a Parcel and back. The
 * constructor must read the values in exactly the order writeToParcel writes them, after the
 * superclass part.
 */
package behavior;

import android.os.Parcel;
import android.os.Parcelable;

import m.g3_2;

import t0.b_2;

public final class SavedState extends b_2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new g3_2(4);
    public final boolean fitToContents;
    public final boolean hideable;
    public final float maxWidth;
    public final boolean draggable;
    public final int state;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads back as true.
        this.fitToContents = parcel.readByte() != 0;
        this.hideable = parcel.readByte() != 0;
        this.state = parcel.readInt();
        this.maxWidth = parcel.readFloat();
        this.draggable = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.G, flags);
        parcel.writeByte(this.fitToContents ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hideable ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.state);
        parcel.writeFloat(this.maxWidth);
        parcel.writeByte(this.draggable ? (byte) 1 : (byte) 0);
    }
}
