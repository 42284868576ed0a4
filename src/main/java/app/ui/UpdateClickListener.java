/*
 * Opens the store listing for whatever package name the running app has, through an ACTION_VIEW
 * intent that the system routes to the store app or a browser.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The "update" button of the check-update dialog: opens the app's page in the store. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public UpdateClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
    }
}
