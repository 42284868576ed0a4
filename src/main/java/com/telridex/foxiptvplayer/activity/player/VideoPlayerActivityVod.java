package com.telridex.foxiptvplayer.activity.player;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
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

import tasks.SeekBarUpdateRunnable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import app.player.async.ActionClickListener;
import app.player.async.PlayerEventListener;
import app.player.async.VodControlBarClickListener;
import app.player.async.VodControlBarHideRunnable;
import app.player.async.VodLinkCoroutine;
import app.player.async.VodSeekBarListener;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.iptv.data.UserInfo;
import app.ui.ClockTickTask;

/**
 * Playback screen for one VOD stream. Title, logo, ids and URL come from intent extras. The player
 * itself is built by initializePlayer from the "url" extra in onStart or onResume, not in
 * onCreate.
 */
public final class VideoPlayerActivityVod extends AppCompatActivity implements Player.Listener {
    public static final int INITIAL_STATE = 0;

    public SeekBar seekBar;
    public ExoPlayer exoPlayer;

    {
        // Main-thread handler that is created but never kept
        new Handler(Looper.getMainLooper());
    }

    public List<UserInfo> trackList = CollectionsKt.emptyList();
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

    public final SeekBarUpdateRunnable timeUpdateRunnable = new SeekBarUpdateRunnable(15, this);
    /** Ticks the clock from onCreate until onDestroy cancels it. */
    public final Timer timer = new Timer();

    /**
     * Builds a new player for str and starts playback. The field is overwritten without releasing
     * any earlier player, so callers must have released and nulled it first. A null or empty str
     * leaves no player and hides the spinner again.
     */
    public final void initializePlayer(String str) {
        ProgressBar progressBar = this.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        // 0 is View.VISIBLE, so the spinner shows while the source loads.
        progressBar.setVisibility(0);

        if (!(str == null || str.length() == 0)) {
            if (str.length() == 0) return;

            ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
            this.exoPlayer = exoPlayer;

            PlayerView playerView = this.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            playerView.setPlayer(exoPlayer);
            Intrinsics.checkNotNull(exoPlayer);
            exoPlayer.setPlayWhenReady(true);
            Intrinsics.checkNotNull(exoPlayer);

            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            MediaSource mediaSource;

            // The URL's path tells HLS (".m3u8", in any case), so that no HLS stream goes down the
            // progressive path, including an HLS URL with a query string after ".m3u8".
            if (Util.inferContentType(Uri.parse(str)) == C.CONTENT_TYPE_HLS) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                MediaItem mediaItem = MediaItem.fromUri(str);
                mediaSource = factory.createMediaSource(mediaItem);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str));
            }

            // The event listener is attached only here, after the source is set and b() is called.
            // A player built on any other path has none from this method.
            exoPlayer.setMediaSource(mediaSource);
            Intrinsics.checkNotNull(exoPlayer);
            exoPlayer.prepare();
            Intrinsics.checkNotNull(exoPlayer);
            exoPlayer.addListener(new PlayerEventListener(this, 0));
            return;
        }

        ProgressBar loading = this.loadingProgressBar;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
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
        Intrinsics.checkNotNullExpressionValue(formattedTime, "format(...)");
        TextView textView = timeTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
            throw null;
        }
        textView.setText(formattedTime);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(com.telridex.foxiptvplayer.R.layout.activity_video_player_vod);
        View findViewById = findViewById(com.telridex.foxiptvplayer.R.id.playerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.playerView = (PlayerView) findViewById;

        View findViewById2 = findViewById(com.telridex.foxiptvplayer.R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.loadingProgressBar = (ProgressBar) findViewById2;

        View findViewById3 = findViewById(com.telridex.foxiptvplayer.R.id.imgCanal);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.imgCanal = (ImageButton) findViewById3;

        View findViewById4 = findViewById(com.telridex.foxiptvplayer.R.id.canalTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.canalTitle = (TextView) findViewById4;

        View findViewById5 = findViewById(com.telridex.foxiptvplayer.R.id.timeTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.timeTextView = (TextView) findViewById5;

        View findViewById6 = findViewById(com.telridex.foxiptvplayer.R.id.controlBar);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.controlBar = (LinearLayout) findViewById6;

        // The clock is filled once before the timer starts so it is never blank. The timer then
        // fires at once and every 1000 ms on its own background thread.
        updateTimeText();
        this.timer.scheduleAtFixedRate(new ClockTickTask(this, 2), 0L, 1000L);

        Intent intent = getIntent();
        String stringExtra1 = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String stream_url = intent.getStringExtra("url");
        String s_ico = intent.getStringExtra("logo");
        String container_extension = intent.getStringExtra("container_extension");
        String stream_type = intent.getStringExtra("stream_type");

        TextView textView = this.canalTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canalTitle");
            throw null;
        }
        textView.setText(title);

        ImageButton imageButton = this.imgCanal;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgCanal");
            throw null;
        }
        imageButton.setOnClickListener(new VodControlBarClickListener(this, 0));

        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Starts VodLinkCoroutine with the id, stream type, container extension and url extras. It
        // runs apart from the player that onStart and onResume build from "url".
        // String.valueOf turns an extra that a sender leaves out into "null" instead of failing.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VodLinkCoroutine.invoke(this, stringExtra1, String.valueOf(stream_type), String.valueOf(container_extension), stream_url, continuation));

        // The control bar hides itself 5000 ms (5 s) after the screen opens unless something
        // reposts the runnable.
        uiHandler.postDelayed(hideControlsRunnable, 5000L);

        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        playerView.setOnClickListener(new VodControlBarClickListener(this, 1));

        // 128 is FLAG_KEEP_SCREEN_ON, so the display stays on during playback.
        getWindow().addFlags(128);

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        // 4102 = 4096 + 4 + 2: sticky immersive, fullscreen and hidden navigation bar.
        window.getDecorView().setSystemUiVisibility(4102);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) actionBar.hide();

        View findViewById7 = findViewById(com.telridex.foxiptvplayer.R.id.seek_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.seekBar = (SeekBar) findViewById7;

        ImageButton btn = (ImageButton) findViewById(com.telridex.foxiptvplayer.R.id.btn_volume);
        btn.setOnClickListener(new ActionClickListener(this, btn, 0));

        // Attaches only if a player already exists at this point; initializePlayer adds its own
        // listener when it builds one.
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.addListener(new PlayerEventListener(this, 1));
        }

        scheduleTimeUpdate();

        SeekBar seekBarView = this.seekBar;
        if (seekBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        seekBarView.setOnSeekBarChangeListener(new VodSeekBarListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending clock refresh so the runnable cannot touch views after destroy.
        mainHandler.removeCallbacks(timeUpdateRunnable);
        this.timer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Below 24 the player lives from onResume to onPause; from 24 on it lives from onStart to
        // onStop. Nulling the field is what lets the next start or resume build a new one.
        if (Util.SDK_INT < 24) {
            ExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            this.exoPlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This reduces to exoPlayer == null. A missing player is rebuilt here whatever k0_2.a is,
        // including when onStart did not build one.
        if ((Util.SDK_INT < 24 || this.exoPlayer == null) && this.exoPlayer == null) {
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
        if (Util.SDK_INT >= 24 && this.exoPlayer == null) {
            String stringExtra = getIntent().getStringExtra("url");
            initializePlayer(stringExtra);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clock refresh stops while the screen is not visible; onResume posts it again.
        mainHandler.removeCallbacks(timeUpdateRunnable);

        if (Util.SDK_INT >= 24) {
            ExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            this.exoPlayer = null;
        }
    }
}
