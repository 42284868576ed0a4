/*
 * Turns a view click into an action chosen by an int kind, and keeps the object that the action
 * needs untyped until the click.
 */
package app.iptv;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.telridex.foxiptvplayer.activity.tools.NewActivity;

/**
 * Click listener of the Series screen's add button (kind 0): it opens NewActivity from the
 * SeriesFragment held in target.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Only 0 is handled; any other kind falls through the switch and the click does nothing.
     */
    public final int kind;

    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if target is not a SeriesFragment.
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                seriesFragment.startActivity(new Intent(seriesFragment.getContext(), NewActivity.class));
                return;
        }
    }
}
