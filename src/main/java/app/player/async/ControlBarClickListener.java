/*
 * Uses the live activity's shared controlBar, liveStreamsListView, handler and hideListTask
 * fields. A tap either finishes the activity or flips both views between VISIBLE and GONE, then
 * leaves hideListTask queued to run 9000 ms later on handler. Each view read throws
 * UninitializedPropertyAccessException while the activity has not set that field, so taps must
 * come after the views are assigned.
 */
package app.player.async;

import android.os.Handler;
import android.view.View;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the live player. Kind 0 closes the activity; any other kind toggles the control
 * bar and stream list.
 */
public final class ControlBarClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoPlayerActivity activity;

    public ControlBarClickListener(VideoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View controlBar = activity.controlBar;
                if (controlBar == null) {
                    // The throw null is never reached, because the helper always throws; it only
                    // ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                // The bar and the list are shown or hidden together,
                // judged by the bar alone.
                boolean barVisible = controlBar.getVisibility() == View.VISIBLE;
                PlayerTickRunnable controlBarHideRunnable = activity.hideListTask;
                Handler handler = activity.handler;
                if (barVisible) {
                    View view3 = activity.controlBar;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view3.setVisibility(View.GONE);
                    View view4 = activity.liveStreamsListView;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                        throw null;
                    }
                    view4.setVisibility(View.GONE);
                } else {
                    View view5 = activity.controlBar;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                        throw null;
                    }
                    view5.setVisibility(View.VISIBLE);
                    View view6 = activity.liveStreamsListView;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                        throw null;
                    }
                    view6.setVisibility(View.VISIBLE);
                    // This post is cancelled by the removeCallbacks just below. That call drops
                    // every pending instance of the same runnable, so after the repost exactly one
                    // hide is queued.
                    handler.postDelayed(controlBarHideRunnable, 9000);
                }
                // Restart the auto-hide timer
                handler.removeCallbacks(controlBarHideRunnable);
                handler.postDelayed(controlBarHideRunnable, 9000);
                return;
        }
    }
}
