/*
 * Plays one live IPTV stream at a time in a full-screen ExoPlayer view and keeps a side list of
 * channels that the D-pad or a tap can move through. onCreate binds every view, launches the
 * accounts coroutine, starts a one-second clock timer and calls showChannel for the channel named
 * in the Intent extras. showChannel tears down any current player, resets the channel header and
 * queues the new stream behind accountsLoadJob; startPlayback then builds the player for that URL.
 * The lifecycle methods release the player when the screen goes away, and onResume rebuilds it
 * from currentStreamUrl. The list hides again after nine seconds without use, because every show
 * re-posts hideListTask on handler.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telridex.foxiptvplayer.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.ClockTickTask;

import app.iptv.data.ChannelItem;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.iptv.ui.LiveStream;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.player.async.ControlBarClickListener;
import app.player.async.LiveStreamAdapter;
import app.player.async.LiveStreamItemClickListener;
import app.player.async.LoadAccountsCoroutine;
import app.player.async.PlayerEventListener;
import app.player.async.PlayerTickRunnable;

import kotlin.jvm.internal.Intrinsics;

import runnable.ChannelStartRunnable;

import app.iptv.data.IptvSession;

import widget.SelectionListener;

/**
 * Also registered as a Player.Listener through its declaration, though it overrides none of that
 * interface's methods.
 */
public final class VideoPlayerActivity extends AppCompatActivity implements Player.Listener {

