/*
 * Plays one video-on-demand stream from the launching intent's "url" extra with ExoPlayer, and
 * shows a title, a clock, a seek bar and a control bar around it. onCreate binds the views and
 * starts a clock timer that fires once a second. It also launches VodLinkCoroutine, schedules the
 * control bar to hide after five seconds and starts the seek bar updates. The player's life
 * depends on the API level. On API 24 and up, onStart builds it and onStop releases it. Below 24,
 * onPause releases it and onResume rebuilds it, and onResume also builds one whenever the field is
 * null. initializePlayer chooses an HLS or a progressive source from the URL, and
 * seekBarUpdateRunnable goes through mainHandler so that onStop and onDestroy can remove it.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.iptv.data.UserInfo;
import app.ui.ClockTickTask;

public final class VideoPlayerActivityVod extends AppCompatActivity implements Player.Listener {

    /**
     * Bound in onCreate. Like the other view fields, reading it before then hits the explicit null
     * checks, which throw an uninitialized-property exception.
     */
    public SeekBar seekBar;
    public ExoPlayer exoPlayer;

    /**
     * Starts as Kotlin's immutable empty list, so it must be replaced rather than added to.
     */
    public List<UserInfo> accounts = CollectionsKt.emptyList();
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread. It carries only the control-bar hide runnable.
     */
    public final Handler uiHandler = new Handler();
    public final VodControlBarHideRunnable hideControlsRunnable = new VodControlBarHideRunnable(this, 0);
    public ProgressBar loadingProgressBar;
    public PlayerView playerView;
    public ImageButton imgCanal;
    public TextView canalTitle;
    public TextView timeTextView;
    public LinearLayout controlBar;
    /**
     * 24-hour hours and minutes, so 2:05 pm shows as "14:05".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Bound to the main looper explicitly, so the seek bar runnable and its removal go through one
     * handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SeekBarUpdateRunnable seekBarUpdateRunnable = new SeekBarUpdateRunnable(15, this);
    /** Ticks the clock from onCreate until onDestroy cancels it. */
    public final Timer timer = new Timer();

    /**
     * Builds a new player for url and starts playback. The field is overwritten without releasing
     * any earlier player, so callers must have released and nulled it first. A null or empty url
     * leaves no player and hides the spinner again.
     */
    public final void initializePlayer(String url) {
        // The spinner is shown before the url is checked, so the empty-url path at the end has to
        // hide it again.
        ProgressBar progressBar = this.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);

        if (!(url == null || url.length() == 0)) {
            if (url.length() == 0) return;

            ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
            this.exoPlayer = exoPlayer;

            PlayerView playerView = this.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // The view is given the player before prepare, so the first frames have a surface to
            // render on.
            playerView.setPlayer(exoPlayer);
            Intrinsics.checkNotNull(exoPlayer);
            exoPlayer.setPlayWhenReady(true);
            Intrinsics.checkNotNull(exoPlayer);

            // One plain HTTP data source factory feeds both the HLS and the progressive branch.
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            MediaSource mediaSource;

            // The URL's path tells HLS (".m3u8", in any case), so that no HLS stream goes down the
            // progressive path, including an HLS URL with a query string after ".m3u8".
            if (Util.inferContentType(Uri.parse(url)) == C.CONTENT_TYPE_HLS) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                MediaItem mediaItem = MediaItem.fromUri(url);
                mediaSource = factory.createMediaSource(mediaItem);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
            }

            // The event listener is added only here, after the item is set and prepare() is called.
            // A player built on any other path has none from this method.
            exoPlayer.setMediaSource(mediaSource);
            Intrinsics.checkNotNull(exoPlayer);
            // prepare starts loading. Because playWhenReady is already true, playback begins as
            // soon as enough is buffered.
            exoPlayer.prepare();
            Intrinsics.checkNotNull(exoPlayer);
            exoPlayer.addListener(new PlayerEventListener(this, 0));
            return;
        }

        // Reached only for a null or empty url, so the spinner does not spin forever with no
        // player.
        ProgressBar loading = this.loadingProgressBar;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        loading.setVisibility(View.GONE);
    }

    /**
     * Posts the runnable once. Whether it repeats is up to the runnable. onStop and onDestroy
     * remove it by this same instance.
     */
    public final void scheduleSeekBarUpdate() { mainHandler.post(seekBarUpdateRunnable); }

    public final void updateTimeText() {
        // The clock uses the device's current time and default locale.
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
        // Each lookup is checked for null and then cast, so a missing id or a wrong view type
        // fails here during onCreate.
        View playerViewById = findViewById(com.telridex.foxiptvplayer.R.id.playerView);
        Intrinsics.checkNotNullExpressionValue(playerViewById, "findViewById(...)");
        this.playerView = (PlayerView) playerViewById;

        View loadingProgressBarById = findViewById(com.telridex.foxiptvplayer.R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBarById, "findViewById(...)");
        this.loadingProgressBar = (ProgressBar) loadingProgressBarById;

        View imgCanalById = findViewById(com.telridex.foxiptvplayer.R.id.imgCanal);
        Intrinsics.checkNotNullExpressionValue(imgCanalById, "findViewById(...)");
        this.imgCanal = (ImageButton) imgCanalById;

        View canalTitleById = findViewById(com.telridex.foxiptvplayer.R.id.canalTitle);
        Intrinsics.checkNotNullExpressionValue(canalTitleById, "findViewById(...)");
        this.canalTitle = (TextView) canalTitleById;

        View timeTextViewById = findViewById(com.telridex.foxiptvplayer.R.id.timeTextView);
        Intrinsics.checkNotNullExpressionValue(timeTextViewById, "findViewById(...)");
        this.timeTextView = (TextView) timeTextViewById;

        View controlBarById = findViewById(com.telridex.foxiptvplayer.R.id.controlBar);
        Intrinsics.checkNotNullExpressionValue(controlBarById, "findViewById(...)");
        this.controlBar = (LinearLayout) controlBarById;

        // Fills the clock at once. The Timer then runs ClockTickTask on its own background thread,
        // first with no delay and then every 1000 ms.
        updateTimeText();
        this.timer.scheduleAtFixedRate(new ClockTickTask(this, 2), 0L, 1000L);

        Intent intent = getIntent();
        // Each extra is null if the sender left it out.
        String streamId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String streamUrl = intent.getStringExtra("url");
        String logoUrl = intent.getStringExtra("logo");
        String containerExtension = intent.getStringExtra("container_extension");
        String streamType = intent.getStringExtra("stream_type");

        TextView titleView = this.canalTitle;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canalTitle");
            throw null;
        }
        // A missing "title" extra makes setText(null), which shows an empty title.
        titleView.setText(title);

        ImageButton logoButton = this.imgCanal;
        if (logoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgCanal");
            throw null;
        }
        // The logo button gets variant 0 of the click listener, and the player view below gets
        // variant 1.
        logoButton.setOnClickListener(new VodControlBarClickListener(this, 0));

        // Starts VodLinkCoroutine with the id, stream type, container extension and url extras. It
        // runs apart from the player that onStart and onResume build from "url".
        // String.valueOf turns an extra that a sender leaves out into "null" instead of failing.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VodLinkCoroutine.invoke(this, streamId, String.valueOf(streamType), String.valueOf(containerExtension), streamUrl, continuation));

        // Five seconds after creation, hideControlsRunnable runs on the main thread.
        uiHandler.postDelayed(hideControlsRunnable, 5000L);

        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        playerView.setOnClickListener(new VodControlBarClickListener(this, 1));

        // Keeps the display on for as long as this window is visible during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        // Hides the status and navigation bars. Sticky immersive mode lets a swipe show them
        // briefly, and they hide again by themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        ActionBar actionBar = getActionBar();
        // getActionBar can return null, so the hide is guarded.
        if (actionBar != null) actionBar.hide();

        View seekBarById = findViewById(com.telridex.foxiptvplayer.R.id.seek_bar);
        Intrinsics.checkNotNullExpressionValue(seekBarById, "findViewById(...)");
        this.seekBar = (SeekBar) seekBarById;

        ImageButton volumeButton = (ImageButton) findViewById(com.telridex.foxiptvplayer.R.id.btn_volume);
        volumeButton.setOnClickListener(new ActionClickListener(this, volumeButton, 0));

        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.addListener(new PlayerEventListener(this, 1));
        }

        // This first post happens before onStart has built any player.
        scheduleSeekBarUpdate();

        SeekBar seekBarView = this.seekBar;
        if (seekBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        // User drags on the seek bar go to VodSeekBarListener.
        seekBarView.setOnSeekBarChangeListener(new VodSeekBarListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending position update so the runnable cannot touch views after destroy.
        mainHandler.removeCallbacks(seekBarUpdateRunnable);
        // A cancelled Timer cannot be scheduled again, which fits because this activity instance
        // is finished.
        this.timer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Below API 24 the player is let go as soon as the activity loses focus.
        if (Util.SDK_INT < 24) {
            ExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            // Nulling the field is what makes onResume build a fresh player.
            this.exoPlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This reduces to exoPlayer == null. An unset player is made here whatever Util.SDK_INT is,
        // including when onStart did not build one.
        if ((Util.SDK_INT < 24 || this.exoPlayer == null) && this.exoPlayer == null) {
            String url = getIntent().getStringExtra("url");
            initializePlayer(url);
        }
        // The position updates restart only when a player exists.
        if (this.exoPlayer != null) {
            scheduleSeekBarUpdate();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Building in onStart on API 24 and up lets the video show while the activity is visible
        // but not focused. onResume then sees a player and skips its own build.
        if (Util.SDK_INT >= 24 && this.exoPlayer == null) {
            String url = getIntent().getStringExtra("url");
            initializePlayer(url);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Position updates stop while the screen is not visible; onResume posts them again.
        mainHandler.removeCallbacks(seekBarUpdateRunnable);

        // Worked case on API 28: moving to the background runs onPause (nothing) and then onStop
        // (release, null). Coming back runs onStart (build) and then onResume (no build, seek
        // updates posted again).
        if (Util.SDK_INT >= 24) {
            ExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            this.exoPlayer = null;
        }
    }
}
