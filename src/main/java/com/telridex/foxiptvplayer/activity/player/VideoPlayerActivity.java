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

import app.ui.ScrollToPositionTask;

import catalog.ChannelItem;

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

import g6.z_2;

import app.worker.l_2;

import h5.t0_2;

import j4.h_2;
import j4.i_2;
import j4.s_2;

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

import k4.j_2;

import app.iptv.ui.LiveStream;

import pa.c1_2;
import pa.e0_2;
import pa.j1_2;

import app.player.async.ControlBarClickListener;
import app.player.async.LiveStreamAdapter;
import app.player.async.LiveStreamItemClickListener;
import app.player.async.LoadChannelsCoroutine;
import app.player.async.PlayerEventListener;
import app.player.async.PlayerTickRunnable;

import q0.d_2;

import q8.b_2;

import runnable.ChannelStartRunnable;

import app.iptv.data.IptvSession;

import ta.o_2;

import widget.SelectionListener;

import x9.m_2;

public final class VideoPlayerActivity extends l_2 implements g2_2 {
    public static final int REQUEST_NONE = 0;

    /**
     * Shows the spinner and builds a fresh player for videoURL. A null or empty URL builds nothing
     * and hides the spinner again. The caller has to release any previous player first, because
     * this method overwrites activity.player.
     */
    public static final void startPlayback(VideoPlayerActivity activity, String videoURL) {
        Log.w("videoURL00", ": " + videoURL);
        ProgressBar progressBar = activity.loadingProgressBar;
        ProgressBar progressBar2 = null;
        if (progressBar == null) {
            b_2.N("loadingProgressBar");
            progressBar = null;
        }
        progressBar.setVisibility(0);
        if (videoURL != null && videoURL.length() != 0) {
            if (videoURL.length() != 0) {
                u_2 playerBuilder = new u_2(activity);
                // The builder's t flag is checked and then set, so this builder instance cannot be
                // used a second time.
                g4.a_2.j(!playerBuilder.t);
                playerBuilder.t = true;
                activity.player = new s2_2(playerBuilder);
                PlayerView playerView = activity.playerView;
                if (playerView == null) {
                    b_2.N("playerView");
                    playerView = null;
                }
                playerView.setPlayer(activity.player);
                s2_2 exoPlayer = activity.player;
                b_2.g(exoPlayer);
                exoPlayer.d(true);
                s2_2 exoPlayer2 = activity.player;
                b_2.g(exoPlayer2);
                x_2 iptvHttpDataSourceFactory = new x_2();
                h5.a_2 mediaSource;
                // Only URLs ending exactly in ".m3u8" take the HLS path. Any other URL, including
                // an HLS URL carrying a query string, goes through the progressive source.
                if (videoURL.endsWith(".m3u8")) {
                    HlsMediaSource.Factory f = new HlsMediaSource.Factory(iptvHttpDataSourceFactory);
                    i1_2 mediaItem = i1_2.b(videoURL);
                    mediaSource = f.a(mediaItem);
                } else {
                    j_2 extractorsFactory = new j_2();
                    d_2 progressiveExtractorFactory = new d_2(12, extractorsFactory);
                    Object lock = new Object();
                    o9.d_2 loadErrorHandlingPolicy = new o9.d_2();
                    i1_2 mediaItem = i1_2.b(videoURL);
                    mediaItem.H.getClass();
                    mediaItem.H.getClass();
                    a1_2 drmConfiguration = mediaItem.H.I;
                    h_2 drmManager = null;
                    s_2 drmSessionManager;
                    // DRM is only set up for protected items on API 18+
                    if (drmConfiguration != null && k0_2.a >= 18) {
                        synchronized (lock) {
                            if (!k0_2.a(drmConfiguration, null)) {
                                drmManager = i_2.a(drmConfiguration);
                            }
                            drmManager.getClass();
                            drmSessionManager = drmManager;
                        }
                    } else {
                        // Items with no DRM configuration, and devices below API 18, use the
                        // shared s_2.z instance.
                        drmSessionManager = s_2.z;
                    }
                    // 1048576 is 1024 × 1024 bytes.
                    mediaSource = new t0_2(mediaItem, iptvHttpDataSourceFactory, progressiveExtractorFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576);
                }
                exoPlayer2.T(mediaSource);
                s2_2 exoPlayer3 = activity.player;
                b_2.g(exoPlayer3);
                exoPlayer3.b();
                s2_2 exoPlayer4 = activity.player;
                b_2.g(exoPlayer4);
                // The listener is attached only after the source has been set and b() has been
                // called on the player.
                exoPlayer4.L(new PlayerEventListener(activity, 2));
            }
        } else {
            ProgressBar progressBar4 = activity.loadingProgressBar;
            if (progressBar4 == null) {
                b_2.N("loadingProgressBar");
                return;
            }
            progressBar2 = progressBar4;
            progressBar2.setVisibility(8);
        }
    }

