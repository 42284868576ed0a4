/*
 * Runs one settings action chosen by the code given at construction. Code 0 builds the
 * parental-control password dialog, 1 builds the five-star rating dialog, 2 builds an update
 * dialog showing the installed version name, and any other code finishes the activity. The
 * password and rating dialogs leave their work to PasswordResetListener and RatingStarListener,
 * which receive this activity and the views built here. Any throwable, including a checked package
 * lookup failure, is rethrown unchanged through sneakyThrow.
 */
package app.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.SettingActivity;

import app.ui.CancelDialogListener;
import app.ui.UpdateClickListener;
import androidx.appcompat.app.AlertDialog;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and values other than 0, 1 and 2 close the activity.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            int action = this.action;
            int index = 0;
            SettingActivity activity = this.activity;
            switch (action) {
                case 0: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.dialog_reset_password, null);
                    EditText oldPasswordField = (EditText) dialogView.findViewById(R.id.etOldPassword);
                    EditText newPasswordField = (EditText) dialogView.findViewById(R.id.etNewPassword);
                    EditText confirmPasswordField = (EditText) dialogView.findViewById(R.id.etConfirmPassword);
                    // One shared filter caps each field at four characters, the same length
                    // PasswordResetListener requires.
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(4);
                    oldPasswordField.setFilters(new InputFilter.LengthFilter[]{filter});
                    newPasswordField.setFilters(new InputFilter.LengthFilter[]{filter});
                    confirmPasswordField.setFilters(new InputFilter.LengthFilter[]{filter});
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("ParentalControlPrefs", Context.MODE_PRIVATE);
                    // Null when no password was ever saved. It is handed to PasswordResetListener,
                    // which then skips the old-password check.
                    String savedPassword = sharedPreferences.getString("password", null);
                    // The field is only ever enabled here, never disabled, so its state with no
                    // saved password comes from the layout.
                    if (savedPassword != null) {
                        oldPasswordField.setEnabled(true);
                    }
                    builder.setView(dialogView);
                    builder.setTitle("Parental Control");
                    String okText = activity.getString(R.string.ok);
                    CancelDialogListener okListener = new CancelDialogListener(4);
                    builder.setPositiveButton(okText, okListener);
                    String cancelText = activity.getString(R.string.cancel);
                    CancelDialogListener cancelListener = new CancelDialogListener(5);
                    builder.setNegativeButton(cancelText, cancelListener);
                    AlertDialog dialog = builder.create();
                    // getButton returns the positive button only once show() has created the
                    // dialog, so the listener swap below has to follow this call.
                    dialog.show();
                    // Replaces the OK handler so the dialog stays open while the input is invalid
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PasswordResetListener(oldPasswordField, newPasswordField, confirmPasswordField, activity, savedPassword, dialog));
                    return;
                }
                case 1: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
                    builder.setView(dialogView);
                    ImageView[] stars = {(ImageView) dialogView.findViewById(R.id.star1),
                            (ImageView) dialogView.findViewById(R.id.star2), (ImageView) dialogView.findViewById(R.id.star3),
                            (ImageView) dialogView.findViewById(R.id.star4), (ImageView) dialogView.findViewById(R.id.star5)};
                    // starIndex advances together with index, so each star carries its own
                    // zero-based position, and a tap on the third star passes 2.
                    int starIndex = 0;
                    while (index < 5) {
                        stars[index].setOnClickListener(new RatingStarListener(stars, activity, starIndex));
                        index++;
                        starIndex++;
                    }
                    String okText = activity.getString(R.string.ok);
                    CancelDialogListener okListener = new CancelDialogListener(3);
                    builder.setPositiveButton(okText, okListener);
                    builder.create().show();
                    return;
                }
                case 2: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.check_update));
                    // Looks up this app's own package. A NameNotFoundException thrown here is
                    // checked and reaches the catch below.
                    String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    // Joins the version label, ": ", the version name, two line breaks and a
                    // space, then the update prompt text.
                    String message = activity.getString(R.string.app_version) + ": " + versionName + "\n\n "
                            + activity.getString(R.string.check_for_updates_and_get_the_latest_features_and_improvements);
                    builder.setMessage(message);
                    String updateText = activity.getString(R.string.update);
                    UpdateClickListener updateListener = new UpdateClickListener(activity, 1);
                    builder.setPositiveButton(updateText, updateListener);
                    String cancelText = activity.getString(R.string.cancel);
                    CancelDialogListener cancelListener = new CancelDialogListener(6);
                    builder.setNegativeButton(cancelText, cancelListener);
                    builder.create().show();
                    return;
                }
                default: {
                    // Any code other than 0 to 2, negative codes included, closes the settings
                    // screen.
                    activity.finish();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, and the throw keyword only tells the compiler
            // that onClick ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as PackageManager.NameNotFoundException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is neither checked nor wrapped.
        throw (T) thrown;
    }
}
