/*
 * A Parcelable entry that exposes an EntryFormat and a byte array, and accepts an EntryTarget
 * through attachDrm.
 */
package media.entries;

import android.os.Parcelable;

import media.core.EntryFormat;
import media.core.EntryTarget;

public interface SampleEntry extends Parcelable {
    void attachDrm(EntryTarget target);

    EntryFormat getFormat();

    byte[] getData();
}
