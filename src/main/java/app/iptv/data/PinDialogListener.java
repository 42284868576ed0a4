package app.iptv.data;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Button listener that compares the text typed into expectedPin with the string held in onSuccess.
 */
public final class PinDialogListener implements DialogInterface.OnClickListener {
    public final EditText expectedPin;
    public final String onSuccess;
    public final Function0 context;
    public final Context pinInput;

    public PinDialogListener(EditText editText, String str, Function0 clickCallback, Context context) {
        this.expectedPin = editText;
        this.onSuccess = str;
        this.context = clickCallback;
        this.pinInput = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 clickCallback = this.context;
        Intrinsics.checkNotNullParameter(clickCallback, "$onSuccess");
        Context context = this.pinInput;
        Intrinsics.checkNotNullParameter(context, "$context");
        String string = this.expectedPin.getText().toString();
        String str = this.onSuccess;
        // Only an exact match passes. On a match the callback runs before the dialog is dismissed.
        if (Intrinsics.areEqual(string, str)) {
            clickCallback.invoke();
            dialogInterface.dismiss();
        } else {
            String string2 = context.getString(R.string.your_pin_code_incorrect);
            // A duration of 0 is Toast.LENGTH_SHORT. This branch does not dismiss the dialog
            // itself.
            Toast.makeText(context, string2, 0).show();
        }
    }
}
