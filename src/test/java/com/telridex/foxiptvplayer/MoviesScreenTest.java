/*
 * Opens the Movies fragment from the main screen's menu and checks categories, paging, the
 * parental PIN, details and playback against a local IptvServer. Each test starts a server and
 * resets the static IptvSession.deviceKey, which an earlier test's handshake may have changed.
 * openMovies pauses frame callbacks, so this class's until() polls by advancing the looper clock
 * in 20 ms steps rather than only idling. Category choices are stored in genre_prefs and read back
 * the next time the screen opens.
 */
package com.telridex.foxiptvplayer;

import static com.telridex.foxiptvplayer.TvScreenTest.click;
import static com.telridex.foxiptvplayer.TvScreenTest.enterPin;
import static com.telridex.foxiptvplayer.TvScreenTest.prefs;
import static com.telridex.foxiptvplayer.TvScreenTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import app.iptv.MoviesFragment;
import app.iptv.UpdateChannelsCoroutine;
import app.iptv.data.IptvSession;
import database.DatabaseHelper;
import kotlin.Unit;
import stubserver.IptvServer;

/** The Movies screen, opened from the main screen's menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesScreenTest {
    IptvServer server;

    @Before
    public void start() {
        server = IptvServer.start(0);
        // This fixed value doesn't match the 32 hex digits the portal test waits for, so that wait
        // passes only after a handshake writes a new key.
        IptvSession.deviceKey = "YOUR_PORTAL_TOKEN";
    }

    @After
    public void stop() {
        server.stop();
    }

    static MoviesFragment openMovies(MainActivity activity) {
        // The poster's drift animation repeats forever: from here on frames run only as until() moves the clock.
        ShadowChoreographer.setPaused(true);
        // Opens the fragment through the menu button, and idling lets the transaction commit
        // before the fragment is looked up.
        activity.findViewById(R.id.menu_movies).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms of looper time and 50 ms of real sleep: about 6 s of UI time
        // within about 15 s of real time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(what, done.getAsBoolean());
    }

    MoviesFragment openXtream() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        MoviesFragment movies = openMovies(MainScreenTest.open());
        // Waits until the first category's first movie is shown, so callers start from a loaded
        // list.
        until("first category's movies", () -> rowText(movies.binding.lstMovies, 0).equals("The Test Pattern"));
        return movies;
    }

    @Test
    public void withoutAccountThePlaceholderOffersToAddOne() throws Exception {
        MoviesFragment movies = openMovies(MainScreenTest.open());
        until("placeholder", () -> movies.binding.placeholderNoData.getVisibility() == View.VISIBLE);
        movies.binding.btnGoToAdd.performClick();
        Intent next = shadowOf(movies.requireActivity()).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void xtreamCategoriesAreListedAndAClickLoadsAndSavesOne() throws Exception {
        MoviesFragment movies = openXtream();
        // The test server returns three categories and three movies in the first one.
        assertEquals(3, movies.binding.lstCatMovies.getAdapter().getItemCount());
        assertEquals(3, movies.binding.lstMovies.getAdapter().getItemCount());
        click(movies.binding.lstCatMovies, 1);
        until("Comedy movies", () -> rowText(movies.binding.lstMovies, 0).equals("Buffering"));
        assertEquals(2, movies.binding.lstMovies.getAdapter().getItemCount());
        // The clicked category's id and title are saved, and the next test relies on this to open
        // that category first.
        assertEquals("11", prefs("genre_prefs").getString("genre_movies_id", null));
        assertEquals("Comedy", prefs("genre_prefs").getString("genre_movies_title", null));
    }

    @Test
    public void theSavedCategoryOpensFirst() throws Exception {
        // With the Comedy id saved before opening, Comedy is loaded first instead of the first
        // category in the list.
        prefs("genre_prefs").edit().putString("genre_movies_id", "11").commit();
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        MoviesFragment movies = openMovies(MainScreenTest.open());
        until("Comedy movies", () -> rowText(movies.binding.lstMovies, 0).equals("Buffering"));
    }

    @Test
    public void aLaterPageIsAppendedAndAFailedLoadHidesTheSpinner() throws Exception {
        MoviesFragment movies = openXtream();
        // Runs the paging coroutine's body directly on the test thread with a one-item page, so
        // the list grows from 3 to 4 with no wait.
        new UpdateChannelsCoroutine(movies, List.of(movies.items.get(0)), null).invokeSuspend(Unit.INSTANCE);
        assertEquals(4, movies.binding.lstMovies.getAdapter().getItemCount());

        // With the server stopped, the load started by the category click must fail.
        server.stop();
        click(movies.binding.lstCatMovies, 1);
        // Gives the failing load time to start, so the poll isn't met by the state from before
        // loading began.
        Thread.sleep(500);
        until("spinner hidden", () -> movies.loadingProgressBar.getVisibility() == View.GONE && !movies.isLoading);
    }

    @Test
    public void anAdultCategoryLoadsOnlyWithTheParentalPin() throws Exception {
        // PIN 1234 is stored before opening, and the category at index 2 asks for it.
        prefs("ParentalControlPrefs").edit().putString("password", "1234").commit();
        MoviesFragment movies = openXtream();
        click(movies.binding.lstCatMovies, 2);
        enterPin("0000");
        until("the dialog's answer", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Your PIN code is incorrect", ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows the toast and leaves the previous category's movies in place.
        assertEquals("The Test Pattern", rowText(movies.binding.lstMovies, 0));

        click(movies.binding.lstCatMovies, 2);
        enterPin("1234");
        until("adult movies", () -> rowText(movies.binding.lstMovies, 0).equals("After Hours"));
        // The adult category's id is saved only once the correct PIN lets it load.
        assertEquals("10", prefs("genre_prefs").getString("genre_movies_id", null));
    }

    @Test
    public void portalCategoriesAndMoviesPageByPage() throws Exception {
        PortalLoginTest.savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainActivity activity = MainScreenTest.open();
        Await.until("handshake", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        MoviesFragment movies = openMovies(activity);
        // Six items come in two pages, and the p=2 request checked below shows the second page was
        // fetched.
        until("two pages of movies", () -> movies.items.size() == 6);
        assertEquals(4, movies.binding.lstCatMovies.getAdapter().getItemCount());
        // The portal list puts an All category first, making four in total.
        assertEquals("All", rowText(movies.binding.lstCatMovies, 0));
        assertEquals(6, movies.binding.lstMovies.getAdapter().getItemCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("type=vod&action=get_ordered_list") && r.endsWith("&p=2")));

        click(movies.binding.lstMovies, 1);
        assertEquals("Null Packet", movies.binding.nameTextView.getText().toString());
        // A portal movie keeps the server's media path rather than a full URL, and the stream is
        // then reached through create_link.
        assertEquals("/media/vod/202.mkv", movies.getSelectedItem().url);
        movies.binding.btnPlayMovie.performClick();
        // The VOD player is built from the intent the play button started.
        Robolectric.buildActivity(VideoPlayerActivityVod.class, shadowOf(activity).getNextStartedActivity()).setup();
        until("create_link stream", () -> server.requests().contains("/portal-stream/" + IptvSession.deviceKey + "/vod/202.mkv"));
    }

    @Test
    public void aMovieClickShowsItsDetailsAndPoster() throws Exception {
        MoviesFragment movies = openXtream();
        click(movies.binding.lstMovies, 0);
        // The details pane is fully faded in after the click.
        assertEquals(1f, movies.binding.scrollDetails.getAlpha(), 0f);
        assertEquals(View.VISIBLE, movies.binding.btnPlayMovie.getVisibility());
        assertEquals("The Test Pattern", movies.binding.nameTextView.getText().toString());
        assertEquals("Description: A signal goes missing.", movies.binding.descriptionTextView.getText().toString());
        assertEquals("Year: 2021", movies.binding.yearTextView.getText().toString());
        assertEquals("IMDb Rating: 7.1", movies.binding.ratingImdbTextView.getText().toString());
        assertEquals("Director: A. Director", movies.binding.directorTextView.getText().toString());
        assertEquals("Actors: Actor One, Actor Two", movies.binding.actorsTextView.getText().toString());
        // The poster is fetched from the server under the movie's id 201.
        until("poster requested", () -> server.requests().contains("/logo/201.png"));
    }

    @Test
    public void playOpensTheVodPlayerWithTheMovie() throws Exception {
        MoviesFragment movies = openXtream();
        click(movies.binding.lstMovies, 1);
        movies.binding.btnPlayMovie.performClick();
        Intent play = shadowOf(movies.requireActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivityVod.class.getName(), play.getComponent().getClassName());
        assertEquals("202", play.getStringExtra("id"));
        assertEquals("Null Packet", play.getStringExtra("title"));
        assertEquals("mkv", play.getStringExtra("container_extension"));
        assertEquals("movie", play.getStringExtra("stream_type"));
        Robolectric.buildActivity(VideoPlayerActivityVod.class, play).setup();
        // The Xtream movie URL is built from the account's credentials, the movie id and its
        // container extension.
        until("movie stream", () -> server.requests().contains("/movie/demo/demo123/202.mkv"));
    }

    @Test
    public void theExternalPlayerGetsTheStreamUrlOrTheToastSaysNoneAnswers() throws Exception {
        MoviesFragment movies = openXtream();
        click(movies.binding.lstMovies, 0);
        String url = server.baseUrl() + "/movie/demo/demo123/201.mp4";
        assertEquals(View.VISIBLE, movies.binding.btnOpenExit.getVisibility());
        movies.binding.btnOpenExit.performClick();
        // With no app able to handle the VIEW intent, the button only shows this toast naming the
        // URL.
        assertEquals("No suitable app found to open the URL " + url, ShadowToast.getTextOfLatestToast());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);
        movies.binding.btnOpenExit.performClick();
        Intent view = shadowOf(movies.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
        // The intent carries the stream URL and the generic video type that the registered filter
        // matches.
        assertEquals("video/*", view.getType());
    }
}
