/*
 * Runs one of two jobs chosen by id. Id 0 hides the VOD player's controlBar, and
 * VodControlBarClickListener queues an instance as hideControlsRunnable 5000 ms after a tap. Any
 * other id calls the activity's updateTimeText. Running id 0 before controlBar is set throws
 * UninitializedPropertyAccessException.
 */
package app.player.async;

import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import kotlin.jvm.internal.Intrinsics;

public final class VodControlBarHideRunnable implements Runnable {
    public final int id;
    public final VideoPlayerActivityVod activity;

    public VodControlBarHideRunnable(VideoPlayerActivityVod vodPlayer, int id) {
        this.id = id;
        this.activity = vodPlayer;
    }

    @Override
    public final void run() {
        VideoPlayerActivityVod vodPlayer = activity;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                View view = vodPlayer.controlBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                vodPlayer.updateTimeText();
                return;
        }
    }
}
