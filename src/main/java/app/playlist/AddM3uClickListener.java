/*
 * Click handler for the M3U playlist screen. Mode 0 checks the typed name and URL and starts a
 * PlaylistValidateTask with them, and any other mode closes the activity. Both values are trimmed
 * before the check, so input made only of spaces counts as empty.
 */
package app.playlist;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddM3UActivity;

import app.iptv.data.PlaylistValidateTask;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddM3uClickListener implements View.OnClickListener {

    public final int mode;
    public final AddM3UActivity activity;

    public AddM3uClickListener(AddM3UActivity activity, int mode) {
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
                    // Kotlin's uninitialized-property helper throws here, and the throw null after
                    // it only tells the compiler that the branch ends.
                    Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
                    throw null;
                }
                String name = StringsKt.trim((CharSequence) nameEditText.getText().toString()).toString();
                EditText urlEditText = activity.urlEditText;
                if (urlEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
                    throw null;
                }
                String url = StringsKt.trim((CharSequence) urlEditText.getText().toString()).toString();
                if (name.length() > 0 && url.length() > 0) {

                    System.out.println(url);

                    try {
                        // The task is kept on the activity as testUrlTask and receives the name,
                        // then the URL. If creating or starting it throws, the exception is
                        // printed and the click returns without a toast.
                        activity.testUrlTask = new PlaylistValidateTask(activity);
                        activity.testUrlTask.execute(name, url);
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
                return;
        }
    }
}
