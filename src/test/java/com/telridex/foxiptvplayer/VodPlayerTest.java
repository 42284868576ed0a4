package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.iptv.data.IptvSession;
import stubserver.IptvServer;

/** The VOD player, opened with the extras the Movies screen sends, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {
    IptvServer server;
    Application app;
    ActivityController<VideoPlayerActivityVod> controller;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        server = IptvServer.start(0);
        IptvSession.deviceKey = "YOUR_PORTAL_TOKEN";
    }

    @After
    public void stop() {
        server.stop();
    }

    void saveXtreamAccount() {
        TvScreenTest tv = new TvScreenTest();
        tv.server = server;
        tv.saveXtreamAccount();
    }

    void loginPortal() throws InterruptedException {
        PortalLoginTest.savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainScreenTest.open();
        Await.until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
    }

    VideoPlayerActivityVod open(String id, String url) {
        return open(id, url, "mp4");
    }

    VideoPlayerActivityVod open(String id, String url, String extension) {
        controller = Robolectric.buildActivity(VideoPlayerActivityVod.class, intent(id, url, extension)).setup();
        return controller.get();
    }

    /** The extras NavigationClickListener (kind 0) puts for a movie. */
    Intent intent(String id, String url, String extension) {
        Intent intent = new Intent(app, VideoPlayerActivityVod.class);
        intent.putExtra("id", id);
        intent.putExtra("title", "The Test Pattern");
        intent.putExtra("url", url);
        intent.putExtra("logo", server.baseUrl() + "/logo/" + id + ".png");
        intent.putExtra("container_extension", extension);
        intent.putExtra("stream_type", "movie");
        return intent;
    }

    VideoPlayerActivityVod openXtream() {
        saveXtreamAccount();
        return open("201", server.baseUrl() + "/movie/demo/demo123/201.mp4");
    }

    void awaitStream(VideoPlayerActivityVod activity, String path) throws InterruptedException {
        Await.until("stream " + path, () -> server.requests().contains(path));
        assertEquals(server.baseUrl() + path, activity.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean dies(ExoPlayer player) throws InterruptedException {
        Thread playback = player.getPlaybackLooper().getThread();
        playback.join(2000);
        return !playback.isAlive();
    }

    @Test
    public void anXtreamMoviePlaysFromTheAccountsServerUnderItsTitleAndTheClockTicks() throws Exception {
        VideoPlayerActivityVod activity = openXtream();
        awaitStream(activity, "/movie/demo/demo123/201.mp4");
        assertEquals("The Test Pattern", activity.canalTitle.getText().toString());

        LivePlayerTest.assertClockTicks(activity.timeTextView);
    }

    /** The player built from the cmd in onStart is released when the create_link answer plays. */
    @Test
    public void aPortalMoviePlaysTheCreateLinkAnswerInPlaceOfThePlayerBuiltFromItsCmd() throws Exception {
        loginPortal();
        controller = Robolectric.buildActivity(VideoPlayerActivityVod.class, intent("201", "/media/vod/201.mp4", "mp4")).create().start();
        VideoPlayerActivityVod activity = controller.get();
        ExoPlayer fromCmd = activity.exoPlayer;
        assertEquals("/media/vod/201.mp4", fromCmd.getCurrentMediaItem().localConfiguration.uri.toString());
        controller.postCreate(null).resume().visible();
        awaitStream(activity, "/portal-stream/" + IptvSession.deviceKey + "/vod/201.mp4");
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("type=vod&action=create_link") && r.endsWith("cmd=/media/vod/201.mp4")));
        assertTrue("the first player is released", dies(fromCmd));
    }

    @Test
    public void aPortalAnswerWithoutALinkLeavesThePlayerAsItIs() throws Exception {
        loginPortal();
        VideoPlayerActivityVod activity = open("999", "/media/vod/999.mp4");
        ExoPlayer fromCmd = activity.exoPlayer;
        Await.until("create_link", () -> server.requests().stream().anyMatch(r -> r.endsWith("cmd=/media/vod/999.mp4")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fromCmd, activity.exoPlayer);
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("/portal-stream/")));
    }

    /** READY gives the bar the stream's length and starts the updater, which moves the bar as the clock moves. */
    @Test
    public void theSeekBarFollowsThePlayerAndADragSeeksIt() throws Exception {
        VideoPlayerActivityVod activity = openXtream();
        MoviesScreenTest.until("ready", () -> activity.seekBar.getMax() > 0);
        assertEquals(activity.exoPlayer.getDuration(), activity.seekBar.getMax());
        assertTrue(activity.seekBar.getMax() > 2000);
        assertEquals(View.GONE, activity.loadingProgressBar.getVisibility());
        assertEquals(activity.getString(R.string.Video_Player_Reloaded), ShadowToast.getTextOfLatestToast());
        int start = activity.seekBar.getProgress();
        MoviesScreenTest.until("the bar moves", () -> activity.seekBar.getProgress() > start);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(activity.seekBar);
        int held = activity.seekBar.getProgress();
        advance(1000);
        assertEquals("no updates while dragging", held, activity.seekBar.getProgress());
        drag.onProgressChanged(activity.seekBar, 500, true);
        assertEquals(500, activity.exoPlayer.getCurrentPosition());
        drag.onProgressChanged(activity.seekBar, 900, false);
        assertEquals("the updater's own moves do not seek", 500, activity.exoPlayer.getCurrentPosition());
        drag.onStopTrackingTouch(activity.seekBar);
        advance(0);
        assertEquals("the bar at the new position", 500, activity.seekBar.getProgress(), 100);
    }

    @Test
    public void muteTogglesTheVolumeAndItsIcon() throws Exception {
        VideoPlayerActivityVod activity = openXtream();
        ImageButton volume = activity.findViewById(R.id.btn_volume);
        volume.performClick();
        assertEquals(0f, activity.exoPlayer.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off_32, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        assertEquals(1f, activity.exoPlayer.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_up_32, shadowOf(volume.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapTogglesTheControlBarWhichHidesAgainAfterFiveSeconds() throws Exception {
        VideoPlayerActivityVod activity = openXtream();
        View bar = activity.controlBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        advance(5000);
        assertEquals(View.GONE, bar.getVisibility());
        activity.playerView.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.playerView.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        activity.playerView.performClick();
        advance(4900);
        assertEquals(View.VISIBLE, bar.getVisibility());
        advance(200);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theLogoExitsAndLeavingReleasesThePlayer() throws Exception {
        VideoPlayerActivityVod activity = openXtream();
        ExoPlayer player = activity.exoPlayer;
        activity.imgCanal.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(activity.exoPlayer);
        assertTrue("the released player's thread ends", dies(player));
        LivePlayerTest.assertCancelled(activity.timer);
    }

    @Test
    public void anHlsUrlWithAQueryStringPlaysItsSegment() throws Exception {
        open("201", server.baseUrl() + "/movie/demo/demo123/201.m3u8?token=1", "m3u8");
        Await.until("the playlist's segment", () -> server.requests().contains("/movie/demo/demo123/201.ts"));
    }
}
