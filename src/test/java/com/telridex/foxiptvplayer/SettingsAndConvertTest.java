/*
 * Covers the settings activity's dialogs and the convert activity through Robolectric, with no
 * server involved. click presses a button, runs the main looper and returns the newest dialog.
 * setPin fills the three fields of the parental dialog and confirms it, and savedPin reads the
 * stored password back. The converter tests type a link, press convert and parse the output as a
 * Uri. Applying StringEncryptor.transform to its username and password parameters must give back
 * the values that were entered.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telridex.foxiptvplayer.activity.tools.ConvertActivity;
import com.telridex.foxiptvplayer.activity.tools.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import crypto.StringEncryptor;

/** The settings screen (parental PIN, rating, update check) and the link converter. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndConvertTest {

    /**
     * Idling runs the click's posted work so the dialog is shown before getLatestDialog reads it.
     */
    static Dialog click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each call opens a fresh dialog; its positive button validates the fields, shows a toast and
     * saves only on success.
     */
    static void setPin(SettingActivity activity, String old, String pin, String confirm) {
        Dialog dialog = click(activity, R.id.btnParentalControl);
        ((EditText) dialog.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.etNewPassword)).setText(pin);
        ((EditText) dialog.findViewById(R.id.etConfirmPassword)).setText(confirm);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static String savedPin(SettingActivity activity) {
        // Mode 0 is MODE_PRIVATE; the null default marks that no PIN was ever saved.
        return activity.getSharedPreferences("ParentalControlPrefs", 0).getString("password", null);
    }

    @Test
    public void parentalPinIsSetAndThenNeedsTheOldOne() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The confirm field differs from the new PIN, so nothing is stored.
        setPin(activity, "", "1234", "1235");
        assertEquals("New password and confirm password do not match", ShadowToast.getTextOfLatestToast());
        assertNull(savedPin(activity));
        // The first PIN needs no old password because none is stored yet.
        setPin(activity, "", "1234", "1234");
        assertEquals("Password reset successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", savedPin(activity));
        // A wrong old password leaves "1234" in place.
        setPin(activity, "0000", "5678", "5678");
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", savedPin(activity));
    }

    @Test
    public void ratingFillsTheStarsUpToTheChosenOneAndOpensTheStore() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Dialog dialog = click(activity, R.id.btnRateUs);
        dialog.findViewById(R.id.star3).performClick();
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < 5; i++) {
            // Clicking star3 (index 2) fills indexes 0 to 2 and leaves indexes 3 and 4 as
            // outlines.
            int expected = i <= 2 ? R.drawable.ic_star_filled : R.drawable.ic_star_outline;
            assertEquals(expected, shadowOf(((ImageView) dialog.findViewById(stars[i])).getDrawable()).getCreatedFromResId());
        }
        // Choosing a star also opens the store page with ACTION_VIEW.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void updateCheckShowsTheVersionAndOpensTheStorePage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Dialog dialog = click(activity, R.id.btnCheckUpdate);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message starts with the app_version label, ": 1.0" and a newline.
        assertTrue(message, message.startsWith(activity.getString(R.string.app_version) + ": 1.0\n"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void m3uUrlBecomesASecureLinkThatCanBeCopied() {
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        activity.m3uUrlEditText.setText("http://iptv.example:8080/get.php?username=demo&password=demo123&type=m3u");
        activity.findViewById(R.id.addButton1).performClick();
        Uri link = Uri.parse(activity.m3uLinkText.getText().toString());
        // The encoded authority keeps the source link's host and port unchanged.
        assertEquals("iptv.example:8080", link.getEncodedAuthority());
        assertEquals("demo", StringEncryptor.transform(link.getQueryParameter("username")));
        assertEquals("demo123", StringEncryptor.transform(link.getQueryParameter("password")));
        activity.findViewById(R.id.btnCopyLinkM3U).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Copy puts exactly the shown link text on the clipboard.
        assertEquals(link.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void portalAndMacBecomeASecureLinkWithAnEmptyPassword() {
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        // tab2 switches to the portal/MAC form, which has its own fields and convert button.
        activity.findViewById(R.id.tab2).performClick();
        activity.macUrlEditText.setText("http://portal.example/c/");
        activity.macAddressEditText.setText("00:1A:79:00:00:01");
        activity.findViewById(R.id.addButton2).performClick();
        Uri link = Uri.parse(activity.macLinkText.getText().toString());
        assertEquals("00:1A:79:00:00:01", StringEncryptor.transform(link.getQueryParameter("username")));
        // The MAC link carries an empty, unencrypted password parameter.
        assertEquals("", link.getQueryParameter("password"));
    }
}
