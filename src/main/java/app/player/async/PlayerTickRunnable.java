package app.player.async;

import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 hides the live controls. Any other index is the once-a-second speed sampler.
 */
public final class PlayerTickRunnable implements Runnable {
    public final int index;
    public final VideoPlayerActivity activity;

    public PlayerTickRunnable(VideoPlayerActivity vodPlayer, int index) {
        this.index = index;
        this.activity = vodPlayer;
    }


    @Override
    public final void run() {
        int i = index;
        VideoPlayerActivity vodPlayer = activity;
        switch (i) {
            case 0:
                int i2 = VideoPlayerActivity.REQUEST_CODE;
                View view = vodPlayer.controlBar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlBar");
                    throw null;
                }
                view.setVisibility(8);
                View view2 = vodPlayer.liveStreamsListView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                    throw null;
                }
            default:
                int i3 = VideoPlayerActivity.REQUEST_CODE;
                // Sample received bytes once a second to show the download speed
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long currentTimeMillis = System.currentTimeMillis();
                // Despite the name, this holds the milliseconds elapsed since the last sample.
                long lastRxBytes = currentTimeMillis - vodPlayer.lastSampleTime;
                // Skips the division when no time has passed. The sampler still reschedules below.
                if (lastRxBytes != 0) {
                    double bytesPerSecond = ((double) (totalRxBytes - vodPlayer.lastRxBytes)) / ((double) lastRxBytes) * 1000;
                    // Example: 500,000 bytes in 1,000 ms gives 500,000 bytes/s, which is 4.0
                    // Mbit/s, shown as "4.00 M/s".
                    double megabitsPerSecond = (8 * bytesPerSecond) / 1000000;
                    vodPlayer.lastSampleTime = currentTimeMillis;
                    vodPlayer.lastRxBytes = totalRxBytes;
                    String format;
                    if (megabitsPerSecond <= 1.0d) {
                        format = String.format("%.2f K/s", Arrays.copyOf(new Object[]{Double.valueOf(megabitsPerSecond * 1000)}, 1));
                    } else {
                        format = String.format("%.2f M/s", Arrays.copyOf(new Object[]{Double.valueOf(megabitsPerSecond)}, 1));
                    }
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    TextView textView = vodPlayer.speedText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedText");
                        throw null;
                    }
                    textView.setText(" " + format);
                }
                // Reposts itself, so sampling continues until this runnable is removed from
                // mainHandler.
                vodPlayer.mainHandler.postDelayed(this, 1000);
                return;
        }
    }
}
