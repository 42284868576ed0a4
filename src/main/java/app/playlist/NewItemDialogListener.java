/*
 * Acts on the choice made in the options dialog for one saved user entry. The entry is a single
 * string split on comma-space into name, username, password, host and expiry. Choice 0 with an
 * empty password stores the entry as an account, clears cached categories and genre preferences,
 * and restarts at MainActivity. With a password, choice 0 instead builds an Xtream get.php link
 * and hands it to PlaylistValidateTask. Choice 1 opens a confirmation dialog whose yes button
 * passes the fields to RemoveUserDialogListener, and other choices do nothing.
 */
package app.playlist;
import kotlin.text.StringsKt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.telridex.foxiptvplayer.MainActivity;
import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import app.iptv.data.IptvSession;
import app.iptv.data.PlaylistValidateTask;
import app.ui.CancelDialogListener;
import database.DatabaseHelper;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handles the options dialog of a saved user entry ("name, username, password, host, expDate"):
 * 0 opens it, 1 asks to remove it.
 */
public final class NewItemDialogListener implements DialogInterface.OnClickListener {
    public final NewActivity activity;
    public final String selectedItem;

    public NewItemDialogListener(NewActivity activity, String selectedItem) {
        this.activity = activity;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NewActivity newActivity = this.activity;
        String selectedItem = this.selectedItem;
        if (which != 0) {
            if (which == 1) {
                // The entry must split into at least five parts, or the get calls throw
                // IndexOutOfBoundsException; the same holds in the open branch below.
                List<String> parts = StringsKt.split(selectedItem, new String[]{", "}, false, 0);
                String name = parts.get(0);
                String username = parts.get(1);
                String password = parts.get(2);
                String host = parts.get(3);
                String expDate = parts.get(4);
                AlertDialog.Builder builder = new AlertDialog.Builder(newActivity);
                builder.setTitle(newActivity.getString(R.string.confirm_removal));
                builder.setMessage(newActivity.getString(R.string.want_to_remove_this_user));
                builder.setPositiveButton(newActivity.getString(R.string.Yes), new RemoveUserDialogListener(newActivity, username, password, host, selectedItem));
                // The negative button gets a CancelDialogListener built with 2, and nothing is
                // removed on that path.
                builder.setNegativeButton(newActivity.getString(R.string.No), new CancelDialogListener(2));
                builder.create().show();
                return;
            }
            return;
        }
        List<String> parts = StringsKt.split(selectedItem, new String[]{", "}, false, 0);
        String name = parts.get(0);
        String username = parts.get(1);
        String password = parts.get(2);
        String host = parts.get(3);
        String expDate = parts.get(4);
        // An empty password is what separates a stored account from an Xtream login, e.g. "Home,
        // abc, , h, e" splits with an empty third part and takes this branch.
        if (password.length() <= 0) {
            // Entries without a password are stored as accounts directly
            DatabaseHelper databaseHelper = new DatabaseHelper(newActivity);
            databaseHelper.addAccount(name, host, "", "", username, "", "", expDate, "", "", "", "");
            // Cached categories and genre preferences are reset so that nothing cached from before
            // carries over to the new account.
            IptvSession.categoryCache = new LinkedHashMap<>();
            SharedPreferences.Editor edit = newActivity.getSharedPreferences("genre_prefs", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.apply();
            System.out.println(" Close all activities except MainActivity");
            Intent intent = new Intent(newActivity, MainActivity.class);
            // Together with finishAffinity, MainActivity is left as the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newActivity.startActivity(intent);
            newActivity.finishAffinity();
            return;
        }
        Log.d("NewActivity", "Username: " + username + ", Host: " + host + ", Host: " + expDate);
        if (username.length() > 0 && username.length() > 0 && password.length() > 0) {
            // Username and password are URL-encoded while the host is used as stored, e.g. host h,
            // user "a b", password p gives h/get.php?username=a%20b&password=p&type=m3u.
            String playlistUrl = host + "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&type=m3u";
            String[] params = {name, playlistUrl};
            new PlaylistValidateTask(newActivity).execute(params);
        } else {
            Toast.makeText(newActivity, newActivity.getString(R.string.please_enter_both_name_and_URL), Toast.LENGTH_SHORT).show();
        }
    }
}
