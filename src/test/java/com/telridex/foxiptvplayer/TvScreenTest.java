package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import app.iptv.ChannelListCoroutine;
import app.iptv.data.ChannelItem;
import app.iptv.data.IptvSession;
import database.DatabaseHelper;
import kotlin.Unit;
import stubserver.IptvServer;

/** The Live TV screen, opened from the main screen's menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TvScreenTest {
    IptvServer server;

    @Before
    public void start() {
        server = IptvServer.start(0);
        IptvSession.deviceKey = "YOUR_PORTAL_TOKEN";
    }

    @After
    public void stop() {
        server.stop();
    }

    static TvFragment openLiveTv() {
        return openLiveTv(MainScreenTest.open());
    }

    static TvFragment openLiveTv(MainActivity activity) {
        activity.findViewById(R.id.menu_live_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (TvFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void saveXtreamAccount() {
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
    }

    TvFragment openXtream() throws Exception {
        saveXtreamAccount();
        TvFragment tv = openLiveTv();
        Await.until("first category's channels", () -> rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo News One"));
        return tv;
    }

    static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            return "";
        }
        TextView title = row.itemView.findViewById(R.id.channel_title);
        return (title != null ? title : (TextView) row.itemView.findViewById(R.id.titleTextView)).getText().toString();
    }

    static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void withoutAccountThePlaceholderOffersToAddOne() throws Exception {
        TvFragment tv = openLiveTv();
        Await.until("placeholder", () -> tv.binding.placeholderNoData.getVisibility() == View.VISIBLE);
        tv.binding.btnGoToAdd.performClick();
        Intent next = shadowOf(tv.requireActivity()).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void xtreamCategoriesAreListedAndAClickLoadsAndSavesOne() throws Exception {
        TvFragment tv = openXtream();
        RecyclerView genres = tv.binding.recyclerView;
        assertEquals(4, genres.getAdapter().getItemCount());
        assertEquals("Adult +18", rowText(genres, 3));
        click(genres, 1);
        Await.until("Sports channels", () -> rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo Sports HD"));
        assertEquals(2, tv.binding.lstCanalsRecycler.getAdapter().getItemCount());
        assertEquals("2", prefs("genre_prefs").getString("genre_tv_id", null));
        assertEquals("Sports", prefs("genre_prefs").getString("genre_tv_title", null));
    }

    @Test
    public void theSavedCategoryOpensFirst() throws Exception {
        prefs("genre_prefs").edit().putString("genre_tv_id", "3").commit();
        saveXtreamAccount();
        TvFragment tv = openLiveTv();
        Await.until("Kids channels", () -> rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo Cartoons"));
    }

    static void enterPin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAdultCategoryLoadsOnlyWithTheParentalPin() throws Exception {
        prefs("ParentalControlPrefs").edit().putString("password", "1234").commit();
        TvFragment tv = openXtream();
        click(tv.binding.recyclerView, 3);
        enterPin("0000");
        assertEquals("Your PIN code is incorrect", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Demo News One", rowText(tv.binding.lstCanalsRecycler, 0));

        click(tv.binding.recyclerView, 3);
        enterPin("1234");
        Await.until("adult channels", () -> rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo Late Night"));
        assertEquals("1", prefs("genre_prefs").getString("genre_tv_id", null));
    }

    @Test
    public void portalGenresChannelPagesAndCreateLinkPlayback() throws Exception {
        PortalLoginTest.savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainActivity activity = MainScreenTest.open();
        Await.until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        activity.findViewById(R.id.menu_live_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TvFragment tv = (TvFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Await.until("two pages of channels", () -> tv.channelList.size() == 6);
        assertEquals(5, tv.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("All", rowText(tv.binding.recyclerView, 0));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("get_ordered_list") && r.endsWith("&p=1")));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("get_ordered_list") && r.endsWith("&p=2")));

        click(tv.binding.lstCanalsRecycler, 1);
        String stream = server.baseUrl() + "/portal-stream/" + IptvSession.deviceKey + "/itv/102.ts";
        Await.until("create_link playback", () -> stream.equals(tv.currentStreamUrl));
        assertEquals("Demo News Two", tv.selectedChannel.name);
        Await.until("stream served", () -> server.requests().contains("/portal-stream/" + IptvSession.deviceKey + "/itv/102.ts"));
    }

    @Test
    public void aSavedPortalGenreLoadsItsChannelsOnce() throws Exception {
        prefs("genre_prefs").edit().putString("genre_tv_id", "2").commit();
        PortalLoginTest.savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainActivity activity = MainScreenTest.open();
        Await.until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        TvFragment tv = openLiveTv(activity);
        Await.until("Sports channels", () -> rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo Sports HD"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tv.channelList.size());
    }

    @Test
    public void aLaterPageIsAppendedAndAFailedLoadHidesTheSpinner() throws Exception {
        TvFragment tv = openXtream();
        new ChannelListCoroutine(tv, List.of(tv.channelList.get(0)), "2", "demo", "demo123", null).invokeSuspend(Unit.INSTANCE);
        assertEquals(3, tv.binding.lstCanalsRecycler.getAdapter().getItemCount());

        server.stop();
        click(tv.binding.recyclerView, 1);
        Thread.sleep(500);
        Await.until("spinner hidden", () -> tv.loadingProgressBar.getVisibility() == View.GONE && !tv.isLoading);
    }

    @Test
    public void anXtreamChannelPlaysInThePreviewAndItsSpinnerHidesWhenReady() throws Exception {
        TvFragment tv = openXtream();
        click(tv.binding.lstCanalsRecycler, 0);
        assertEquals(server.baseUrl() + "/live/demo/demo123/101.ts", tv.currentStreamUrl);
        assertEquals(View.VISIBLE, tv.binding.linearPlayer.getVisibility());
        assertEquals("Demo News One", tv.binding.channelTitle.getText().toString());
        MoviesScreenTest.until("spinner hidden", () -> tv.binding.loadingProgressBar2.getVisibility() == View.GONE);
        assertEquals(Player.STATE_READY, tv.exoPlayer.getPlaybackState());
        assertEquals("no retry", 0, tv.playbackAttempts);
    }

    /** ExoPlayer retries the 404 itself (about 3 s of clock each time) before the listener gets the error. */
    @Test
    public void aStreamTheServerLacksIsRetriedOnceThenGivenUp() throws Exception {
        TvFragment tv = openXtream();
        click(tv.binding.lstCanalsRecycler, 0);
        TvFragment.startPlayback(tv, (ChannelItem) tv.channelList.get(0), server.baseUrl() + "/live/demo/demo123/999.ts");
        for (int i = 0; i < 200 && tv.playbackAttempts < 2; i++) {
            LivePlayerTest.advance(250);
            Thread.sleep(20);
        }
        assertEquals("retries used up", 2, tv.playbackAttempts);
        assertTrue(ShadowToast.showedToast("Video player reloaded"));
        assertEquals(View.GONE, tv.binding.loadingProgressBar2.getVisibility());
        assertEquals(Player.STATE_IDLE, tv.exoPlayer.getPlaybackState());
        assertEquals("the last channel's listener alone retried", server.baseUrl() + "/live/demo/demo123/999.ts",
                tv.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void leavingLiveTvReleasesItsPreviewPlayer() throws Exception {
        MainActivity activity = MainScreenTest.open();
        TvFragment tv = openLiveTv(activity);
        Thread playback = tv.exoPlayer.getPlaybackLooper().getThread();
        MoviesScreenTest.openMovies(activity);
        playback.join(2000);
        assertFalse("the released player's thread ends", playback.isAlive());
    }

    @Test
    public void panelButtonsPlayOpenShareAndGoFullscreen() throws Exception {
        TvFragment tv = openXtream();
        click(tv.binding.lstCanalsRecycler, 1);
        tv.pausePlayer();
        tv.binding.btnPlayChannel.performClick();
        assertTrue(tv.exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, tv.binding.btnPlayChannel.getVisibility());

        tv.binding.btnOpenExit.performClick();
        assertEquals("No suitable app found to open the URL " + tv.currentStreamUrl, ShadowToast.getTextOfLatestToast());

        tv.binding.btnShare.performClick();
        Intent chooser = shadowOf(tv.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("\ud83c\udfac Check out this channel on Fox IPTV Player: \n\ud83c\udfc6 Demo News Two\n"));
        assertTrue(text, text.contains("Watch it now: " + tv.currentStreamUrl));

        tv.binding.btnFullscreenChannel.performClick();
        Intent fullscreen = shadowOf(tv.requireActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("102", fullscreen.getStringExtra("stream_id"));
        assertEquals("Demo News Two", fullscreen.getStringExtra("title"));
        assertEquals(2, ((ArrayList<?>) fullscreen.getSerializableExtra("channels")).size());
    }

    @Test
    public void favouriteTogglesAndIsSaved() throws Exception {
        TvFragment tv = openXtream();
        click(tv.binding.lstCanalsRecycler, 0);
        tv.binding.addToFavorites.performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("101", prefs("favorites").getString("favorite_channels", null));
        assertEquals(R.drawable.ic_favorite_24, shadowOf(tv.binding.addToFavorites.getDrawable()).getCreatedFromResId());
        tv.binding.addToFavorites.performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs("favorites").getString("favorite_channels", null));
    }
}
