/*
 * Drives the add-playlist screens under Robolectric against a local IptvServer and checks three
 * things: what lands in the user_info table, what the server receives and which screen comes next.
 * Each test starts a server on a free port, points the account-sync backend at it and fixes the
 * device id. An account the app uploads can then be read back through the server's lookup endpoint
 * with that same id. The helpers fill the form fields and press add, and the work then runs on
 * other threads, so results are polled with Await.until, which also runs the main looper. A
 * refusal shows as the not-working toast followed by a restart of MainActivity.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.EditText;

import com.telridex.foxiptvplayer.activity.tools.AddM3UActivity;
import com.telridex.foxiptvplayer.activity.tools.AddXtreamActivity;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import app.iptv.data.AccountSync;
import database.DatabaseHelper;
import stubserver.IptvServer;

/** Adding a playlist by Xtream login or M3U URL, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddPlaylistTest {
    /**
     * Started in start() and stopped in stop() for every test, so no request log carries over from
     * one test to the next.
     */
    IptvServer server;
    Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startSyncServer(app);
    }

    /** The server stand-in, also set as the account-sync backend of a device with id test-device. */
    static IptvServer startSyncServer(Application app) throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl() then carries that port, which is
        // why every URL below is built from it.
        IptvServer server = IptvServer.start(0);
        // commit() writes the preference synchronously, so the backend URL is in place before any
        // activity under test reads it.
        app.getSharedPreferences(AccountSync.PREFS, 0).edit().putString(AccountSync.KEY_URL, server.baseUrl()).commit();
        // uploadedAccounts() sends this same id, so its lookup finds whatever the app uploaded for
        // this device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        return server;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The found view is cast to EditText, so the id must name an EditText in that activity's
     * layout or the cast throws.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the username of a row flagged is_active = 1, or null when none is active; if several
     * rows are flagged, only the first one returned is read.
     */
    String activeUser() {
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT username FROM user_info WHERE is_active = ?", new String[]{"1"})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Asks the server which accounts it holds for test-device and returns the raw response body;
     * callers only search it for a username fragment.
     */
    String uploadedAccounts() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/accounts/lookup"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"id\":\"test-device\"}")).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Drains started intents, skipping any other activity, until one targets MainActivity; if the
     * queue empties first, next is null and the assertion fails.
     */
    void assertMainScreenRestarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("MainActivity restarted", next != null);
    }

    /**
     * The activity is built and set up synchronously, but the click hands the login to background
     * work, so callers must poll for its outcome.
     */
    void loginXtream(String name, String username, String password) {
        AddXtreamActivity activity = Robolectric.buildActivity(AddXtreamActivity.class).setup().get();
        type(activity, R.id.nameEditText, name);
        type(activity, R.id.urlEditText, server.baseUrl());
        type(activity, R.id.usernameEdite, username);
        type(activity, R.id.passwordEdite, password);
        activity.findViewById(R.id.addButton).performClick();
    }

    void addM3u(String url) {
        AddM3UActivity activity = Robolectric.buildActivity(AddM3UActivity.class).setup().get();
        type(activity, R.id.nameEditText, "List");
        type(activity, R.id.urlEditText, url);
        activity.findViewById(R.id.addButton).performClick();
    }

    /** The "not working" toast, and the main screen back. */
    void assertRefusedWithTheToast() throws InterruptedException {
        // The expected text is read from the app's own resources, so the check matches whatever
        // string the app shows in the test's locale.
        String message = app.getString(R.string.this_playlist_not_working_Please_try_another_URL);
        Await.until("toast", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertMainScreenRestarted();
    }

    @Test
    public void xtreamLoginSavesTheAccountAndUploadsIt() throws Exception {
        // The save and the upload are polled separately because the upload can finish after the
        // row is written.
        loginXtream("Home", "trial", "trial123");
        Await.until("account saved", () -> "trial".equals(activeUser()));
        Await.until("account uploaded", () -> {
            try {
                // A failed request counts as not done yet, so the poll keeps retrying instead of
                // failing on the first exception.
                return uploadedAccounts().contains("\"username\":\"trial\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertMainScreenRestarted();
    }

    @Test
    public void m3uUrlOfAnXtreamAccountSavesIt() throws Exception {
        // The get.php link carries username and password in its query, and the test expects an
        // account for demo to be saved from it, not a bare playlist.
        addM3u(server.baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus");
        Await.until("account saved", () -> "demo".equals(activeUser()));
        MainActivity main = MainScreenTest.open();
        // The header puts a space before the username and then shows the connection limit, here 1.
        assertEquals(" demo | Max connections : 1", MainScreenTest.text(main, R.id.tInfoUser));
    }

    @Test
    public void wrongPasswordBringsTheMainScreenBackWithTheToast() throws Exception {
        loginXtream("Home", "demo", "wrong");
        assertRefusedWithTheToast();
        // The server refused the login, so no row may have become active.
        assertNull(activeUser());
    }

    @Test
    public void aPlaylistFileWithoutLoginIsRefusedAndTheActiveAccountStays() throws Exception {
        // An active demo account exists before the attempt, so the last assertion shows that a
        // refused link leaves it active.
        new DatabaseHelper(app).addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        // A link to a single stream file has no get.php query to take a login from, and the add is
        // refused.
        addM3u(server.baseUrl() + "/live/demo/demo123/101.m3u8");
        assertRefusedWithTheToast();
        assertEquals("demo", activeUser());
    }

    @Test
    public void aLinkWhoseServerAnswersNoAccountBringsTheMainScreenBackWithTheToast() throws Exception {
        // Same path as above with a query string added; the refusal must look the same.
        addM3u(server.baseUrl() + "/live/demo/demo123/101.m3u8?token=1");
        assertRefusedWithTheToast();
    }

    @Test
    public void credentialsWithReservedCharactersLogInAndPlay() throws Exception {
        // The password holds &, a space and #, each of which would split or cut a URL if left
        // unencoded.
        loginXtream("Guest", "guest", "p&ss #1");
        Await.until("account saved", () -> "guest".equals(activeUser()));
        TvFragment tv = TvScreenTest.openLiveTv();
        // Channels can only list after a working login, which shows the password reached the API
        // intact.
        Await.until("channels", () -> TvScreenTest.rowText(tv.binding.lstCanalsRecycler, 0).equals("Demo News One"));
        TvScreenTest.click(tv.binding.lstCanalsRecycler, 0);
        // Traced: & becomes %26, the space %20 and # %23, giving p%26ss%20%231 in the stream path
        // the player requests.
        Await.until("stream served", () -> server.requests().contains("/live/guest/p%26ss%20%231/101.ts"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Only the name is typed, so the URL field stays empty.
        AddM3UActivity activity = Robolectric.buildActivity(AddM3UActivity.class).setup().get();
        type(activity, R.id.nameEditText, "List");
        activity.findViewById(R.id.addButton).performClick();
        assertEquals("Please enter both name and URL", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any navigation, so no activity may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
