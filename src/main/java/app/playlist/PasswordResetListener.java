/*
 * Checks and saves a four-character parental-control password when the OK button of the reset
 * dialog is pressed. The constructor captures the three input fields, the saved password that was
 * read when the dialog was built, and the dialog itself. onClick first compares the old-password
 * field with that captured value. It then requires both new entries to be exactly four characters
 * long and equal, writes the result to the "password" key of "ParentalControlPrefs", and dismisses
 * the dialog. Each failed check shows a toast and leaves the dialog open.
 */
package app.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telridex.foxiptvplayer.activity.tools.SettingActivity;

public final class PasswordResetListener implements View.OnClickListener {
    public final EditText oldPasswordField;
    public final EditText newPasswordField;
    public final EditText confirmPasswordField;
    public final SettingActivity activity;
    /**
     * Null means no password had been saved when the dialog opened.
     */
    public final String savedPassword;
    public final AlertDialog dialog;

    public PasswordResetListener(EditText oldPasswordField, EditText newPasswordField, EditText confirmPasswordField, SettingActivity activity, String savedPassword, AlertDialog dialog) {
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        this.activity = activity;
        this.savedPassword = savedPassword;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.activity;
        String oldPassword = this.oldPasswordField.getText().toString();
        String newPassword = this.newPasswordField.getText().toString();
        String confirmPassword = this.confirmPasswordField.getText().toString();
        String storedPassword = this.savedPassword;
        String message;
        // A null stored password skips the old-password test, so a first setup needs only the two
        // new entries. A stored "1234" with "1235" typed stops here.
        if (storedPassword != null && !storedPassword.equals(oldPassword)) {
            message = "Old password is incorrect";
        } else if (newPassword.length() == 4 && confirmPassword.length() == 4) {
            if (newPassword.equals(confirmPassword)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("ParentalControlPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("password", newPassword);
                // apply() writes in the background, so the toast and the dismiss do not wait for
                // storage.
                edit.apply();
                Toast.makeText(context, "Password reset successfully", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success, and the return skips the shared failure toast
                // below.
                dialog.dismiss();
                return;
            }
            message = "New password and confirm password do not match";
        } else {
            message = "Password must be exactly 4 digits";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
