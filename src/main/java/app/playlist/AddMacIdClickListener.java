package app.playlist;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;

import text.CommandParser;
import intrinsics.Intrinsics;

/**
 * Click handler for the MAC-id screen. Mode 0 starts a portal login, and any other mode finishes
 * the activity.
 */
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
                int i = AddMACIdActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = activity.nameEditText;
                if (editText == null) {
                    Intrinsics.throwUninitialized("nameEditText");
                    throw null;
                }
                String name = CommandParser.trim(editText.getText().toString()).toString();
                EditText editText2 = activity.macEditText;
                if (editText2 == null) {
                    Intrinsics.throwUninitialized("macEditText");
                    throw null;
                }
                String mac = CommandParser.trim(editText2.getText().toString()).toString();
                EditText editText3 = activity.urlEditText;
                if (editText3 == null) {
                    Intrinsics.throwUninitialized("urlEditText");
                    throw null;
                }
                String url = CommandParser.trim(editText3.getText().toString()).toString();
                // Name, URL and MAC are each required after trimming; if any one is empty, the
                // toast is shown.
                if (name.length() > 0 && url.length() > 0 && mac.length() > 0) {

                    System.out.println(url);

                    try {
                        // A null android_id makes checkNotNull throw. The catch below then logs
                        // it, so the login is skipped without any message.
                        String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                        Intrinsics.checkNotNull(string);
                        activity.startMacLogin(activity, name, url, mac, string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Toast.makeText(activity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                return;

            default:
                int i5 = AddMACIdActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();

        }
    }
}
