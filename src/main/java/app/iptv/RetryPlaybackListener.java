package app.iptv;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import e4.a3_2;
import e4.b2_2;
import e4.e2_2;
import e4.f2_2;
import e4.g2_2;
import e4.i1_2;
import e4.i2_2;
import e4.j2_2;
import e4.k1_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the progress bar once playback is ready. On errors it restarts the stream until the
 * fragment's attempt count reaches spanCount. The remaining callbacks are ignored.
 */
public final class RetryPlaybackListener implements g2_2 {
    public final TvFragment fragment;
    public final String streamUrl;
    public final ProgressBar progressBar;


    public RetryPlaybackListener(ProgressBar progressBar, TvFragment tvFragment, String streamUrl) {
        this.progressBar = progressBar;
        this.fragment = tvFragment;
        this.streamUrl = streamUrl;
    }

    @Override
    public final void A(boolean z) {}

    @Override
    public final void B(g6.z_2 z_2Var) {}

    @Override
    public final void C(List list) {
    }

    @Override
    public final void D(int i, boolean z) {
        // Only state 3 with the flag set hides the bar. Every other combination leaves it visible
        // until this case or the final error.
        if (i == 3 && z) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void E(int i, boolean z) {}

    @Override
    public final void F(float f) {}

    @Override
    public final void G(k1_2 k1_2Var) {}

    @Override
    public final void H(e4.p_2 p_2Var) {}

    @Override
    public final void I(int i) {}

    @Override
    public final void J(boolean z) {}

    @Override
    public final void M(int i, int i2) {}

    @Override
    public final void N() {}

    @Override
    public final void O(e2_2 e2_2Var) {}

    @Override
    public final void P(a3_2 a3_2Var) {}

    @Override
    public final void R(boolean z) {}

    @Override
    public final void a(int i) {}

    @Override
    public final void b(int i) {}

    @Override
    public final void f(e4.q_2 q_2Var) {
    }

    @Override
    public final void k(f2_2 f2_2Var) {}

    @Override
    public final void o(b2_2 b2_2Var) {}

    @Override
    public final void p() {}

    @Override
    public final void r(int i) {}

    @Override
    public final void s(s5.c_2 c_2Var) {}

    @Override
    public final void t(e4.q_2 q_2Var) {
        Intrinsics.checkNotNullParameter(q_2Var, "error");
        TvFragment tvFragment = this.fragment;
        // The counter lives on the fragment, not here, and this method only increments it. It is
        // bumped before the check, so with spanCount 3 errors one and two retry and the third
        // gives up.
        tvFragment.savedIndex++;
        int i = tvFragment.savedIndex;
        if (i < tvFragment.spanCount) {
            Log.w("VideoPlaybackError", "Retrying... Attempt #" + tvFragment.savedIndex);
            // Each retry needs exoPlayer to be set. Otherwise an uninitialized-property exception
            // is thrown partway through the retry.
            e4.h0_2 player = tvFragment.exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.i0();
            // The media item is rebuilt from the stored streamUrl on every attempt, so all retries
            // use the same URL.
            i1_2 mediaItem = i1_2.b(this.streamUrl);
            j2_2 playerApi = tvFragment.exoPlayer;
            if (playerApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerApi.m(b9.k0_2.t(mediaItem));
            e4.h0_2 player2 = tvFragment.exoPlayer;
            if (player2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player2.b();
            j2_2 playerApi2 = tvFragment.exoPlayer;
            if (playerApi2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerApi2.d(true);
            // The play button is hidden on retry, and a short toast says the player was reloaded.
            ImageView imageView = tvFragment.playButton;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
                throw null;
            }
            imageView.setVisibility(8);

            Resources resources = tvFragment.L().getResources();
            Toast.makeText(tvFragment.j(), resources.getString(R.string.Video_Player_Reloaded), 0).show();
        } else {
            // Hide progress on failure
            progressBar.setVisibility(View.GONE);
            // Once retries run out, only the progress bar is hidden. The player is left as the
            // error left it.
            Log.e("VideoPlaybackError", "Failed to play video after " + tvFragment.savedIndex + " attempts.");
        }
    }

    @Override
    public final void v(x4.b_2 b_2Var) {}

    @Override
    public final void w(int i, i2_2 i2_2Var, i2_2 i2_2Var2) {}

    @Override
    public final void x(i1_2 i1_2Var, int i) {}

    @Override
    public final void y(boolean z) {}

    @Override
    public final void z() {}
}
