package app.player.async;

import android.widget.SeekBar;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayer;

public final class VodSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivityVod activity;

    public VodSeekBarListener(VideoPlayerActivityVod vodPlayer) {
        this.activity = vodPlayer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags seek, so progress set by position updates does not feed back into the
        // player.
        if (fromUser) {
            ExoPlayer player = activity.exoPlayer;
            if (player != null) {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Position updates stop while dragging so they don't pull the thumb back.
        activity.mainHandler.removeCallbacks(activity.seekBarUpdateRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Restarts position updates after release.
        activity.scheduleSeekBarUpdate();
    }
}
