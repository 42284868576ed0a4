package app.player.async;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import e4.a3_2;
import e4.b2_2;
import e4.e2_2;
import e4.f2_2;
import e4.g2_2;
import e4.i1_2;
import e4.i2_2;
import e4.k1_2;
import e4.p_2;
import e4.q_2;
import e4.s2_2;

import g6.z_2;

import java.util.List;

/**
 * Player listener shared by both players. Ids 0 and 1 expect a VideoPlayerActivityVod, other ids a
 * VideoPlayerActivity. Only the state callback does anything.
 */
public final class PlayerEventListener implements g2_2 {
    public final int id;
    public final h.l_2 activity;

    public PlayerEventListener(h.l_2 obj, int i) {
        this.id = i;
        this.activity = obj;
    }

    @Override
    public final void A(boolean z) {
    }

    @Override
    public final void B(z_2 value) {
    }

    @Override
    public final void C(List list) {
    }

    @Override
    public final void D(int i, boolean z) {
    }

    @Override
    public final void E(int i, boolean z) {
    }

    @Override
    public final void F(float f) {
    }

    @Override
    public final void G(k1_2 value) {
    }

    @Override
    public final void H(p_2 value) {
    }

    // Playback state changes: 2 buffering, 3 ready, 4 ended
    @Override
    public final void I(int i) {
        int listenerType = id;
        h.l_2 obj = activity;
        switch (listenerType) {
            case 0:
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            break;
                        } else {
                            Log.d("PlayerState", "Playback ended.");
                            break;
                        }
                    } else {
                        // Ready on VOD: size the seek bar, start time updates, show the reload
                        // toast and hide the spinner.
                        VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) obj;
                        ProgressBar progressBar = vodPlayer.seekBar;
                        if (progressBar == null) {
                            q8.b_2.N("seekBar");
                            throw null;
                        }
                        s2_2 player = vodPlayer.exoPlayer;
                        // Without a player the maximum falls back to 0.
                        progressBar.setMax(player != null ? (int) player.D() : 0);
                        vodPlayer.scheduleTimeUpdate();
                        Toast.makeText(vodPlayer, vodPlayer.getString(R.string.Video_Player_Reloaded), 0).show();
                        View view = vodPlayer.loadingProgressBar;
                        if (view != null) {
                            view.setVisibility(8);
                            break;
                        } else {
                            q8.b_2.N("loadingProgressBar");
                            throw null;
                        }
                    }
                } else {
                    Log.d("PlayerState", "Buffering...");
                    break;
                }
            case 1:
                // Id 1 only handles ready, with no toast or spinner change.
                if (i != 3) {
                    break;
                } else {
                    VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) obj;
                    ProgressBar progressBar = vodPlayer.seekBar;
                    if (progressBar == null) {
                        q8.b_2.N("seekBar");
                        throw null;
                    }
                    s2_2 player = vodPlayer.exoPlayer;
                    progressBar.setMax(player != null ? (int) player.D() : 0);
                    vodPlayer.scheduleTimeUpdate();
                    return;
                }
            default:
                if (i != 3) {
                    if (i != 4) {
                        break;
                    } else {
                        // Restart the live stream when it ends
                        VideoPlayerActivity vodPlayer = (VideoPlayerActivity) obj;
                        s2_2 player = vodPlayer.exoPlayer;
                        q8.b_2.g(player);
                        player.O(player.v(), 5, 0L, false);
                        s2_2 player2 = vodPlayer.exoPlayer;
                        q8.b_2.g(player2);
                        player2.d(true);
                        break;
                    }
                } else {
                    // Ready on live only shows the toast and hides the spinner, since there is no
                    // seek bar here.
                    VideoPlayerActivity vodPlayer = (VideoPlayerActivity) obj;
                    Toast.makeText(vodPlayer, vodPlayer.getString(R.string.Video_Player_Reloaded), 0).show();
                    View view = vodPlayer.loadingProgressBar;
                    if (view != null) {
                        view.setVisibility(8);
                        break;
                    } else {
                        q8.b_2.N("loadingProgressBar");
                        throw null;
                    }
                }
        }
    }

    @Override
    public final void J(boolean z) {
    }

    @Override
    public final void M(int i, int i2) {
    }

    @Override
    public final void N() {
    }

    @Override
    public final void O(e2_2 value) {
    }

    @Override
    public final void P(a3_2 value) {
    }

    @Override
    public final void R(boolean z) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void f(q_2 value) {
    }

    @Override
    public final void k(f2_2 value) {
    }

    @Override
    public final void o(b2_2 value) {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void r(int i) {
    }

    @Override
    public final void s(s5.c_2 value) {
    }

    @Override
    public final void t(q_2 value) {
    }

    @Override
    public final void v(x4.b_2 value) {
    }

    @Override
    public final void w(int i, i2_2 first, i2_2 second) {
    }

    @Override
    public final void x(i1_2 value, int i) {
    }

    @Override
    public final void y(boolean z) {
    }

    @Override
    public final void z() {
    }
}
