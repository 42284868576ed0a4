/*
 * Reacts to player state changes for both player screens, with id choosing the screen and the
 * behavior. Id 0 serves the VOD player with logging, seek bar setup, a reload toast and hiding the
 * loader. Id 1 serves the VOD player with seek bar setup only. Any other id serves the live
 * player: it shows the toast and hides the loader when ready, and restarts the current item when
 * it ends. activity is cast to the screen type for the id, so a mismatch throws
 * ClassCastException; states not handled are ignored.
 */
package app.player.async;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {
    public final int id;
    public final AppCompatActivity activity;

    public PlayerEventListener(AppCompatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    // Playback state changes: 2 buffering, 3 ready, 4 ended
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Every case ends in break, return or throw, so no case falls through into the next.
        switch (id) {
            case 0:
                if (playbackState != 2) {
                    if (playbackState != 3) {
                        if (playbackState != 4) {
                            break;
                        } else {
                            Log.d("PlayerState", "Playback ended.");
                            break;
                        }
                    } else {
                        VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) activity;
                        ProgressBar progressBar = vodPlayer.seekBar;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                            throw null;
                        }
                        ExoPlayer player = vodPlayer.exoPlayer;
                        // The duration in ms becomes the seek bar maximum. VodSeekBarListener
                        // passes progress straight to seekTo, so one progress unit is one ms of
                        // position. With no player the max is 0.
                        progressBar.setMax(player != null ? (int) player.getDuration() : 0);
                        // The max is set before scheduleSeekBarUpdate is called, so later progress
                        // values land in the new range.
                        vodPlayer.scheduleSeekBarUpdate();
                        Toast.makeText(vodPlayer, vodPlayer.getString(R.string.Video_Player_Reloaded), Toast.LENGTH_SHORT).show();
                        View view = vodPlayer.loadingProgressBar;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                            throw null;
                        }
                    }
                } else {
                    Log.d("PlayerState", "Buffering...");
                    break;
                }
            case 1:
                // Only the ready state is handled here; unlike id 0, it shows no toast and leaves
                // the loader alone.
                if (playbackState != 3) {
                    break;
                } else {
                    VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) activity;
                    ProgressBar progressBar = vodPlayer.seekBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                        throw null;
                    }
                    ExoPlayer player = vodPlayer.exoPlayer;
                    progressBar.setMax(player != null ? (int) player.getDuration() : 0);
                    vodPlayer.scheduleSeekBarUpdate();
                    return;
                }
            default:
                if (playbackState != 3) {
                    if (playbackState != 4) {
                        break;
                    } else {
                        // Restart the live stream when it ends
                        VideoPlayerActivity livePlayer = (VideoPlayerActivity) activity;
                        ExoPlayer player = livePlayer.player;
                        Intrinsics.checkNotNull(player);
                        // seekTo on the current item index with position 0 goes back to the start
                        // of the same item, and setPlayWhenReady(true) resumes playback.
                        // checkNotNull throws if the player field is null.
                        player.seekTo(player.getCurrentMediaItemIndex(), 0L);
                        ExoPlayer player2 = livePlayer.player;
                        Intrinsics.checkNotNull(player2);
                        player2.setPlayWhenReady(true);
                        break;
                    }
                } else {
                    VideoPlayerActivity livePlayer = (VideoPlayerActivity) activity;
                    Toast.makeText(livePlayer, livePlayer.getString(R.string.Video_Player_Reloaded), Toast.LENGTH_SHORT).show();
                    View view = livePlayer.loadingProgressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                        throw null;
                    }
                }
        }
    }
}
