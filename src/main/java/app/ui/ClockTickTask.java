/*
 * A TimerTask runs on the Timer's own thread, so each branch posts its work to the activity's UI
 * thread rather than touching views directly.
 */
package app.ui;

import com.telridex.foxiptvplayer.MainActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import app.player.async.VodControlBarHideRunnable;

import java.util.TimerTask;

/**
 * Clock tick: runs the screen's updateTime() on its UI thread. kind 0 is MainActivity, kind 1 the
 * live player, kind 2 the VOD player (its updateTimeText(), through VodControlBarHideRunnable 1).
 */
public final class ClockTickTask extends TimerTask {
    public final Object activity;
    public final int kind;

    public ClockTickTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 or 2 falls through to the MainActivity cast at the end.
        if (this.kind == 2) {
            VideoPlayerActivityVod vod = (VideoPlayerActivityVod) this.activity;
            // The VOD branch goes through VodControlBarHideRunnable with 1 rather than a method
            // reference.
            vod.runOnUiThread(new VodControlBarHideRunnable(vod, 1));
            return;
        }
        if (this.kind == 1) {
            VideoPlayerActivity player = (VideoPlayerActivity) this.activity;
            player.runOnUiThread(player::updateTime);
            return;
        }
        MainActivity main = (MainActivity) this.activity;
        main.runOnUiThread(main::updateTime);
    }
}
