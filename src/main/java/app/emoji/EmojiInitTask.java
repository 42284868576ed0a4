/*
 * Type 0 initialises the EmojiCompat instance, if one exists, inside a trace section, and any
 * other type increments a shared counter.
 */
package app.emoji;

import android.os.Trace;

import com.google.android.gms.internal.measurement.c5_2;

import compat.EmojiVersion;

public final class EmojiInitTask implements Runnable {

    public final int type;

    public EmojiInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    int version = EmojiVersion.version;
                    // endSection sits in finally so the section is closed even if init throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.instance != null) {
                        EmojiCompat.get().init();
                    }
                } finally {
                    int version = EmojiVersion.version;
                    Trace.endSection();
                }
                return;
            default:
                c5_2.j.incrementAndGet();
                return;
        }
    }
}
