/*
 * Writes an optional Boolean into the a field of a t30, chosen by the variant a. Variant 0 puts
 * "hw_accel" only when the value is non-null. Every other variant always puts an int: -1 for null,
 * 1 for true and 0 for false. e does nothing.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements zp0 {
    public final int a;
    public final Boolean b;

    public oo0(Boolean bool, int i) {
        this.a = i;
        this.b = bool;
    }

    @Override
    public final void e(Object obj) {
    }

    @Override
    public final void f(Object obj) {
        int i = this.a;
        Boolean bool = this.b;
        switch (i) {
            case 0:
                {
                    t30 bundleHolder = (t30) obj;
                    if (bool != null) {
                        bundleHolder.a.putBoolean("hw_accel", bool.booleanValue());
                        return;
                    }
                    return;
                }
            default:
                ((t30) obj).a.putInt("", bool == null ? -1 : bool.booleanValue() ? 1 : 0);
                return;
        }
    }
}
