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
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z2) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags seek, so progress set by time updates does not feed back into the
        // player.
        if (z2) {
            VideoPlayerActivityVod vodPlayer = activity;
            ExoPlayer player = vodPlayer.exoPlayer;
            if (player != null) {
                player.seekTo(i);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int i = VideoPlayerActivityVod.INITIAL_STATE;
        VideoPlayerActivityVod vodPlayer = activity;
        // Time updates stop while dragging so they don't pull the thumb back.
        vodPlayer.mainHandler.removeCallbacks(vodPlayer.timeUpdateRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int i = VideoPlayerActivityVod.INITIAL_STATE;
        // Restarts time updates after release.
        activity.scheduleTimeUpdate();
    }
}
