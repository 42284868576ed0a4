package app.player.async;

import android.os.Handler;
import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the live player. Id 0 closes the activity; any other id toggles the control
 * bar and stream list.
 */
public final class ControlBarClickListener implements View.OnClickListener {
    public final int id;
    public final VideoPlayerActivity activity;

    public ControlBarClickListener(VideoPlayerActivity vodPlayer, int i) {
        this.id = i;
        this.activity = vodPlayer;
    }

    @Override
    public final void onClick(View view) {
        int i2 = id;
        VideoPlayerActivity vodPlayer = activity;
        switch (i2) {
            case 0:
                int i3 = VideoPlayerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                vodPlayer.finish();
                return;
            default:
                int i4 = VideoPlayerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
                View view2 = vodPlayer.controlBar;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                // Visibility 0 is VISIBLE. The bar and the list are shown or hidden together,
                // judged by the bar alone.
                boolean z2 = view2.getVisibility() == 0;
                PlayerTickRunnable controlBarHideRunnable = vodPlayer.hideListTask;
                Handler handler = vodPlayer.handler;
                if (z2) {
                    View view3 = vodPlayer.controlBar;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view3.setVisibility(8);
                    View view4 = vodPlayer.liveStreamsListView;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                        throw null;
                    }
                    view4.setVisibility(8);
                } else {
                    View view5 = vodPlayer.controlBar;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view5.setVisibility(0);
                    View view6 = vodPlayer.liveStreamsListView;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                        throw null;
                    }
                    view6.setVisibility(0);
                    handler.postDelayed(controlBarHideRunnable, 9000);
                }
                // Restart the auto-hide timer
                handler.removeCallbacks(controlBarHideRunnable);
                // removeCallbacks drops every pending post, including the one made when showing.
                // So exactly one hide stays queued, 9 seconds from this click, even after hiding.
                handler.postDelayed(controlBarHideRunnable, 9000);
                return;
        }
    }
}
