package app.player.async;

import android.os.Handler;
import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import kotlin.jvm.internal.Intrinsics;

/**
 * VOD counterpart of the live control bar toggle. Id 0 closes the activity; other ids toggle only
 * the control bar, with a 5 second auto-hide.
 */
public final class VodControlBarClickListener implements View.OnClickListener {
    public final int id;
    public final VideoPlayerActivityVod activity;

    public VodControlBarClickListener(VideoPlayerActivityVod vodPlayer, int i) {
        this.id = i;
        this.activity = vodPlayer;
    }

    @Override
    public final void onClick(View view) {
        int i2 = id;
        VideoPlayerActivityVod vodPlayer = activity;
        switch (i2) {
            case 0:
                int i3 = VideoPlayerActivityVod.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                vodPlayer.finish();
                return;
            default:
                int i4 = VideoPlayerActivityVod.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                View view2 = vodPlayer.controlBar;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                boolean z2 = view2.getVisibility() == 0;
                VodControlBarHideRunnable vodControlBarHideRunnable = vodPlayer.hideControlsRunnable;
                Handler handler = vodPlayer.uiHandler;
                if (z2) {
                    View view3 = vodPlayer.controlBar;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view3.setVisibility(8);
                } else {
                    View view4 = vodPlayer.controlBar;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view4.setVisibility(0);
                    handler.postDelayed(vodControlBarHideRunnable, 5000);
                }
                // Restart the auto-hide timer
                handler.removeCallbacks(vodControlBarHideRunnable);
                // The earlier post is cleared above, so one hide stays pending, 5 seconds after
                // this click, whichever way the bar was toggled.
                handler.postDelayed(vodControlBarHideRunnable, 5000);
                return;
        }
    }
}
