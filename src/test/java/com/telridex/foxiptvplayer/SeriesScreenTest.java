/*
 * Exercises the series fragment of the main screen against a local IptvServer. It covers category
 * lists, the saved category, the parental PIN for adult content, paging, the spinner after a
 * failed load, and seasons and episodes for Xtream and portal accounts, up to the VOD player
 * starting. openSeries opens the fragment with animation frames paused. openXtream first adds an
 * Xtream account and waits for the first category's rows. Helpers from TvScreenTest and
 * MoviesScreenTest click rows, read row text, enter the PIN, read preferences and wait. Assertions
 * read the fragment's bindings and fields and the server's request log, where every list, season,
 * link and stream request appears as a path.
 */
package com.telridex.foxiptvplayer;

import static com.telridex.foxiptvplayer.MoviesScreenTest.until;
import static com.telridex.foxiptvplayer.TvScreenTest.click;
import static com.telridex.foxiptvplayer.TvScreenTest.enterPin;
import static com.telridex.foxiptvplayer.TvScreenTest.prefs;
import static com.telridex.foxiptvplayer.TvScreenTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import app.iptv.ListUpdateContinuation;
import app.iptv.SeriesFragment;
import app.iptv.data.IptvSession;
import database.DatabaseHelper;
import kotlin.Unit;
import stubserver.IptvServer;