    /**
     * Does nothing unless categoryCache holds an "EPGData" entry.
     */
    public static void loadEpg(String idChannel) {
        b_2.k(idChannel, "idChannel");
        if (IptvSession.categoryCache.containsKey("EPGData")) {
            Object epgData = IptvSession.categoryCache.get("EPGData");
            b_2.g(epgData);
            a1.u_2.v(epgData);
            throw null;
        }
    }

    public final void showChannel(String name, String logo, String str_id, String videoURL) {

        // The current player is released and dropped before anything else. A later startPlayback
        // then never leaves two players decoding at once.
        s2_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.S();
        }
        this.player = null;
        TextView tv_canalTitle = this.canalTitle;
        if (tv_canalTitle == null) {
            b_2.N("canalTitle");
            tv_canalTitle = null;
        }
        tv_canalTitle.setText(name);
        TextView epgDate = this.epgDate;
        if (epgDate == null) {
            b_2.N("epgDate");
            epgDate = null;
        }
        epgDate.setText("");

        TextView epgDate2 = this.epgDate2;
        if (epgDate2 == null) {
            b_2.N("epgDate2");
            epgDate2 = null;
        }
        epgDate2.setText("");

        TextView epgDesc = this.epgDesc;
        if (epgDesc == null) {
            b_2.N("epgDesc");
            epgDesc = null;
        }
        epgDesc.setText("");

        SeekBar seekBar = this.timeSeekBar;
        if (seekBar == null) {
            b_2.N("timeSeekBar");
            seekBar = null;
        }
        seekBar.setVisibility(8);

