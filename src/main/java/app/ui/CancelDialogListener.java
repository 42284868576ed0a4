/*
 * cancel() dismisses the dialog and also fires its cancel listener if one is set, unlike
 * dismiss().
 */
package app.ui;

import android.content.DialogInterface;

/** A dialog's cancel or "No" button: closes the dialog and does nothing else. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
