/*
 * Routes taps on the new-playlist screen to the screens that add a playlist. The action given at
 * construction picks the target: 0 the M3U screen, 1 the secure link screen, 2 the Xtream screen,
 * 3 the MAC screen and 4 the add-from-id screen. NewActivity stays open behind the screen that is
 * started; only an unknown action finishes it.
 */
package app.playlist;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;
import com.telridex.foxiptvplayer.activity.tools.AddIPTVSecureLinkActivity;
import com.telridex.foxiptvplayer.activity.tools.AddM3UActivity;
import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;
import com.telridex.foxiptvplayer.activity.tools.AddXtreamActivity;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

/** Opens the screen for the chosen playlist type; any other action closes the screen. */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final NewActivity activity;

    public NavigationClickListener(NewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewActivity newActivity = this.activity;
        // Actions above 4, and negative ones, reach the default branch and close the screen rather
        // than open anything.
        switch (this.action) {
            case 0:
                Log.d("NewActivity", "Button clicked");
                newActivity.startActivity(new Intent(newActivity, AddM3UActivity.class));
                return;
            case 1:
                newActivity.startActivity(new Intent(newActivity, AddIPTVSecureLinkActivity.class));
                return;
            case 2:
                newActivity.startActivity(new Intent(newActivity, AddXtreamActivity.class));
                return;
            case 3:
                newActivity.startActivity(new Intent(newActivity, AddMACIdActivity.class));
                return;
            case 4:
                newActivity.startActivity(new Intent(newActivity, AddFromId.class));
                return;
            default:
                newActivity.finish();
                return;
        }
    }
}
