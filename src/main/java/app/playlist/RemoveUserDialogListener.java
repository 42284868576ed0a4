/*
 * Runs when the user confirms removal of a saved entry. It deletes the rows of the user_info table
 * whose username, password and url match the values split from the entry, logs whether any row was
 * deleted, and closes the database. It then shows the removed toast and takes the same entry
 * string out of the list's adapter, so the list updates without reloading.
 */
package app.playlist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import app.iptv.ui.UserAdapter;
import database.DatabaseHelper;

/** Deletes a saved user from the database and from the user list. */
public final class RemoveUserDialogListener implements DialogInterface.OnClickListener {
    public final NewActivity activity;
    public final String username;
    public final String password;
    public final String host;
    public final String selectedItem;

    public RemoveUserDialogListener(NewActivity activity, String username, String password, String host, String selectedItem) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.host = host;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NewActivity newActivity = this.activity;
        // The order must match the three placeholders in the where clause: username, password,
        // url.
        String[] whereArgs = new String[3];
        String username = this.username;
        whereArgs[0] = username;
        whereArgs[1] = this.password;
        whereArgs[2] = this.host;
        String selectedItem = this.selectedItem;
        SQLiteDatabase writableDatabase = new DatabaseHelper(newActivity).getWritableDatabase();
        Log.d("RemoveUserItem",
                (writableDatabase.delete("user_info", "username = ? AND password = ? AND url = ?", whereArgs) > 0
                ? "User item removed successfully: " : "No user item found to remove: ").concat(username));
        writableDatabase.close();
        // Shown whether or not the delete matched a row.
        Toast.makeText(newActivity, newActivity.getString(R.string.User_removed_successfully), Toast.LENGTH_SHORT).show();
        ListView listView = newActivity.userListView;
        UserAdapter userAdapter = null;
        ListAdapter adapter = listView.getAdapter();
        // Only a UserAdapter is changed; any other adapter, or none, leaves the list as it is.
        if (adapter instanceof UserAdapter) {
            userAdapter = (UserAdapter) adapter;
        }
        if (userAdapter != null) {
            userAdapter.remove(selectedItem);
        }
        if (userAdapter != null) {
            userAdapter.notifyDataSetChanged();
        }
    }
}
