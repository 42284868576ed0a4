/*
 * Handles the buttons of the Xtream add screen. For action 0 it trims the name, server URL,
 * username and password, and shows a toast if any of them is empty. Otherwise it builds a get.php
 * M3U link from them and validates it with PlaylistValidateTask, passing the name and link as the
 * two parameters. Any other action finishes the screen.
 */
package app.playlist;
import kotlin.text.StringsKt;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddXtreamActivity;

import app.iptv.data.PlaylistValidateTask;

/** Click handler of the Xtream screen: 0 adds the playlist, any other action closes the screen. */
public final class XtreamClickListener implements View.OnClickListener {
    public final int action;
    public final AddXtreamActivity activity;

    public XtreamClickListener(AddXtreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddXtreamActivity addXtreamActivity = this.activity;
        switch (this.action) {
            case 0:
                String name = StringsKt.trim((CharSequence) addXtreamActivity.nameEditText.getText().toString()).toString();
                String url = StringsKt.trim((CharSequence) addXtreamActivity.urlEditText.getText().toString()).toString();
                String username = StringsKt.trim((CharSequence) addXtreamActivity.usernameEdit.getText().toString()).toString();
                String password = StringsKt.trim((CharSequence) addXtreamActivity.passwordEdit.getText().toString()).toString();
                if (name.length() <= 0 || url.length() <= 0 || username.length() <= 0 || password.length() <= 0) {
                    Toast.makeText(addXtreamActivity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same link shape as for saved users, e.g. url s, user u, password p gives
                // s/get.php?username=u&password=p&type=m3u.
                String playlistUrl = url + "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&type=m3u";
                String[] params = {name, playlistUrl};
                PlaylistValidateTask task = new PlaylistValidateTask(addXtreamActivity);
                // The task is stored on the activity before it starts, so the activity holds a
                // reference to the running check.
                addXtreamActivity.testUrlTask = task;
                task.execute(params);
                return;
            default:
                addXtreamActivity.finish();
                return;
        }
    }
}