    /**
     * Static so that helper classes holding the activity can call it; it replaces this.player with
     * a freshly built ExoPlayer each time it is called.
     */
    public static final void startPlayback(VideoPlayerActivity activity, String videoURL) {
        Log.w("videoURL00", ": " + videoURL);
        // Recorded before any checks, so even a null or empty URL becomes the stream that onResume
        // retries.
        activity.currentStreamUrl = videoURL;
        ProgressBar progressBar = activity.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            progressBar = null;
        }
        // The spinner is shown first; on the empty-URL path below it is hidden again at once.
        progressBar.setVisibility(View.VISIBLE);
        // A null or zero-length URL skips player creation entirely and only hides the spinner.
        if (videoURL != null && videoURL.length() != 0) {
            if (videoURL.length() != 0) {
                activity.player = new ExoPlayer.Builder(activity).build();
                PlayerView playerView = activity.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    playerView = null;
                }
                playerView.setPlayer(activity.player);
                ExoPlayer exoPlayer = activity.player;
                Intrinsics.checkNotNull(exoPlayer);
                exoPlayer.setPlayWhenReady(true);
                ExoPlayer exoPlayer2 = activity.player;
                Intrinsics.checkNotNull(exoPlayer2);
                DefaultHttpDataSource.Factory iptvHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaSource mediaSource;
                // The media type is chosen by the literal end of the string: "live/7.m3u8" takes
                // the HLS factory, while "live/7.ts" or "live/7.m3u8?x=1" fall through to the
                // progressive factory.
                if (videoURL.endsWith(".m3u8")) {
                    HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(iptvHttpDataSourceFactory);
                    MediaItem mediaItem = MediaItem.fromUri(videoURL);
                    mediaSource = hlsFactory.createMediaSource(mediaItem);
                } else {
                    mediaSource = new ProgressiveMediaSource.Factory(iptvHttpDataSourceFactory).createMediaSource(MediaItem.fromUri(videoURL));
                }
                exoPlayer2.setMediaSource(mediaSource);
                ExoPlayer exoPlayer3 = activity.player;
                Intrinsics.checkNotNull(exoPlayer3);
                exoPlayer3.prepare();
                ExoPlayer exoPlayer4 = activity.player;
                Intrinsics.checkNotNull(exoPlayer4);
                // The listener is attached only after the source has been set and prepare() has been
                // called on the player.
                exoPlayer4.addListener(new PlayerEventListener(activity, 2));
            }
        } else {
            // If the spinner field is unbound, the throw comes first and the early return is not
            // reached.
            ProgressBar spinner = activity.loadingProgressBar;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                return;
            }
            spinner.setVisibility(View.GONE);
        }
    }

    /**
     * checkNotNullParameter throws before anything else if idChannel is null; with no "EPGData"
     * key in IptvSession.categoryCache the method returns without doing anything.
     */
    public static void loadEpg(String idChannel) {
        Intrinsics.checkNotNullParameter(idChannel, "idChannel");
        if (IptvSession.categoryCache.containsKey("EPGData")) {
            Object epgData = IptvSession.categoryCache.get("EPGData");
            Intrinsics.checkNotNull(epgData);
            throw null;
        }
    }

    /**
     * Resets the screen for a new channel; the stream itself does not start here but in the
     * ChannelStartRunnable queued at the end.
     */
    public final void showChannel(String name, String logo, String streamId, String videoURL) {

        // The old player is released first, so no two players decode at once while the new one is
        // pending.
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        this.player = null;
        // Clearing the URL keeps onResume from restarting the previous channel while the new one
        // waits on accountsLoadJob.
        this.currentStreamUrl = null;
        TextView canalTitle = this.canalTitle;
        if (canalTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canalTitle");
            canalTitle = null;
        }
        canalTitle.setText(name);
        TextView epgDate = this.epgDate;
        if (epgDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgDate");
            epgDate = null;
        }
        epgDate.setText("");

        TextView epgDate2 = this.epgDate2;
        if (epgDate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgDate2");
            epgDate2 = null;
        }
        epgDate2.setText("");

        TextView epgDesc = this.epgDesc;
        if (epgDesc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgDesc");
            epgDesc = null;
        }
        epgDesc.setText("");

        SeekBar seekBar = this.timeSeekBar;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeSeekBar");
            seekBar = null;
        }
        seekBar.setVisibility(View.GONE);

        // Glide loads the logo asynchronously; live_tv_64 shows while it loads and stays if the
        // load fails, including a null logo.
        com.bumptech.glide.RequestBuilder logoRequest = com.bumptech.glide.Glide
                .with(this).load(logo).placeholder(R.drawable.live_tv_64)
                .error(R.drawable.live_tv_64);
        ImageButton imageCanal = this.imageCanal;
        if (imageCanal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgCanal");
            imageCanal = null;
        }
        logoRequest.into(imageCanal);

        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            playerView = null;
        }
        // Detaching the released player leaves the view blank until startPlayback attaches the
        // next one.
        playerView.setPlayer(null);
        LinearLayout controlBar = this.controlBar;
        if (controlBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controlBar");
            controlBar = null;
        }
        controlBar.setVisibility(View.VISIBLE);
        ListView listView = liveStreamsListView;


        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
            listView = null;
        }
        listView.setVisibility(View.VISIBLE);
        // Removing before posting keeps a single pending hideListTask, so each channel change
        // restarts the 9000 ms countdown rather than adding a second one.
        handler.removeCallbacks(hideListTask);
        handler.postDelayed(hideListTask, 9000L);

        Job accountsLoadJob = this.accountsLoadJob;
        if (accountsLoadJob != null) {
            // Playback of the new channel is queued behind accountsLoadJob. If onCreate has not yet
            // set that job, nothing starts here.
            accountsLoadJob.invokeOnCompletion(false, true, new ChannelStartRunnable(this, streamId, videoURL, 2));

        }
        // The flag is set true here regardless of whether playback was actually queued.
        ready.set(true);
    }

    /**
     * Moves the list selection by dir rows and does nothing when the result falls outside 0 to
     * count-1. With no selection getSelectedItemPosition gives -1, so dir 1 selects row 0 and dir
     * -1 gives -2, which is ignored.
     */
    public final void moveSelection(int dir) {
        ListView listView = liveStreamsListView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
            listView = null;
        }
        // With the selection on row 4 of 5 rows, dir 1 gives 5, which fails the count check below,
        // so the last row stays selected.
        int pos = listView.getSelectedItemPosition() + dir;
        if (pos >= 0) {
            ArrayAdapter arrayAdapter = liveStreamAdapter;
            if (arrayAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveStreamAdapter");
                arrayAdapter = null;
            }
            // An empty adapter has count 0, so every move is ignored, as when no channels came
            // with the Intent.
            if (pos < arrayAdapter.getCount()) {
                ListView listView2 = liveStreamsListView;
                if (listView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                    listView2 = null;
                }
                listView2.setSelection(pos);
                ListView listView3 = liveStreamsListView;
                if (listView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                    listView3 = null;
                }
                listView3.smoothScrollToPosition(pos);
                ListView listView4 = liveStreamsListView;
                if (listView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                    listView4 = null;
                }
                listView4.setVisibility(View.VISIBLE);
                // Each move re-arms the 9000 ms timer, so the list stays shown while the user
                // keeps pressing.
                handler.removeCallbacks(hideListTask);
                handler.postDelayed(hideListTask, 9000L);
            }
        }
    }

    /**
     * Writes the current wall-clock time as HH:mm, for example 14:05, into timeTextView;
     * timeTextView must already be bound.
     */
    public final void updateTime() {
        // timeFormat uses the device default locale, so digits follow that locale.
        String time = timeFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        TextView textView = timeTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
            textView = null;
        }
        textView.setText(time);
    }

    /**
     * Order matters here: every view is bound before showChannel uses them, and accountsLoadJob is
     * launched before showChannel so the first channel has a job to queue on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each findViewById below must match an id in activity_video_player;
        // checkNotNullExpressionValue throws if an id is absent.
        setContentView(R.layout.activity_video_player);

        View findViewById = findViewById(R.id.playerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

        playerView = (PlayerView) findViewById;

        View findViewById2 = findViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        loadingProgressBar = (ProgressBar) findViewById2;
        View findViewById3 = findViewById(R.id.imgCanal);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");

        imageCanal = (ImageButton) findViewById3;

        View findViewById4 = findViewById(R.id.canalTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");

        canalTitle = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.timeTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");

        timeTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.controlBar);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");

        controlBar = (LinearLayout) findViewById6;
        View findViewById7 = findViewById(R.id.timeProgressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");

        timeSeekBar = (SeekBar) findViewById7;
        View findViewById8 = findViewById(R.id.epgTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");

        TextView epgTitle = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.epgDate);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");

        epgDate = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.epgDate2);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");

        epgDate2 = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.epgDesc);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");

        epgDesc = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.liveStreamsListView);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");

        liveStreamsListView = (ListView) findViewById12;
        View exitButton = findViewById(R.id.btn_fullscreen_exit);
        Intrinsics.checkNotNullExpressionValue(exitButton, "findViewById(...)");

        ((ImageButton) exitButton).setOnClickListener(new ControlBarClickListener(this, 0));

        // The coroutine runs on the main dispatcher, so LoadAccountsCoroutine's work is
        // interleaved with the UI thread rather than run in parallel with it.
        this.accountsLoadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAccountsCoroutine.invoke(this, continuation));

        updateTime();
        // Delay 0 and period 1000 ms: the first tick fires at once, then every second on the
        // Timer's own background thread until onDestroy cancels it.
        this.timer.scheduleAtFixedRate(new ClockTickTask(this, 1), 0L, 1000L);

        // Any of these extras may be null; a null url reaches startPlayback and takes the
        // empty-URL branch.
        String name = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String logo = getIntent().getStringExtra("logo");
        String id = getIntent().getStringExtra("stream_id");

        // The channel to play comes from "stream_id", while the list highlight further down is
        // matched against the separate "id" extra.
        showChannel(name, logo, id, url);
        System.out.println("///************************************************************* urlurl :" + url);


        getWindow().addFlags(128);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");

        window.getDecorView().setSystemUiVisibility(4102);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }



        ListView listView = liveStreamsListView;

        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
            listView = null;
        }
        // Bound once here; the list is refilled only through the adapter below.
        listView.setOnItemSelectedListener(new SelectionListener(1, this));


        // Made with an empty list and -1 so no row is highlighted until a default is found.
        LiveStreamAdapter liveStreamAdapter = new LiveStreamAdapter(this, R.layout.list_item_live_stream, new ArrayList());
        liveStreamAdapter.selectedPosition = -1; // Initialize the selected position
        this.liveStreamAdapter = liveStreamAdapter;

        List<ChannelItem> channels = null;
        Serializable serializable = getIntent().getSerializableExtra("channels");

        // Any other type, or a missing extra, leaves channels null, and the list then gets no
        // adapter.
        if (serializable instanceof ArrayList) {
            channels = (List<ChannelItem>) serializable;
        }

        // Retrieve the default item ID from Intent extras
        String defaultItemId = getIntent().getStringExtra("id");
        Log.d("DefaultItemId", "ID from Intent Extra: " + defaultItemId);

        if (channels != null && !channels.isEmpty()) {

            // Convert channels to LiveStream objects
            Iterable<ChannelItem> iterable = channels;
            // collectionSizeOrDefault returns the list's size here, so the ArrayList is sized
            // exactly for the channel count.
            Collection<LiveStream> liveStreams = new ArrayList<LiveStream>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChannelItem channelItem : channels) {
                liveStreams.add(new LiveStream(channelItem.name, channelItem.streamIcon, channelItem.name, channelItem.name, channelItem.streamId, channelItem.url));
            }
            liveStreamAdapter.addAll(liveStreams);

            ListView listView5 = liveStreamsListView;
            if (listView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
                listView5 = null;
            }

            listView5.setAdapter(liveStreamAdapter);

            // Log all channel IDs
            Iterable channelIterable = channels;
            // Built only for the log line below; the ids are not used afterwards.
            Collection idList = new ArrayList(CollectionsKt.collectionSizeOrDefault(channelIterable, 10));
            Iterator iterator = channelIterable.iterator();
            while (iterator.hasNext()) {
                idList.add(((ChannelItem) iterator.next()).streamId);
            }
            List ids = (List) idList;
            Log.d("ChannelIDs", "Channel IDs: " + ids);

            // Find and log the index of the default item in the list
            int defaultIndex = -1;
            int index = 0;
            // Stops at the first match: for stream ids [a, b, b] and an "id" extra of "b",
            // defaultIndex becomes 1.
            for (iterator = iterable.iterator(); iterator.hasNext(); index++) {
                Object t = iterator.next();
                ChannelItem channel = (ChannelItem) t;

                // areEqual also treats null as equal to null, so a missing "id" extra matches a
                // channel whose streamId is null.
                if (Intrinsics.areEqual(channel.streamId, defaultItemId)) {

                    defaultIndex = index;
                    break;
                }
            }

            // When no channel matches, the list keeps the adapter's -1 and no row is highlighted.
            if (defaultIndex != -1) {
                // If the default item is found, set it as the selected item
                ListView listView6 = liveStreamsListView;
                if (listView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");

                }
                listView6.setSelection(defaultIndex);
                // The adapter draws the highlight: a touch screen shows no list selection.
                liveStreamAdapter.selectedPosition = defaultIndex;
                Log.d("Selection", "Selected item at position: " + defaultIndex);
            } else {
                // Log that the default item was not found
                Log.d("Selection", "Default item not found in the list");
            }
        }

        // The click listener is set even when the list has no adapter, so it never fires in that
        // case.
        ListView mlistView = liveStreamsListView;
        if (mlistView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamsListView");
            mlistView = null;
        }
        mlistView.setOnItemClickListener(new LiveStreamItemClickListener(this));

        PlayerView playerView3 = this.playerView;
        if (playerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            playerView3 = null;
        }
        // Kind 1 here differs from the kind (0), which the exit button uses.
        playerView3.setOnClickListener(new ControlBarClickListener(this, 1));
        View findViewById14 = findViewById(R.id.speedCon);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");

        // speedText must be bound before speedSampler first runs, which is why the post comes
        // after it.
        speedText = (TextView) findViewById14;
        // The speed sampler reposts itself every second until onDestroy removes it.
        mainHandler.post(speedSampler);



    }

    /**
     * Releases the player here only on API levels below 24; on 24 and up an activity can stay
     * visible while paused, so release waits for onStop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Util.SDK_INT reads the device's API level, which decides which of onPause and onStop
        // does the release.
        if (Util.SDK_INT < 24) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            this.player = null;
        }
    }

    /** A player released on pause or stop is built again for the same stream. */
    @Override
    public final void onResume() {
        // Pairs with onPause and onStop: a player nulled there is rebuilt here from
        // currentStreamUrl.
        super.onResume();
        if (this.player == null && this.currentStreamUrl != null) {
            startPlayback(this, this.currentStreamUrl);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // On API 24 and up this is the only place the player is released on leaving the screen.
        if (Util.SDK_INT >= 24) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            this.player = null;
        }
    }

    public VideoPlayerActivity() {
    }
    /**
     * The view fields are null until onCreate binds them; every access checks and throws
     * UninitializedPropertyAccessException while one is still null.
     */
    public ProgressBar loadingProgressBar;
    public ExoPlayer player;
    public PlayerView playerView;
    public ImageButton imageCanal;
    public TextView canalTitle;
    public TextView timeTextView;
    public LinearLayout controlBar;
    /**
     * Set once in onCreate; showChannel attaches channel starts to it, and they run after it
     * completes or at once if it already has.
     */
    public Job accountsLoadJob;
    public TextView epgDate;
    public TextView epgDate2;
    public TextView epgDesc;
    public ListView liveStreamsListView;
    public LiveStreamAdapter liveStreamAdapter;
    public SeekBar timeSeekBar;
    public Job job;
    public TextView speedText;
    /**
     * Starts empty until LoadAccountsCoroutine assigns the saved accounts.
     */
    public List accounts = CollectionsKt.emptyList();
    public final long timeout = 1000L;
    /**
     * Starts true and showChannel sets it true again at its end.
     */
    public final AtomicBoolean ready = new AtomicBoolean(true);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Ticks the clock from onCreate until onDestroy cancels it. */
    public final Timer timer = new Timer();
    /** The stream last handed to startPlayback, played again when the screen comes back. */
    public String currentStreamUrl;
    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs the
     * activity; it carries only hideListTask.
     */
    public final Handler handler = new Handler();
    /**
     * speedSampler and hideListTask are of one runnable type and differ only in the kind value, 1
     * versus 0.
     */
    public final PlayerTickRunnable speedSampler = new PlayerTickRunnable(this, 1);
    public final PlayerTickRunnable hideListTask = new PlayerTickRunnable(this, 0);
    public long lastSampleTime;
    public long lastRxBytes;
    /**
     * One shared formatter; SimpleDateFormat is not thread-safe, so it should only be used from
     * one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public String currentRequestTag = "";

    /**
     * Takes over D-pad up and down so list navigation always goes through moveSelection and its
     * range checks.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the press is consumed; the matching key-up and every other key go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP -> {
                    moveSelection(-1);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN -> {
                    moveSelection(1);
                    return true;
                }
            }
        }
        // Returning true above stops the ListView from also moving its own selection on the same
        // press.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // speedSampler is removed from mainHandler here so it cannot run against a dead activity.
        this.mainHandler.removeCallbacks(this.speedSampler);
        // A cancelled Timer cannot be scheduled again; a new activity instance builds its own.
        this.timer.cancel();
    }

}
