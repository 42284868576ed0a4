/*
 * Click handler for the MAC portal screen. Mode 0 reads the name, MAC and URL, and when all three
 * are non-empty it passes them, with the device's android id, to the activity's startPortalLogin.
 * Any other mode closes the activity.
 */
package app.playlist;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddMacIdClickListener implements View.OnClickListener {

    public final int mode;
    public final AddMACIdActivity activity;

    public AddMacIdClickListener(AddMACIdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText nameEditText = activity.nameEditText;
                if (nameEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
                    throw null;
                }
                String name = StringsKt.trim((CharSequence) nameEditText.getText().toString()).toString();
                EditText macEditText = activity.macEditText;
                if (macEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("macEditText");
                    throw null;
                }
                String mac = StringsKt.trim((CharSequence) macEditText.getText().toString()).toString();
                EditText urlEditText = activity.urlEditText;
                if (urlEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
                    throw null;
                }
                String url = StringsKt.trim((CharSequence) urlEditText.getText().toString()).toString();
                // Each field was trimmed first, so a MAC of "   " becomes "" and the toast below
                // is shown instead of a login starting.
                if (name.length() > 0 && url.length() > 0 && mac.length() > 0) {

                    System.out.println(url);

                    try {
                        // The android id is read from Settings.Secure on every click and is not
                        // cached.
                        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                        // A null android id throws NullPointerException here, and the catch below
                        // prints it, so no login starts.
                        Intrinsics.checkNotNull(androidId);
                        // The activity is both the receiver and the first argument of the login
                        // call.
                        activity.startPortalLogin(activity, name, url, mac, androidId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Toast.makeText(activity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();

        }
    }
}
