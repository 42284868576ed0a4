/*
 * Posted to the activity's main handler, the runnable reposts itself, so one instance forms a
 * one-second loop. The loop ends on the first run after exoPlayer becomes null.
 */
package tasks;

import com.google.android.exoplayer2.ExoPlayer;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

/**
 * Kind 15 is the VOD player's position updater: it moves the seek bar to the playing position and
 * runs again a second later, while there is a player. Each run drops the other pending runs, so the
 * several posts (onCreate, onResume, READY, end of a drag) keep one update going.
 */
public final class SeekBarUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SeekBarUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        VideoPlayerActivityVod vod = (VideoPlayerActivityVod) this.target;
        ExoPlayer player = vod.exoPlayer;
        if (player == null) {
            return;
        }
        // The position in milliseconds is cast to int, so the seek bar's maximum must be set in
        // the same unit.
        vod.seekBar.setProgress((int) player.getCurrentPosition());
        // Removing this instance before reposting cancels duplicates. If onResume and READY both
        // posted it, the next run leaves only one pending.
        vod.mainHandler.removeCallbacks(this);
        vod.mainHandler.postDelayed(this, 1000);
    }
}
