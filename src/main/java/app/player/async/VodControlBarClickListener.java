/*
 * Handles taps on the VOD player. Id 0 closes the activity. Any other id flips only controlBar
 * between VISIBLE and GONE, then leaves one hideControlsRunnable queued on uiHandler 5000 ms
 * later. Reading controlBar throws UninitializedPropertyAccessException while the activity has not
 * set it.
 */
package app.player.async;

import android.os.Handler;
import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import kotlin.jvm.internal.Intrinsics;

public final class VodControlBarClickListener implements View.OnClickListener {
    public final int id;
    public final VideoPlayerActivityVod activity;

    public VodControlBarClickListener(VideoPlayerActivityVod vodPlayer, int id) {
        this.id = id;
        this.activity = vodPlayer;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivityVod vodPlayer = activity;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                vodPlayer.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                View controlBar = vodPlayer.controlBar;
                if (controlBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                boolean isVisible = controlBar.getVisibility() == View.VISIBLE;
                VodControlBarHideRunnable vodControlBarHideRunnable = vodPlayer.hideControlsRunnable;
                Handler handler = vodPlayer.uiHandler;
                if (isVisible) {
                    View barToHide = vodPlayer.controlBar;
                    if (barToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    barToHide.setVisibility(View.GONE);
                } else {
                    View barToShow = vodPlayer.controlBar;
                    if (barToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    barToShow.setVisibility(View.VISIBLE);
                    // Cancelled by the removeCallbacks below, together with any earlier pending
                    // hide, so only the final post remains.
                    handler.postDelayed(vodControlBarHideRunnable, 5000);
                }
                // Restart the auto-hide timer
                handler.removeCallbacks(vodControlBarHideRunnable);
                handler.postDelayed(vodControlBarHideRunnable, 5000);
                return;
        }
    }
}
