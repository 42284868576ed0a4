package com.telridex.foxiptvplayer.activity.player;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import tasks.IndexedRunnable;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import app.player.async.ActionClickListener;
import app.player.async.PlayerEventListener;
import app.player.async.VodControlBarClickListener;
import app.player.async.VodControlBarHideRunnable;
import app.player.async.VodLinkCoroutine;
import app.player.async.VodSeekBarListener;

import e4.a1_2;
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
import e4.u_2;

import e6.x_2;

import f6.k0_2;

import g4.a_2;

import g6.z_2;

import app.worker.l_2;

import h5.t0_2;

import j4.h_2;
import j4.s_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import p7.f_2;

import pa.e0_2;

import q0.d_2;

import q8.b_2;

import s5.c_2;

import ta.o_2;

import timer.IndexedTimerTask;

import x9.m_2;

/**
 * Playback screen for one VOD stream. Title, logo, ids and URL come from intent extras. The player
 * itself is built by initializePlayer from the "url" extra in onStart or onResume, not in
 * onCreate.
 */
public final class VideoPlayerActivityVod extends l_2 implements g2_2 {
    public static final int INITIAL_STATE = 0;

    public SeekBar seekBar;
    public s2_2 exoPlayer;

    {
        // Main-thread handler that is created but never kept
        new Handler(Looper.getMainLooper());
    }

    public List trackList = m_2.G;
    public final Handler uiHandler = new Handler();
    public final VodControlBarHideRunnable hideControlsRunnable = new VodControlBarHideRunnable(this, 0);
    public ProgressBar loadingProgressBar;
    public PlayerView playerView;
    public ImageButton imgCanal;
    public TextView canalTitle;
    public TextView timeTextView;
    public LinearLayout controlBar;
    /**
     * "HH:mm" is 24-hour and zero-padded, so 9:05 in the evening shows as "21:05".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final IndexedRunnable timeUpdateRunnable = new IndexedRunnable(15, this);

    /**
     * Builds a new player for str and starts playback. The field is overwritten without releasing
     * any earlier player, so callers must have released and nulled it first. A null or empty str
     * leaves no player and hides the spinner again.
     */
    public final void initializePlayer(String str) {
        ProgressBar progressBar = this.loadingProgressBar;
        if (progressBar == null) {
            b_2.N("loadingProgressBar");
            throw null;
        }
        // 0 is View.VISIBLE, so the spinner shows while the source loads.
        progressBar.setVisibility(0);

        if (!(str == null || str.length() == 0)) {
            if (str.length() == 0) return;

            u_2 builder = new u_2(this);
            a_2.j(!builder.t);
            builder.t = true;
            s2_2 exoPlayer = new s2_2(builder);
            this.exoPlayer = exoPlayer;

            PlayerView playerView = this.playerView;
            if (playerView == null) {
                b_2.N("playerView");
                throw null;
            }
            playerView.setPlayer(exoPlayer);
            b_2.g(exoPlayer);
            exoPlayer.d(true);
            b_2.g(exoPlayer);

            x_2 dataSourceFactory = new x_2();
            h5.a_2 mediaSource;

            // Only URLs ending exactly in ".m3u8" use the HLS source. Anything else goes down the
            // progressive path, including an HLS URL with a query string after ".m3u8".
            if (str.endsWith(".m3u8")) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                i1_2 mediaItem = i1_2.b(str);
                mediaSource = factory.a(mediaItem);
            } else {
                k4.j_2 extractorsFactory = new k4.j_2();
                d_2 httpDataSourceFactory = new d_2(12, extractorsFactory);
                Object drmLock = new Object();
                o9.d_2 loadErrorHandlingPolicy = new o9.d_2();

                i1_2 mediaItem = i1_2.b(str);
                mediaItem.H.getClass();

                a1_2 drmConfiguration = mediaItem.H.I;

                s_2 drmSessionManager;
                // Without a DRM configuration, or when k0_2.a is below 18, the shared s_2.z
                // manager is used.
                if (drmConfiguration == null || k0_2.a < 18) {
                    drmSessionManager = s_2.z;
                } else {
                    synchronized (drmLock) {
                        h_2 manager = null;
                        if (!k0_2.a(drmConfiguration, null)) {
                            manager = j4.i_2.a(drmConfiguration);
                        }
                        manager.getClass();
                        drmSessionManager = manager;
                    }
                }

                mediaSource = new t0_2(
                    mediaItem,
                    dataSourceFactory,
                    httpDataSourceFactory,
                    drmSessionManager,
                    loadErrorHandlingPolicy,
                    1048576
                );
            }

            // The event listener is attached only here, after the source is set and b() is called.
            // A player built on any other path has none from this method.
            exoPlayer.T(mediaSource);
            b_2.g(exoPlayer);
            exoPlayer.b();
            b_2.g(exoPlayer);
            exoPlayer.L(new PlayerEventListener(this, 0));
            return;
        }

