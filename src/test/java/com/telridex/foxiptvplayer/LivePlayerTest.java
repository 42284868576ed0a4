/*
 * Opens VideoPlayerActivity with the same extras the Live TV screen passes and checks what it
 * plays, shows and releases, against a local IptvServer. Xtream tests first save an active demo
 * account, so the expected streams are /live/demo/demo123/<id>.ts. The portal test instead opens
 * the main screen to obtain a device key from the handshake and expects
 * /portal-stream/<key>/itv/<id>.ts. The activity's controller is kept so lifecycle steps can be
 * driven after opening. Background results are polled with Await.until, while timed UI behaviour
 * such as hiding the bar is driven by advance().
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.iptv.data.ChannelItem;
import app.iptv.data.IptvSession;
import database.DatabaseHelper;
import stubserver.IptvServer;

/** The fullscreen live player, opened as the Live TV screen opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    /**
     * Stored in the username column of the portal account row that the portal test saves.
     */
    static final String MAC = "00:1A:79:00:00:01";
    IptvServer server;
    Application app;
    /**
     * Assigned by open(), so a test must call open() before it drives pause, stop or destroy
     * through it.
     */
    ActivityController<VideoPlayerActivity> controller;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        server = IptvServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    void saveXtreamAccount() {
        // The last argument is the connection limit that the main header shows, as MainScreenTest
        // checks.
        new DatabaseHelper(app).addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
    }

    /** Channels 101-103 of the stand-in's first categories, as the Live TV screen lists them; 103 has no logo. */
    ArrayList<ChannelItem> channels(boolean portal) {
        String[][] rows = {{"101", "Demo News One"}, {"102", "Demo News Two"}, {"103", "Demo Sports HD"}};
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (String[] r : rows) {
            // Channel 103 gets a null logo, so the list also holds a row without one.
            String logo = r[0].equals("103") ? null : server.baseUrl() + "/logo/" + r[0] + ".png";
            // Portal rows carry the command-style url that the player must send in a create_link
            // request. Xtream rows carry epg plus the id, and the played URL is instead built from
            // the account and the id, as awaitStream checks.
            list.add(new ChannelItem(r[0], r[1], logo, portal ? "ffmpeg http://localhost/ch/" + r[0] + "_" : "epg" + r[0]));
        }
        return list;
    }

    /** Starts the player with the extras that TvFragment.openFullscreen() puts for the chosen channel. */
    VideoPlayerActivity open(ArrayList<ChannelItem> channels, int chosen) {
        ChannelItem channel = channels.get(chosen);
        Intent intent = new Intent(app, VideoPlayerActivity.class);
        intent.putExtra("id", channel.id);
        intent.putExtra("title", channel.title);
        intent.putExtra("url", channel.url);
        intent.putExtra("logo", channel.logo);
        intent.putExtra("stream_id", channel.id);
        intent.putExtra("channels", new ArrayList<>(channels));
        // setup() runs create, start, resume and makes the window visible, so playback has begun
        // before this method returns.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        return controller.get();
    }

    static void advance(long ms) {
        // Moves the main looper's clock and runs every task due in that span, so delays like the
        // bar's hide timeout fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> rows(VideoPlayerActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads only the child views the ListView has created, so the result covers the rows laid
        // out, not the whole adapter.
        for (int i = 0; i < activity.liveStreamsListView.getChildCount(); i++) {
            TextView name = activity.liveStreamsListView.getChildAt(i).findViewById(R.id.streamNameTextView);
            // A row whose text has the highlight colour 0xFFFFFF00 gets a trailing star, which is
            // how the expected lists mark the current channel.
            names.add(name.getText() + (name.getCurrentTextColor() == 0xFFFFFF00 ? " *" : ""));
        }
        return names;
    }

    void awaitStream(VideoPlayerActivity activity, String path) throws InterruptedException {
        Await.until("stream " + path, () -> server.requests().contains(path));
        // Also checks the player's current media item, so a request made some other way does not
        // pass for playback.
        assertEquals(server.baseUrl() + path, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** The player's clock (a timer, in real time) shows the time again within a second and a bit. */
    static void assertClockTicks(TextView clock) throws InterruptedException {
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String before = hhmm.format(new Date());
        // Clearing the text first means any text found after the wait was written by the timer.
        clock.setText("");
        // The timer runs on real time, so a real sleep is needed; 1100 ms leaves room for one full
        // tick.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = clock.getText().toString();
        // Either the minute at the start or the current one is accepted, in case the minute turns
        // during the sleep.
        assertTrue(shown, shown.equals(before) || shown.equals(hhmm.format(new Date())));
    }

    @Test
    public void openingPlaysTheChosenChannelAndShowsItsTitleLogoListAndClock() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 1);
        // Index 1 was chosen, so the stream for 102 must be the one requested and played.
        awaitStream(activity, "/live/demo/demo123/102.ts");
        assertEquals("Demo News Two", activity.canalTitle.getText().toString());
        Await.until("logo", () -> server.requests().contains("/logo/102.png")
                && activity.imageCanal.getDrawable() instanceof BitmapDrawable);
        // Lets the list lay out and colour its rows before they are read.
        advance(100);
        assertEquals(Arrays.asList("Demo News One", "Demo News Two *", "Demo Sports HD"), rows(activity));

        assertClockTicks(activity.timeTextView);
    }

    /** READY shows the reload toast and hides the spinner; when the stream ends it plays again from the start. */
    @Test
    public void theStreamHidesTheSpinnerWhenReadyAndPlaysAgainWhenItEnds() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 1);
        // Uses MoviesScreenTest.until, which advances the looper clock while polling, not just
        // idling.
        MoviesScreenTest.until("spinner hidden", () -> activity.loadingProgressBar.getVisibility() == View.GONE);
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        assertEquals("Video player reloaded", ShadowToast.getTextOfLatestToast());
        // The toast count from here lets the loop stop at the next toast, which comes with READY
        // after the restart.
        int toasts = ShadowToast.shownToastCount();
        long played = 0;
        // At most 100 steps of 100 ms of looper time, about 10 s; the short real sleep gives the
        // playback thread time to move on.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            played = Math.max(played, activity.player.getCurrentPosition());
            advance(100);
            Thread.sleep(20);
        }
        // Having played past 2500 ms shows playback ran on into the stream before the restart, not
        // a reload near its start.
        assertTrue("reached the end: " + played, played > 2500);
        assertTrue("ready again", ShadowToast.shownToastCount() > toasts);
        // A position under 1000 ms right after the new READY shows playback went back to the
        // start.
        assertTrue("from the start", activity.player.getCurrentPosition() < 1000);
    }

    @Test
    public void withAPortalAccountTappingAChannelPlaysItsCreateLinkAndMovesTheHighlight() throws Exception {
        // A portal account row: the identifier goes in the username column and no password is
        // stored.
        new DatabaseHelper(app).addAccount("portal", server.baseUrl(), "", "", MAC, "", "", "January 1, 2030", "", "", "", "");
        MainScreenTest.open();
        // Opening the main screen runs the handshake, which replaces the static device key; the
        // stream path depends on that key, so it is read only after this wait.
        Await.until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        String stream = "/portal-stream/" + IptvSession.deviceKey + "/itv/";
        VideoPlayerActivity activity = open(channels(true), 0);
        awaitStream(activity, stream + "101.ts");

        ListView list = activity.liveStreamsListView;
        // Clicks the third laid-out row, position and id both 2, which is channel 103.
        list.performItemClick(list.getChildAt(2), 2, 2);
        awaitStream(activity, stream + "103.ts");
        // The create_link request carries the portal row's url, so it ends with that channel's
        // suffix.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("action=create_link") && r.endsWith("/ch/103_")));
        assertEquals("Demo Sports HD", activity.canalTitle.getText().toString());
        advance(100);
        assertEquals(Arrays.asList("Demo News One", "Demo News Two", "Demo Sports HD *"), rows(activity));
    }

    @Test
    public void dpadMovesTheListSelectionAndATapTogglesTheBarAndListUntilTheyHideAgain() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 1);
        View bar = activity.controlBar;
        ListView list = activity.liveStreamsListView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 9000 ms without input hides both the bar and the list.
        advance(9000);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first key brings the list back; the position is read after it, so the keys that
        // follow are measured from there.
        int first = list.getSelectedItemPosition();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(first + 1, list.getSelectedItemPosition());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(first, list.getSelectedItemPosition());
        advance(9000);
        assertEquals(View.GONE, list.getVisibility());

        // A tap shows the bar and the list together, and a second tap hides both at once.
        activity.playerView.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.playerView.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        activity.playerView.performClick();
        // After a third tap, 8900 ms leaves the bar shown and 200 ms more hides it, so the hide
        // delay lies between 8900 and 9100 ms.
        advance(8900);
        assertEquals(View.VISIBLE, bar.getVisibility());
        advance(200);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void exitFinishesTheScreenAndLeavingReleasesThePlayer() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 0);
        awaitStream(activity, "/live/demo/demo123/101.ts");
        // The thread is read before exit, because release clears the player field through which it
        // is reached.
        Thread playback = activity.player.getPlaybackLooper().getThread();
        activity.findViewById(R.id.btn_fullscreen_exit).performClick();
        assertTrue(activity.isFinishing());
        // The exit button only finishes; the release is checked after the lifecycle has been
        // driven through destroy.
        controller.pause().stop().destroy();
        assertNull(activity.player);
        // Waits up to 2 s for the playback thread to end before checking that it has.
        playback.join(2000);
        assertFalse("the released player's thread ends", playback.isAlive());
        assertCancelled(activity.timer);
    }

    /** A cancelled timer takes no more tasks. */
    static void assertCancelled(Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which is how
        // cancellation is observed here.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void comingBackAfterTheHomeButtonPlaysTheChannelAgain() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 0);
        awaitStream(activity, "/live/demo/demo123/101.ts");
        // Stopping the activity releases the player, as the null check shows.
        controller.pause().stop();
        assertNull(activity.player);
        // Counts the requests served so far, so the wait below needs a fresh request rather than
        // the earlier one.
        int served = Collections.frequency(server.requests(), "/live/demo/demo123/101.ts");
        controller.start().resume();
        Await.until("served again", () -> Collections.frequency(server.requests(), "/live/demo/demo123/101.ts") > served);
        awaitStream(activity, "/live/demo/demo123/101.ts");
    }

    /** The sampler reads the clock that the test advances: its package is instrumented by Robolectric. */
    @Test
    @Config(instrumentedPackages = "app.player.async")
    public void theSpeedIndicatorShowsTheReceiveRateEverySecond() throws Exception {
        saveXtreamAccount();
        VideoPlayerActivity activity = open(channels(false), 0);
        long sampled = activity.lastSampleTime;
        // Sets total received bytes 250 000 above the activity's last sample.
        ShadowTrafficStats.setTotalRxBytes((int) activity.lastRxBytes + 250_000);
        advance(1000);
        long ms = activity.lastSampleTime - sampled;
        // The sampler ran one second later, give or take 50 ms.
        assertEquals(1000, ms, 50);
        // Worked: 250 000 bytes over 1000 ms is 8 × 250 000 / 1000 / 1000 = 2.00, shown as
        // megabits per second.
        assertEquals(String.format(" %.2f M/s", 8 * 250_000.0 / ms / 1000), activity.speedText.getText().toString());

        sampled = activity.lastSampleTime;
        ShadowTrafficStats.setTotalRxBytes((int) activity.lastRxBytes + 50_000);
        advance(1000);
        ms = activity.lastSampleTime - sampled;
        // 50 000 bytes over 1000 ms gives 8 × 50 000 / 1000 = 400.00, so a rate this low is shown
        // in kilobits with K/s.
        assertEquals("kilobits, as M/s is megabits", String.format(" %.2f K/s", 8 * 50_000.0 / ms), activity.speedText.getText().toString());
    }
}
