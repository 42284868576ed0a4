/*
 * Both kinds act on fields of the live player activity. Kind 0 hides controlBar and
 * liveStreamsListView together, and ControlBarClickListener queues it 9000 ms after a tap. The
 * sampler reads and updates the activity's lastRxBytes and lastSampleTime, so each run measures
 * only the bytes received since the previous run; it writes the result to speedText and reposts
 * itself on mainHandler.
 */
package app.player.async;

import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 hides the live controls. Any other kind is the once-a-second speed sampler.
 */
public final class PlayerTickRunnable implements Runnable {
    public final int kind;
    public final VideoPlayerActivity activity;

    public PlayerTickRunnable(VideoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                View controlBar = activity.controlBar;
                if (controlBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                controlBar.setVisibility(View.GONE);
                View listView = activity.liveStreamsListView;
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                    throw null;
                }
            default:
                // Sample received bytes once a second to show the download speed
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - activity.lastSampleTime;
                // When no time has elapsed, the division is skipped and the stored sample is kept,
                // but the repost below still happens.
                if (elapsedMillis != 0) {
                    // Example: 250000 bytes over 1000 ms gives 250000 B/s, then 8 * 250000 /
                    // 1000000 = 2.0 megabits per second.
                    double bytesPerSecond = ((double) (totalRxBytes - activity.lastRxBytes)) / ((double) elapsedMillis) * 1000;
                    double megabitsPerSecond = (8 * bytesPerSecond) / 1000000;
                    activity.lastSampleTime = currentTimeMillis;
                    activity.lastRxBytes = totalRxBytes;
                    String speed;
                    // At 1 Mb/s or below, the value is shown multiplied by 1000: 0.8 prints
                    // "800.00 K/s", while 2.0 prints "2.00 M/s". String.format uses the default
                    // locale, so the decimal separator can differ.
                    if (megabitsPerSecond <= 1.0d) {
                        speed = String.format("%.2f K/s", Arrays.copyOf(new Object[]{Double.valueOf(megabitsPerSecond * 1000)}, 1));
                    } else {
                        speed = String.format("%.2f M/s", Arrays.copyOf(new Object[]{Double.valueOf(megabitsPerSecond)}, 1));
                    }
                    Intrinsics.checkNotNullExpressionValue(speed, "format(...)");
                    TextView speedText = activity.speedText;
                    if (speedText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedText");
                        throw null;
                    }
                    speedText.setText(" " + speed);
                }
                // Reposts itself, so sampling continues until this runnable is removed from
                // mainHandler.
                activity.mainHandler.postDelayed(this, 1000);
                return;
        }
    }
}
