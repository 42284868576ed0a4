package app.playlist;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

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
                int i = AddMACIdActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = activity.nameEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
                    throw null;
                }
                String name = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                EditText editText2 = activity.macEditText;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("macEditText");
                    throw null;
                }
                String mac = StringsKt.trim((CharSequence) editText2.getText().toString()).toString();
                EditText editText3 = activity.urlEditText;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
                    throw null;
                }
                String url = StringsKt.trim((CharSequence) editText3.getText().toString()).toString();
                // Name, URL and MAC are each required after trimming; if any one is empty, the
                // toast is shown.
                if (name.length() > 0 && url.length() > 0 && mac.length() > 0) {

                    System.out.println(url);

                    try {
                        // A null android_id makes checkNotNull throw. The catch below then logs
                        // it, so the login is skipped without any message.
                        String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                        Intrinsics.checkNotNull(string);
                        activity.addPlaylistUrl(activity, name, url, mac, string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Toast.makeText(activity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                return;

            default:
                int i5 = AddMACIdActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();

        }
    }
}
