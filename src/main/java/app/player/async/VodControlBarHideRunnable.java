package app.player.async;

import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

/**
 * Id 0 hides the VOD control bar. Other ids refresh the time text once, without rescheduling.
 */
public final class VodControlBarHideRunnable implements Runnable {
    public final int id;
    public final VideoPlayerActivityVod activity;

    public VodControlBarHideRunnable(VideoPlayerActivityVod vodPlayer, int id) {
        this.id = id;
        this.activity = vodPlayer;
    }


    @Override
    public final void run() {
        int i = id;
        VideoPlayerActivityVod vodPlayer = activity;
        switch (i) {
            case 0:
                int i2 = VideoPlayerActivityVod.INITIAL_STATE;
                q8.b_2.k(vodPlayer, "this$0");
                View view = vodPlayer.controlBar;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                } else {
                    q8.b_2.N("controlBar");
                    throw null;
                }
            default:
                int i3 = app.ui.TimeUpdater.STATE;
                q8.b_2.k(vodPlayer, "this$0");
                int i4 = VideoPlayerActivityVod.INITIAL_STATE;
                vodPlayer.updateTimeText();
                return;
        }
    }
}