/** The Series screen, opened from the main screen's menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeriesScreenTest {
    IptvServer server;

    @Before
    public void start() {
        server = IptvServer.start(0);
        // The portal test waits for this key to become a 32-hex handshake token, so every test
        // starts from the same known value.
        IptvSession.deviceKey = "YOUR_PORTAL_TOKEN";
    }

    @After
    public void stop() {
        server.stop();
    }

    static SeriesFragment openSeries(MainActivity activity) {
        // The poster's drift animation repeats forever: frames run only as until() moves the clock.
        ShadowChoreographer.setPaused(true);
        // The menu click puts SeriesFragment into fragment_container; idling the looper commits
        // that transaction so findFragmentById can see it.
        activity.findViewById(R.id.menu_series).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SeriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    SeriesFragment openXtream() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        SeriesFragment series = openSeries(MainScreenTest.open());
        // "Signal Lost" is the first series of the first category, so its row proves that both
        // categories and the first page have loaded.
        until("first category's series", () -> rowText(series.binding.recyclerView, 0).equals("Signal Lost"));
        return series;
    }

    /** The title of a season or episode row. */
    static String title(RecyclerView list, int position) {
        // The view holder is null until the row is laid out; returning "" then lets until() keep
        // polling instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.textViewTitle)).getText().toString();
    }

    @Test
    public void withoutAccountThePlaceholderOffersToAddOne() throws Exception {
        SeriesFragment series = openSeries(MainScreenTest.open());
        // With no account stored, the fragment shows the placeholder, whose button starts
        // NewActivity.
        until("placeholder", () -> series.binding.placeholderNoData.getVisibility() == View.VISIBLE);
        series.binding.btnGoToAdd.performClick();
        Intent next = shadowOf(series.requireActivity()).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void xtreamCategoriesFillTheGridTheChosenOneIsSavedAndAdultAsksForThePin() throws Exception {
        // A stored parental password makes the adult category ask for a PIN.
        prefs("ParentalControlPrefs").edit().putString("password", "1234").commit();
        SeriesFragment series = openXtream();
        RecyclerView categories = series.binding.lstCatSeries;
        // Three categories, and the first holds three series.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(3, series.binding.recyclerView.getAdapter().getItemCount());

        click(categories, 1);
        until("documentaries", () -> rowText(series.binding.recyclerView, 0).equals("Cable Stories"));
        // Picking a category saves its id and title under genre_prefs; theSavedCategoryOpensFirst
        // relies on the same keys, with Documentary as id 21.
        assertEquals("21", prefs("genre_prefs").getString("genre_series_id", null));
        assertEquals("Documentary", prefs("genre_prefs").getString("genre_series_title", null));

        click(categories, 2);
        // The entered PIN matches the stored "1234", which lets the adult list load.
        enterPin("1234");
        until("adult series", () -> rowText(series.binding.recyclerView, 0).equals("After Hours"));
    }

    @Test
    public void aLaterPageIsAppendedAndAFailedLoadHidesTheSpinner() throws Exception {
        SeriesFragment series = openXtream();
        // Running the continuation directly delivers one more item as a later page; the grid going
        // from 3 to 4 shows pages are appended, not replaced.
        new ListUpdateContinuation(series, List.of(series.items.get(0)), null).invokeSuspend(Unit.INSTANCE);
        assertEquals(4, series.binding.recyclerView.getAdapter().getItemCount());

        // With the server gone, the next category click's request fails.
        server.stop();
        click(series.binding.lstCatSeries, 1);
        // The pause gives the background request time to fail; the check then needs both the
        // spinner hidden and the loading flag cleared.
        Thread.sleep(500);
        until("spinner hidden", () -> series.loadingProgressBar.getVisibility() == View.GONE && !series.loading);
    }

    @Test
    public void theSavedCategoryOpensFirst() throws Exception {
        // The saved id 21 makes Documentary load first instead of the first category.
        prefs("genre_prefs").edit().putString("genre_series_id", "21").commit();
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        SeriesFragment series = openSeries(MainScreenTest.open());
        until("documentaries", () -> rowText(series.binding.recyclerView, 0).equals("Cable Stories"));
    }

    @Test
    public void anXtreamSeriesShowsItsSeasonsAndEpisodes() throws Exception {
        SeriesFragment series = openXtream();
        click(series.binding.recyclerView, 0);
        // The series name is set at once on click, before the seasons arrive.
        assertEquals("Signal Lost", series.binding.nameTextView.getText().toString());
        until("seasons", () -> title(series.seasonsRecyclerView, 1).equals("Season 2"));
        assertEquals("Season 1", title(series.seasonsRecyclerView, 0));
        until("first season's episodes", () -> title(series.episodeRecyclerView, 1).equals("Static"));
        assertEquals(2, series.episodeRecyclerView.getAdapter().getItemCount());
        // The seasons come from get_series_info, with series_id=301 as the last parameter.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("action=get_series_info") && r.endsWith("series_id=301")));

        // Picking season 2 reloads the episodes: two for season 1, three for season 2.
        click(series.seasonsRecyclerView, 1);
        until("second season's episodes", () -> title(series.episodeRecyclerView, 0).equals("Back on Air"));
        assertEquals(3, series.episodeRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anAccountWithReservedCharactersGetsItsSeriesInfo() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("guest", server.baseUrl(), "", "", "guest", "p&ss #1", "Active", "", "0", "0", "", "1");
        SeriesFragment series = openSeries(MainScreenTest.open());
        until("first category's series", () -> rowText(series.binding.recyclerView, 0).equals("Signal Lost"));
        click(series.binding.recyclerView, 0);
        until("seasons", () -> title(series.seasonsRecyclerView, 1).equals("Season 2"));
    }

    /** Opens the VOD player the way the episode click asked for and waits for the stand-in to serve it. */
    void playsFromTheStandIn(SeriesFragment series, String path) throws Exception {
        // Takes the intent recorded by the episode click and builds the VOD activity from it.
        Intent play = shadowOf(series.requireActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivityVod.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(VideoPlayerActivityVod.class, play).setup();
        // The player counts as started only when the server logs the stream path.
        until("stream " + path, () -> server.requests().contains(path));
    }

    @Test
    public void anXtreamEpisodePlaysInTheVodPlayer() throws Exception {
        SeriesFragment series = openXtream();
        click(series.binding.recyclerView, 0);
        until("episodes", () -> title(series.episodeRecyclerView, 1).equals("Static"));
        click(series.episodeRecyclerView, 1);
        // peek leaves the intent in place for playsFromTheStandIn to take.
        Intent play = shadowOf(series.requireActivity()).peekNextStartedActivity();
        // Xtream episodes play from baseUrl/series/<user>/<pass>/<episode id>.mp4, here episode
        // 30112 titled "Static".
        assertEquals(server.baseUrl() + "/series/demo/demo123/30112.mp4", play.getStringExtra("url"));
        assertEquals("Static", play.getStringExtra("title"));
        playsFromTheStandIn(series, "/series/demo/demo123/30112.mp4");
    }

    @Test
    public void portalCategoriesSeriesPagesSeasonsAndAnEpisodePlays() throws Exception {
        PortalLoginTest.savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainActivity activity = MainScreenTest.open();
        // Portal requests carry the handshake token, so the handshake must finish before the
        // series screen opens.
        until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        SeriesFragment series = openSeries(activity);
        // Portal series come in pages; five items means both page 1 and page 2 (p=2) have loaded.
        until("two pages of series", () -> series.items.size() == 5);
        assertEquals(4, series.binding.lstCatSeries.getAdapter().getItemCount());
        // The portal category list puts "All" ahead of its three categories, giving four.
        assertEquals("All", rowText(series.binding.lstCatSeries, 0));
        assertEquals(5, series.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("type=series&action=get_ordered_list") && r.endsWith("&p=2")));

        click(series.binding.recyclerView, 0);
        // For a portal, seasons come from get_ordered_list with movie_id=301, not from
        // get_series_info.
        until("seasons by movie_id", () -> title(series.seasonsRecyclerView, 1).equals("Season 2"));
        click(series.seasonsRecyclerView, 1);
        until("the season's three episodes", () -> title(series.episodeRecyclerView, 2).equals("Season 2"));
        assertEquals(3, series.episodeRecyclerView.getAdapter().getItemCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("type=series&action=get_ordered_list") && r.contains("movie_id=301&")));

        click(series.episodeRecyclerView, 2);
        // The episode click first asks the portal for a link through create_link and starts the
        // player only after the reply, so this polls for the intent.
        until("create_link", () -> shadowOf(series.requireActivity()).peekNextStartedActivity() != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("action=create_link&cmd=/media/series/301/2&series=3")));
        // The created link serves from /portal-stream/<device key>/series/30123.mp4 on the same
        // server, so the handshake token is part of the stream path.
        playsFromTheStandIn(series, "/portal-stream/" + IptvSession.deviceKey + "/series/30123.mp4");
    }
}
