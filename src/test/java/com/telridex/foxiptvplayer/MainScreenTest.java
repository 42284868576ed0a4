/*
 * Opens MainActivity under Robolectric and checks the header, the clock and the main-menu actions
 * against rows written straight into user_info through DatabaseHelper. open() builds the activity
 * and idles the main looper so that posted work has run. clickPositive() presses OK on the latest
 * AlertDialog and idles again so the effects of its handler can be seen. Other test classes reuse
 * open() and text() to reach the main screen.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telridex.foxiptvplayer.activity.tools.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(MainActivity activity, int id) {
        // The cast requires the id to name a TextView, or a subclass of it, in the main layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAccountTheHeaderKeepsItsDefaultsAndTheClockTicks() throws Exception {
        MainActivity activity = open();
        assertEquals(activity.getString(R.string.no_user), text(activity, R.id.tInfoUser));
        assertEquals(activity.getString(R.string.add_playlist_hint), text(activity, R.id.tInfoUsername));
        // With no account present, the date and time must still be filled in right after opening.
        assertFalse(text(activity, R.id.date).isEmpty());
        String time = text(activity, R.id.time);
        assertFalse(time.isEmpty());
        // The clock runs on real time, so a real sleep of more than a second is needed before the
        // shown text must have changed.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(time, text(activity, R.id.time));
    }

    @Test
    public void activeXtreamAccountFillsTheHeader() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both rows are marked Active; the header must show alice, the one added last, with 3 from
        // its last argument as the connection limit.
        db.addAccount("old", "http://old.example", "80", "443", "olduser", "pw", "Active", "1798718400", "0", "0",
                "1700000000", "1");
        db.addAccount("home", "http://iptv.example", "80", "443", "alice", "secret", "Active", "1798718400", "0", "0",
                "1700000000", "3");
        MainActivity activity = open();
        assertEquals(" alice | Max connections : 3", text(activity, R.id.tInfoUser));
        // The expiry, stored as epoch seconds, is shown as a year-month-day date.
        assertEquals("Expiration date : 2026-12-31", text(activity, R.id.tInfoUsername));
    }

    static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that work posted by the button's handler has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchDnsPointsTheActiveAccountAtTheNewServer() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addAccount("home", "http://old.example", "80", "443", "alice", "secret", "Active", "", "0", "0", "", "1");
        // Gives the active network the INTERNET capability, so the app treats the device as online
        // when the DNS switch is chosen.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        MainActivity activity = open();
        activity.findViewById(R.id.l_add_user).performClick();
        // Calls the popup's listener directly with item index 2, the entry this test uses to
        // switch the DNS.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // The dialog's input starts with the active account's current URL.
        assertEquals("http://old.example", input.getText().toString());
        input.setText("http://new.example:8080");
        clickPositive();
        // Reads the active row straight from the database, showing the new URL was stored with its
        // port.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT url FROM user_info WHERE is_active = ?", new String[]{"1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("http://new.example:8080", c.getString(0));
        }
    }

    @Test
    public void exitAsksFirstAndThenFinishesAndTheClockStops() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_exit).performClick();
        // The exit button only asks; the activity keeps running until the dialog is confirmed.
        assertFalse(activity.isFinishing());
        clickPositive();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity must cancel its clock timer, which assertCancelled checks by
        // scheduling on it.
        LivePlayerTest.assertCancelled(activity.timer);
    }

    @Test
    public void settingsButtonOpensTheSettingsScreenWhereTheParentalPinIsSet() {
        MainActivity main = open();
        main.findViewById(R.id.btn_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The old PIN is empty because none is set yet, and the new PIN and its confirmation
        // match, so 4321 is stored under password.
        SettingsAndConvertTest.setPin(settings, "", "4321", "4321");
        assertEquals("4321", TvScreenTest.prefs("ParentalControlPrefs").getString("password", null));
    }
}
