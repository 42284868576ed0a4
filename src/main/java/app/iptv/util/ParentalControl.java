/*
 * Shows a modal PIN prompt through which a caller's action runs; the PIN comparison itself happens
 * in PinDialogListener when OK is pressed.
 */
package app.iptv.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.telridex.foxiptvplayer.R;

import app.iptv.data.PinDialogListener;

import kotlin.jvm.functions.Function0;

public final class ParentalControl {
    private ParentalControl() {
    }

    /**
     * Asks for the parental PIN that the settings screen keeps (ParentalControlPrefs/password) and
     * runs onSuccess only when it is typed right.
     */
    public static void checkAndRun(Context context, Function0 onSuccess) {
        EditText pinInput = new EditText(context);
        // The number class with the password variation gives a numeric keypad and masked digits.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Read once, as the dialog is built; null when no PIN was ever saved.
        String pin = context.getSharedPreferences("ParentalControlPrefs", Context.MODE_PRIVATE).getString("password", null);
        // onSuccess goes only to the OK listener; Cancel has a null listener, so it just closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Parental Control")
                .setView(pinInput)
                .setPositiveButton(R.string.ok, new PinDialogListener(pinInput, pin, onSuccess, context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