        ProgressBar loading = this.loadingProgressBar;
        if (loading == null) {
            b_2.N("loadingProgressBar");
            throw null;
        }
        // 8 is View.GONE: there is nothing to play, so the spinner is hidden.
        loading.setVisibility(8);
    }

    /**
     * Posts to the main looper instead of running inline, so the view update always happens on the
     * UI thread.
     */
    public final void scheduleTimeUpdate() { mainHandler.post(timeUpdateRunnable); }

    public final void updateTimeText() {
        String formattedTime = timeFormat.format(new Date());
        b_2.j(formattedTime, "format(...)");
        TextView textView = timeTextView;
        if (textView == null) {
            b_2.N("timeTextView");
            throw null;
        }
        textView.setText(formattedTime);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(com.telridex.foxiptvplayer.R.layout.activity_video_player_vod);
        View findViewById = findViewById(com.telridex.foxiptvplayer.R.id.playerView);
        b_2.j(findViewById, "findViewById(...)");
        this.playerView = (PlayerView) findViewById;

        View findViewById2 = findViewById(com.telridex.foxiptvplayer.R.id.loadingProgressBar);
        b_2.j(findViewById2, "findViewById(...)");
        this.loadingProgressBar = (ProgressBar) findViewById2;

        View findViewById3 = findViewById(com.telridex.foxiptvplayer.R.id.imgCanal);
        b_2.j(findViewById3, "findViewById(...)");
        this.imgCanal = (ImageButton) findViewById3;

        View findViewById4 = findViewById(com.telridex.foxiptvplayer.R.id.canalTitle);
        b_2.j(findViewById4, "findViewById(...)");
        this.canalTitle = (TextView) findViewById4;

        View findViewById5 = findViewById(com.telridex.foxiptvplayer.R.id.timeTextView);
        b_2.j(findViewById5, "findViewById(...)");
        this.timeTextView = (TextView) findViewById5;

        View findViewById6 = findViewById(com.telridex.foxiptvplayer.R.id.controlBar);
        b_2.j(findViewById6, "findViewById(...)");
        this.controlBar = (LinearLayout) findViewById6;

        // The clock is filled once before the timer starts so it is never blank. The timer then
        // fires at once and every 1000 ms on its own background thread.
        updateTimeText();
        new Timer().scheduleAtFixedRate(new IndexedTimerTask(this, 2), 0L, 1000L);

        Intent intent = getIntent();
        String stringExtra1 = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String stream_url = intent.getStringExtra("url");
        String s_ico = intent.getStringExtra("logo");
        String container_extension = intent.getStringExtra("container_extension");
        String stream_type = intent.getStringExtra("stream_type");

        TextView textView = this.canalTitle;
        if (textView == null) {
            b_2.N("canalTitle");
            throw null;
        }
        textView.setText(title);

        ImageButton imageButton = this.imgCanal;
        if (imageButton == null) {
            b_2.N("imgCanal");
            throw null;
        }
        imageButton.setOnClickListener(new VodControlBarClickListener(this, 0));

        ua.d_2 defaultDispatcher = e0_2.a;
        // Starts VodLinkCoroutine with the id, stream type, container extension and url extras. It
        // runs apart from the player that onStart and onResume build from "url".
        f_2.x(f_2.d(o_2.a), null, new VodLinkCoroutine(this, stringExtra1, stream_type, container_extension, stream_url, null), 3);

        // The control bar hides itself 5000 ms (5 s) after the screen opens unless something
        // reposts the runnable.
        uiHandler.postDelayed(hideControlsRunnable, 5000L);

        PlayerView playerView = this.playerView;
        if (playerView == null) {
            b_2.N("playerView");
            throw null;
        }
        playerView.setOnClickListener(new VodControlBarClickListener(this, 1));

        // 128 is FLAG_KEEP_SCREEN_ON, so the display stays on during playback.
        getWindow().addFlags(128);

        Window window = getWindow();
        b_2.j(window, "getWindow(...)");
        // 4102 = 4096 + 4 + 2: sticky immersive, fullscreen and hidden navigation bar.
        window.getDecorView().setSystemUiVisibility(4102);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) actionBar.hide();

        View findViewById7 = findViewById(com.telridex.foxiptvplayer.R.id.seek_bar);
        b_2.j(findViewById7, "findViewById(...)");
        this.seekBar = (SeekBar) findViewById7;

        ImageButton btn = (ImageButton) findViewById(com.telridex.foxiptvplayer.R.id.btn_volume);
        btn.setOnClickListener(new ActionClickListener(this, btn, 0));

        // Attaches only if a player already exists at this point; initializePlayer adds its own
        // listener when it builds one.
        s2_2 exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.L(new PlayerEventListener(this, 1));
        }

        scheduleTimeUpdate();

        SeekBar seekBarView = this.seekBar;
        if (seekBarView == null) {
            b_2.N("seekBar");
            throw null;
        }
        seekBarView.setOnSeekBarChangeListener(new VodSeekBarListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending clock refresh so the runnable cannot touch views after destroy.
        mainHandler.removeCallbacks(timeUpdateRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Below 24 the player lives from onResume to onPause; from 24 on it lives from onStart to
        // onStop. Nulling the field is what lets the next start or resume build a new one.
        if (k0_2.a < 24) {
            s2_2 exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.S();
            }
            this.exoPlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This reduces to exoPlayer == null. A missing player is rebuilt here whatever k0_2.a is,
        // including when onStart did not build one.
        if ((k0_2.a < 24 || this.exoPlayer == null) && this.exoPlayer == null) {
            String stringExtra = getIntent().getStringExtra("url");
            initializePlayer(stringExtra);
        }
        // The clock refresh restarts only when a player exists.
        if (this.exoPlayer != null) {
            scheduleTimeUpdate();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (k0_2.a >= 24 && this.exoPlayer == null) {
            String stringExtra = getIntent().getStringExtra("url");
            initializePlayer(stringExtra);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clock refresh stops while the screen is not visible; onResume posts it again.
        mainHandler.removeCallbacks(timeUpdateRunnable);

        if (k0_2.a >= 24) {
            s2_2 exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.S();
            }
            this.exoPlayer = null;
        }
    }

    /**
     * All g2_2 callbacks below are left empty. In this file the listener given to the player is
     * PlayerEventListener, not the activity.
     */
    @Override
    public final void A(boolean flag) {
    }

    @Override
    public final void B(z_2 event) {
    }

    @Override
    public final void C(List list) {
    }

    @Override
    public final void D(int i, boolean flag) {
    }

    @Override
    public final void E(int i, boolean flag) {
    }

    @Override
    public final void F(float value) {
    }

    @Override
    public final void G(k1_2 event) {
    }

    @Override
    public final void H(p_2 event) {
    }

    @Override
    public final void I(int i) {
    }

    @Override
    public final void J(boolean flag) {
    }

    @Override
    public final void M(int i, int j) {
    }

    @Override
    public final void N() {
    }

    @Override
    public final void O(e2_2 event) {
    }

    @Override
    public final void P(a3_2 event) {
    }

    @Override
    public final void R(boolean flag) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void f(q_2 event) {
    }

    @Override
    public final void k(f2_2 event) {
    }

    @Override
    public final void o(b2_2 event) {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void r(int i) {
    }

    @Override
    public final void s(c_2 event) {
    }

    @Override
    public final void t(q_2 event) {
    }

    @Override
    public final void v(x4.b_2 event) {
    }

    @Override
    public final void w(int i, i2_2 previous, i2_2 current) {
    }

    @Override
    public final void x(i1_2 mediaItem, int i) {
    }

    @Override
    public final void y(boolean flag) {
    }

    @Override
    public final void z() {
    }
}
