/*
 * Handles a dialog button press by checking the typed PIN. A match runs onSuccess and then
 * dismisses the dialog, and a mismatch shows a short toast.
 */
package app.iptv.data;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Button listener that compares the text typed into pinInput with the string held in expectedPin.
 */
public final class PinDialogListener implements DialogInterface.OnClickListener {
    public final EditText pinInput;
    public final String expectedPin;
    public final Function0 onSuccess;
    public final Context context;

    public PinDialogListener(EditText pinInput, String expectedPin, Function0 onSuccess, Context context) {
        this.pinInput = pinInput;
        this.expectedPin = expectedPin;
        this.onSuccess = onSuccess;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0 onSuccess = this.onSuccess;
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String enteredPin = this.pinInput.getText().toString();
        String expectedPin = this.expectedPin;
        // The match is exact and case-sensitive with no trimming, so an entry of "1234 " does not
        // match "1234".
        if (Intrinsics.areEqual(enteredPin, expectedPin)) {
            onSuccess.invoke();
            // Dismissal comes after onSuccess, so onSuccess runs while the dialog is still
            // showing, and an exception from it leaves the dialog open.
            dialogInterface.dismiss();
        } else {
            String message = context.getString(R.string.your_pin_code_incorrect);
            // This branch does not dismiss the dialog itself.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
