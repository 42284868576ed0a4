package app.player.async;

import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                View view = vodPlayer.controlBar;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                int i4 = VideoPlayerActivityVod.INITIAL_STATE;
                vodPlayer.updateTimeText();
                return;
        }
    }
}
