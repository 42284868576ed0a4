/*
 * One listener class serves all three buttons, choosing its action from the kind fixed at
 * construction.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.view.View;

/** The multi-view screen's buttons: kind 0 is back (finish), 1 the 2-slot grid, 2 the 4-slot grid. */
public final class ButtonClickListener implements View.OnClickListener {
    public final MultiViewActivity activity;
    public final int kind;

    public ButtonClickListener(MultiViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.activity.finish();
        } else {
            // Kind 1 asks for 2 slots; every other kind reaching here, 2 included, asks for 4.
            this.activity.updateGridLayout(this.kind == 1 ? 2 : 4);
        }
    }
}
