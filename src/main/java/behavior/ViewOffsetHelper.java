/*
 * Keeps a view shifted from its laid-out position: the top moves by targetTop and the left returns
 * to layoutLeft.
 */
package behavior;

import android.view.View;

import java.util.WeakHashMap;

import o0.o0_2;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public final View view;
    public int targetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // The shift is the target minus the offset already applied. With layoutTop 10, top 30 and
        // targetTop 5, it is 5 - 20 = -15, leaving the top at 15.
        int top = this.targetTop - (this.view.getTop() - this.layoutTop);
        View view = this.view;
        WeakHashMap weakHashMap = o0_2.a;
        view.offsetTopAndBottom(top);
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - this.layoutLeft));
    }
}
