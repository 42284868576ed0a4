/*
 * Lays out a CoordinatorLayout child, then keeps a vertical offset on it across layouts. It does
 * this through a ViewOffsetHelper that is created on the first layout and reused after.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c0.a_2;

public abstract class ViewOffsetBehavior extends a_2 {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override // c0.a_2
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View view2 = viewOffsetHelper.view;
        // Layout puts the view back at its plain position, so the baseline is recorded afresh and
        // applyOffsets moves the view to the kept targetTop again.
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();
        this.offsetHelper.applyOffsets();
        int offset = this.pendingOffset;
        // A pending offset is applied once and then cleared, and 0 means none is pending. For
        // example, pendingOffset 50 sets targetTop to 50 on the next layout.
        if (offset != 0) {
            ViewOffsetHelper viewOffsetHelper2 = this.offsetHelper;
            if (viewOffsetHelper2.targetTop != offset) {
                viewOffsetHelper2.targetTop = offset;
                viewOffsetHelper2.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.q(view, layoutDirection);
    }

    public ViewOffsetBehavior(int value) {
        super(0);
    }
}
