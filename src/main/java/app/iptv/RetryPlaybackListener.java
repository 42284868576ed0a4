package app.iptv;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.common.collect.ImmutableList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the progress bar once playback is ready. On errors it restarts the stream until the
 * fragment's attempt count reaches maxPlaybackAttempts. The remaining callbacks are ignored.
 */
public final class RetryPlaybackListener implements Player.Listener {
    public final TvFragment fragment;
    public final String streamUrl;
    public final ProgressBar progressBar;

    public RetryPlaybackListener(ProgressBar progressBar, TvFragment tvFragment, String streamUrl) {
        this.progressBar = progressBar;
        this.fragment = tvFragment;
        this.streamUrl = streamUrl;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_READY with playWhenReady set hides the bar. Every other combination leaves it visible
        // until this case or the final error.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        TvFragment tvFragment = this.fragment;
        // The counter lives on the fragment, not here, and this method only increments it. It is
        // bumped before the check, so with maxPlaybackAttempts 2 the first error retries and the
        // second gives up.
        tvFragment.playbackAttempts++;
        if (tvFragment.playbackAttempts < tvFragment.maxPlaybackAttempts) {
            Log.w("VideoPlaybackError", "Retrying... Attempt #" + tvFragment.playbackAttempts);
            // Each retry needs exoPlayer to be set. Otherwise an uninitialized-property exception
            // is thrown partway through the retry.
            ExoPlayer player = tvFragment.exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.stop();
            // The media item is rebuilt from the stored streamUrl on every attempt, so all retries
            // use the same URL.
            MediaItem mediaItem = MediaItem.fromUri(this.streamUrl);
            ExoPlayer playerApi = tvFragment.exoPlayer;
            if (playerApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerApi.setMediaItems(ImmutableList.of(mediaItem));
            ExoPlayer player2 = tvFragment.exoPlayer;
            if (player2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player2.prepare();
            ExoPlayer playerApi2 = tvFragment.exoPlayer;
            if (playerApi2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerApi2.setPlayWhenReady(true);
            // The play button is hidden on retry, and a short toast says the player was reloaded.
            ImageView playButton = tvFragment.playButton;
            if (playButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
                throw null;
            }
            playButton.setVisibility(View.GONE);

            Resources resources = tvFragment.requireContext().getResources();
            Toast.makeText(tvFragment.getContext(), resources.getString(R.string.Video_Player_Reloaded), Toast.LENGTH_SHORT).show();
        } else {
            // Hide progress on failure
            progressBar.setVisibility(View.GONE);
            // Once retries run out, only the progress bar is hidden. The player is left as the
            // error left it.
            Log.e("VideoPlaybackError", "Failed to play video after " + tvFragment.playbackAttempts + " attempts.");
        }
    }

}