        com.bumptech.glide.m_2 logo2 = (com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.a(this).K
                .b(this).m(logo).j(R.drawable.live_tv_64))
                .e(R.drawable.live_tv_64);
        ImageButton imgCanal = this.imageCanal;
        if (imgCanal == null) {
            b_2.N("imgCanal");
            imgCanal = null;
        }
        logo2.w(imgCanal);

        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            b_2.N("playerView");
            playerView2 = null;
        }
        // The view is detached from the old player before the new one is attached in
        // startPlayback.
        playerView2.setPlayer(null);
        LinearLayout linearLayout = this.controlBar;
        if (linearLayout == null) {
            b_2.N("controlBar");
            linearLayout = null;
        }
        linearLayout.setVisibility(0);
        ListView listView = liveStreamsListView;


        if (listView == null) {
            b_2.N("liveStreamsListView");
            listView = null;
        }
        listView.setVisibility(View.VISIBLE);
        // The pending hide is removed before posting again, so only one hide is queued. The list
        // then disappears 9000 ms after the last channel change.
        handler.removeCallbacks(hideListTask);
        handler.postDelayed(hideListTask, 9000L);

        String str_id2 = str_id;
        c1_2 workerService = (c1_2) channelRefresher;
        if (workerService != null) {
            // Playback of the new channel is handed to channelRefresher. If onCreate has not yet
            // set that job, nothing starts here.
            workerService.A(false, true, new ChannelStartRunnable(this, str_id2, videoURL, 2));

        }
        ready.set(true);
    }

    /**
     * Moves the list selection by dir, for example -1 or +1. Positions outside 0 .. getCount() - 1
     * are ignored, so the first and last rows do not wrap. A valid move also shows the list and
     * queues another 9000 ms hide.
     */
    public final void moveSelection(int dir) {
        ListView listView = liveStreamsListView;
        if (listView == null) {
            b_2.N("liveStreamsListView");
            listView = null;
        }
        int pos = listView.getSelectedItemPosition() + dir;
        if (pos >= 0) {
            ArrayAdapter arrayAdapter = liveStreamAdapter;
            if (arrayAdapter == null) {
                b_2.N("liveStreamAdapter");
                arrayAdapter = null;
            }
            if (pos < arrayAdapter.getCount()) {
                ListView listView2 = liveStreamsListView;
                if (listView2 == null) {
                    b_2.N("liveStreamsListView");
                    listView2 = null;
                }
                listView2.setSelection(pos);
                ListView listView3 = liveStreamsListView;
                if (listView3 == null) {
                    b_2.N("liveStreamsListView");
                    listView3 = null;
                }
                listView3.smoothScrollToPosition(pos);
                ListView listView4 = liveStreamsListView;
                if (listView4 == null) {
                    b_2.N("liveStreamsListView");
                    listView4 = null;
                }
                listView4.setVisibility(View.VISIBLE);
                handler.postDelayed(hideListTask, 9000L);
            }
        }
    }

    /**
     * Writes the current wall-clock time in 24-hour "HH:mm" form, such as 21:05, using the device
     * locale.
     */
    public final void updateTime() {
        String str = timeFormat.format(new Date());
        b_2.j(str, "format(...)");
        TextView textView = timeTextView;
        if (textView == null) {
            b_2.N("timeTextView");
            textView = null;
        }
        textView.setText(str);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is bound before showChannel runs below, because showChannel writes to
        // those views.
        setContentView(R.layout.activity_video_player);

        View findViewById = findViewById(R.id.playerView);
        b_2.j(findViewById, "findViewById(...)");

        playerView = (PlayerView) findViewById;

        View findViewById2 = findViewById(R.id.loadingProgressBar);
        b_2.j(findViewById2, "findViewById(...)");
        loadingProgressBar = (ProgressBar) findViewById2;
        View findViewById3 = findViewById(R.id.imgCanal);
        b_2.j(findViewById3, "findViewById(...)");

        imageCanal = (ImageButton) findViewById3;

        View findViewById4 = findViewById(R.id.canalTitle);
        b_2.j(findViewById4, "findViewById(...)");

        canalTitle = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.timeTextView);
        b_2.j(findViewById5, "findViewById(...)");

        timeTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.controlBar);
        b_2.j(findViewById6, "findViewById(...)");

        controlBar = (LinearLayout) findViewById6;
        View findViewById7 = findViewById(R.id.timeProgressBar);
        b_2.j(findViewById7, "findViewById(...)");

        timeSeekBar = (SeekBar) findViewById7;
        View findViewById8 = findViewById(R.id.epgTitle);
        b_2.j(findViewById8, "findViewById(...)");

        TextView epgTitle = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.epgDate);
        b_2.j(findViewById9, "findViewById(...)");

        epgDate = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.epgDate2);
        b_2.j(findViewById10, "findViewById(...)");

        epgDate2 = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.epgDesc);
        b_2.j(findViewById11, "findViewById(...)");

        epgDesc = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.liveStreamsListView);
        b_2.j(findViewById12, "findViewById(...)");

        liveStreamsListView = (ListView) findViewById12;
        View findViewById13 = findViewById(R.id.btn_fullscreen_exit);
        b_2.j(findViewById13, "findViewById(...)");

        ((ImageButton) findViewById13).setOnClickListener(new ControlBarClickListener(this, REQUEST_NONE));

        ua.d_2 defaultDispatcher = e0_2.a;
        this.channelRefresher = p7.f_2.x(p7.f_2.d(o_2.a), null, new LoadChannelsCoroutine(this, null), 3);

        updateTime();
        // The task fires immediately and then every 1000 ms for as long as the Timer lives. It
        // runs on the Timer's own thread, not the main thread.
        new Timer().scheduleAtFixedRate(new ScrollToPositionTask(this, 1), 0L, 1000L);

        String name = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String logo = getIntent().getStringExtra("logo");
        String id = getIntent().getStringExtra("stream_id");

        // The first channel comes from the "title", "url", "logo" and "stream_id" extras. Any of
        // them may be null.
        showChannel(name, logo, id, url);
        System.out.println((Object)("///************************************************************* urlurl :" + url));


        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which stops the display from
        // sleeping while a stream plays.
        getWindow().addFlags(128);
        Window window = getWindow();
        b_2.j(window, "getWindow(...)");

        // 4102 is 0x1006, which is SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096),
        // SYSTEM_UI_FLAG_FULLSCREEN (4) and SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) combined, so the
        // status and navigation bars stay hidden until the user swipes.
        window.getDecorView().setSystemUiVisibility(4102);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }



        ListView listView = liveStreamsListView;

        if (listView == null) {
            b_2.N("liveStreamsListView");
            listView = null;
        }
        listView.setOnItemSelectedListener(new SelectionListener(1, this));


        LiveStreamAdapter liveStreamAdapter = new LiveStreamAdapter(this, R.layout.list_item_live_stream, new ArrayList());
        liveStreamAdapter.selectedPosition = -1; // Initialize the selected position
        this.liveStreamAdapter = liveStreamAdapter;

        List<ChannelItem> channels = null;
        Serializable serializable = getIntent().getSerializableExtra("channels");

        // The "channels" extra is used only when it arrives as an ArrayList. Any other type leaves
        // channels null.
        if (serializable instanceof ArrayList) {
            channels = (List<ChannelItem>) serializable;
        }

        // Retrieve the default item ID from Intent extras
        String defaultItemId = getIntent().getStringExtra("id");
        Log.d("DefaultItemId", "ID from Intent Extra: " + defaultItemId);

        // The adapter is attached to the list only when the channel list is non-empty. Otherwise
        // the list view keeps no adapter.
        if (channels != null && !channels.isEmpty()) {
            ArrayAdapter arrayAdapter = liveStreamAdapter;

            // Convert channels to LiveStream objects
            Iterable<ChannelItem> iterable = channels;
            Collection<LiveStream> arrayList = new ArrayList<LiveStream>(na.e_2.R(iterable, 10));
            for (ChannelItem channelItem : channels) {
                // name fills three of the LiveStream slots. streamIcon, streamId and url fill the
                // rest.
                arrayList.add(new LiveStream(channelItem.name, channelItem.streamIcon, channelItem.name, channelItem.name, channelItem.streamId, channelItem.url));
            }
            arrayAdapter.addAll(arrayList);

            ListView listView5 = liveStreamsListView;
            if (listView5 == null) {
                b_2.N("liveStreamsListView");
                listView5 = null;
            }

            listView5.setAdapter(liveStreamAdapter);

            // Log all channel IDs
            Iterable channelIterable = channels;
            Collection idList = new ArrayList(na.e_2.R(channelIterable, 10));
            Iterator iterator = channelIterable.iterator();
            while (iterator.hasNext()) {
                idList.add(((ChannelItem) iterator.next()).streamId);
            }
            List ids = (List) idList;
            Log.d("ChannelIDs", "Channel IDs: " + ids);

            // Find and log the index of the default item in the list
            int defaultIndex = -1;
            int index = 0;
            // The break keeps the first channel whose streamId matches the "id" extra. When
            // nothing matches, defaultIndex stays -1 and the selection is left alone.
            for (iterator = iterable.iterator(); iterator.hasNext(); index++) {
                Object t = iterator.next();
                ChannelItem channel = (ChannelItem) t;

                if (b_2.a(channel.streamId, defaultItemId)) {

                    defaultIndex = index;
                    break;
                }
            }

            if (defaultIndex != -1) {
                // If the default item is found, set it as the selected item
                ListView listView6 = liveStreamsListView;
                if (listView6 == null) {
                    b_2.N("liveStreamsListView");

                }
                listView6.setSelection(defaultIndex);
                Log.d("Selection", "Selected item at position: " + defaultIndex);
            } else {
                // Log that the default item was not found
                Log.d("Selection", "Default item not found in the list");
            }
        }

        ListView mlistView = liveStreamsListView;
        if (mlistView == null) {
            b_2.N("liveStreamsListView");
            mlistView = null;
        }
        mlistView.setOnItemClickListener(new LiveStreamItemClickListener(this));

        PlayerView playerView3 = this.playerView;
        if (playerView3 == null) {
            b_2.N("playerView");
            playerView3 = null;
        }
        // Mode 1 here differs from mode REQUEST_NONE (0), which the exit button uses.
        playerView3.setOnClickListener(new ControlBarClickListener(this, 1));
        View findViewById14 = findViewById(R.id.speedCon);
        b_2.j(findViewById14, "findViewById(...)");

        speedText = (TextView) findViewById14;



    }

    @Override
    public final void onPause() {
        super.onPause();
        // Below API 24 the player is released on pause. From API 24 on, a paused activity can
        // still be visible in multi-window mode, so onStop releases it there instead. Only one of
        // the two branches ever runs for a given device.
        if (k0_2.a < 24) {
            s2_2 exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.S();
            }
            this.player = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (k0_2.a >= 24) {
            s2_2 exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.S();
            }
            this.player = null;
        }
    }

    public VideoPlayerActivity() {
    }
    public ProgressBar loadingProgressBar;
    public s2_2 player;
    public PlayerView playerView;
    public ImageButton imageCanal;
    public TextView canalTitle;
    public TextView timeTextView;
    public LinearLayout controlBar;
    public j1_2 channelRefresher;
    public TextView epgDate;
    public TextView epgDate2;
    public TextView epgDesc;
    public ListView liveStreamsListView;
    public LiveStreamAdapter liveStreamAdapter;
    public SeekBar timeSeekBar;
    public j1_2 job;
    public TextView speedText;
    /**
     * Starts as m_2.G until a channel list is assigned.
     */
    public List channels = m_2.G;
    public final long timeout = 1000L;
    /**
     * Starts true, and showChannel sets it back to true after handing off a channel start.
     */
    public final AtomicBoolean ready = new AtomicBoolean(true);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This handler uses the looper of the thread that constructs the activity. hideListTask is
     * posted and removed only through it.
     */
    public final Handler handler = new Handler();
    /**
     * tickTask and hideListTask are the same runnable type and differ only in the mode argument, 1
     * versus 0.
     */
    public final PlayerTickRunnable tickTask = new PlayerTickRunnable(this, 1);
    public final PlayerTickRunnable hideListTask = new PlayerTickRunnable(this, REQUEST_NONE);
    public long lastUpdate;
    public long lastPosition;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public String selectedId = "";

    /**
     * The g2_2 callbacks below are all no-ops. Player events are handled by the
     * PlayerEventListener added in startPlayback.
     */
    @Override
    public final void A(boolean enabled) {
    }

    @Override
    public final void B(z_2 videoSize) {
    }

    @Override
    public final void C(List cues) {
    }

    @Override
    public final void D(int value, boolean flag) {
    }

    @Override
    public final void E(int value, boolean flag) {
    }

    @Override
    public final void F(float volume) {
    }

    @Override
    public final void G(k1_2 mediaMetadata) {
    }

    @Override
    public final void H(p_2 info) {
    }

    @Override
    public final void I(int state) {
    }

    @Override
    public final void J(boolean enabled) {
    }

    @Override
    public final void M(int width, int height) {
    }

    @Override
    public final void N() {
    }

    @Override
    public final void O(e2_2 parameters) {
    }

    @Override
    public final void P(a3_2 tracks) {
    }

    @Override
    public final void R(boolean enabled) {
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final void f(q_2 error) {
    }

    @Override
    public final void k(f2_2 commands) {
    }

    @Override
    public final void o(b2_2 events) {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void r(int value) {
    }

    @Override
    public final void s(s5.c_2 cueGroup) {
    }

    @Override
    public final void t(q_2 error) {
    }

    @Override
    public final void v(x4.b_2 metadata) {
    }

    @Override
    public final void w(int reason, i2_2 oldPosition, i2_2 newPosition) {
    }

    @Override
    public final void x(i1_2 mediaItem, int reason) {
    }

    @Override
    public final void y(boolean enabled) {
    }

    @Override
    public final void z() {
    }

    /**
     * Only key-down events for D-pad up and down are consumed and turned into list moves. Key-up
     * events and every other key go to the default handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        b_2.k(event, "event");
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
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // tickTask is removed from mainHandler here so it cannot run against a destroyed activity.
        this.mainHandler.removeCallbacks(this.tickTask);
    }

}
