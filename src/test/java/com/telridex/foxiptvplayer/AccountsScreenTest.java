/*
 * Drives the accounts screens through Robolectric against a local server started for each test.
 * Results are checked in the database rather than the UI: active reads one column of the active
 * account row. Work that finishes off the main thread is waited on with Await.until, and the work
 * that dialog clicks post is flushed by idling the main looper. Each test seeds its own accounts
 * with addAccount, whose call order decides which account starts out active.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;
import com.telridex.foxiptvplayer.activity.tools.AddIPTVSecureLinkActivity;
import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;


import crypto.StringEncryptor;
import database.DatabaseHelper;
import stubserver.IptvServer;

/** The accounts screen (NewActivity) and the add screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreenTest {
    IptvServer server;
    Application app;
    DatabaseHelper db;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        // startSyncServer comes from AddPlaylistTest, so both test classes use the same server
        // setup.
        server = AddPlaylistTest.startSyncServer(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns null when no row is active, which the removal test relies on. The column name is
     * spliced into the SQL, so only fixed column names should be passed.
     */
    String active(String column) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + column + " FROM user_info WHERE is_active = ?", new String[]{"1"})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static void type(android.app.Activity activity, int id, String text) {
        AddPlaylistTest.type(activity, id, text);
    }

    @Test
    public void headerMenuOpensTheAccountsScreen() {
        MainActivity main = MainScreenTest.open();
        main.findViewById(R.id.l_add_user).performClick();
        // Item 1 of the header's popup opens the accounts screen. The click goes straight to the
        // shadow's listener, so the popup never has to be shown.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1));
        assertEquals(NewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    NewActivity openAccounts() throws Exception {
        NewActivity activity = Robolectric.buildActivity(NewActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.userListView);
        // A non-null adapter is taken as the sign that the saved users have been loaded into the
        // list.
        Await.until("users listed", () -> list.getAdapter() != null);
        return activity;
    }

    void chooseOption(NewActivity activity, String name, int option) {
        ListView list = activity.findViewById(R.id.userListView);
        int row = 0;
        // Rows are matched by text that starts with the name and a comma, as in 'Home, ...'. When
        // no row matches, the loop walks off the end and getItem throws.
        while (!list.getAdapter().getItem(row).toString().startsWith(name + ", ")) {
            row++;
        }
        // Clicking a row opens the options dialog, whose item index picks the action: the tests
        // use 0 to switch and 1 to remove.
        list.performItemClick(null, row, row);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        // Idling runs the work the click posted before the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingToAPortalUserMakesItActive() throws Exception {
        // Home is added last, so it is the active account and Portal has to be switched to.
        db.addAccount("Portal", server.baseUrl(), "", "", "00:1A:79:00:00:01", "", "", "Unlimited", "", "", "", "");
        db.addAccount("Home", server.baseUrl(), "80", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        NewActivity activity = openAccounts();
        assertEquals(2, ((ListView) activity.findViewById(R.id.userListView)).getAdapter().getCount());
        chooseOption(activity, "Portal", 0);
        assertEquals("00:1A:79:00:00:01", active("username"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingAUserDeletesItsRow() throws Exception {
        db.addAccount("Home", server.baseUrl(), "80", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        NewActivity activity = openAccounts();
        chooseOption(activity, "Home", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With its only account removed, no row is active, so active returns null.
        assertNull(active("username"));
        assertEquals(0, ((ListView) activity.findViewById(R.id.userListView)).getAdapter().getCount());
        assertEquals(app.getString(R.string.User_removed_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void macPortalIsAddedWithItsExpiry() throws Exception {
        AddMACIdActivity activity = Robolectric.buildActivity(AddMACIdActivity.class).setup().get();
        type(activity, R.id.nameEditText, "Portal");
        type(activity, R.id.macEditText, "00:1A:79:00:00:02");
        type(activity, R.id.urlEditText, server.baseUrl());
        activity.findViewById(R.id.addButton).performClick();
        // The portal is saved asynchronously, so the test polls until the entered value becomes
        // the active username.
        Await.until("portal saved", () -> "00:1A:79:00:00:02".equals(active("username")));
        assertEquals("Unlimited", active("exp_date"));
        assertEquals("This playlist is added.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secureLinkCarriesTheEncodedLogin() throws Exception {
        AddIPTVSecureLinkActivity activity = Robolectric.buildActivity(AddIPTVSecureLinkActivity.class).setup().get();
        // Each login part is encoded with encrypt, the same encoding that transform reads back.
        // The assertion below shows that the saved url is the link without its query.
        type(activity, R.id.urlEditText, server.baseUrl() + "/?username=" + StringEncryptor.encrypt("trial")
                + "&password=" + StringEncryptor.encrypt("trial123"));
        activity.findViewById(R.id.addButton).performClick();
        Await.until("account saved", () -> "trial".equals(active("username")));
        assertEquals(server.baseUrl(), active("url"));
    }

    ListView accountsOfDevice(String id, int count) throws Exception {
        AddFromId activity = Robolectric.buildActivity(AddFromId.class).setup().get();
        type(activity, R.id.DeviceIdEditText, id);
        activity.findViewById(R.id.getDateButton).performClick();
        ListView list = activity.findViewById(R.id.userListViewId);
        Await.until("accounts listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void accountsSavedUnderADeviceIdAreListedAndAdded() throws Exception {
        // The server lists two accounts for this device id; picking the first row saves it as the
        // active account.
        ListView list = accountsOfDevice("demo-device-1", 2);
        list.performItemClick(null, 0, 0);
        Await.until("account saved", () -> "demo".equals(active("username")));
    }

    @Test
    public void portalAddedBySecureLinkIsReadBackByDeviceId() throws Exception {
        AddIPTVSecureLinkActivity activity = Robolectric.buildActivity(AddIPTVSecureLinkActivity.class).setup().get();
        // The empty password parameter makes this a portal account.
        type(activity, R.id.urlEditText, server.baseUrl() + "/?username=" + StringEncryptor.encrypt("00:1A:79:00:00:02") + "&password=");
        activity.findViewById(R.id.addButton).performClick();
        // The test waits for both the upload request and the local save, because the read-back
        // below goes through the server.
        Await.until("portal saved and uploaded", () -> server.requests().contains("/accounts") && active("username") != null);
        // The device id is changed only after the upload, and the listing is then requested by the
        // id test-device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other-device");
        String account = accountsOfDevice("test-device", 1).getAdapter().getItem(0).toString();
        // A listed account reads as its fields joined by ', ': the same value as name and
        // username, an empty password, the url, then the expiry Unlimited.
        assertEquals("00:1A:79:00:00:02, 00:1A:79:00:00:02, , " + server.baseUrl() + ", Unlimited", account);
    }

    @Test
    public void unknownDeviceIdShowsTheFailure() throws Exception {
        AddFromId activity = Robolectric.buildActivity(AddFromId.class).setup().get();
        type(activity, R.id.DeviceIdEditText, "nobody");
        activity.findViewById(R.id.getDateButton).performClick();
        // An unknown id ends with the failure toast; the test waits until that text appears.
        Await.until("failure toast", () -> "Failed to fetch data from server".equals(ShadowToast.getTextOfLatestToast()));
    }
}
