/*
 * Creates the schema once, on first open, and offers one write path: addAccount, which makes the
 * given account the single active one. Readers find the active account by querying user_info for
 * is_active '1', so they rely on the one-active rule kept here.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's SQLite database: the saved accounts in user_info (one of them active) and the content
 * tables that a new playlist clears.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "iptv_database";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; onCreate runs only
     * when a database is first created.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, including is_active, so the active flag is stored and
        // compared as the strings '1' and '0'.
        db.execSQL("CREATE TABLE user_info (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, port TEXT,"
                + " https_port TEXT, username TEXT, password TEXT, status TEXT, exp_date TEXT, is_trial TEXT,"
                + " active_cons TEXT, created_at TEXT, max_connections TEXT, is_active TEXT, date_add TEXT)");
        // The content tables start with only an id column.
        for (String table : new String[]{"live_streams", "series", "vod_streams", "categories"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves an account as the only active one. A saved account with the same username, password
     * and url is replaced, so adding or switching to it again keeps one row.
     */
    public void addAccount(String name, String url, String port, String httpsPort, String username, String password,
                           String status, String expDate, String isTrial, String activeCons, String createdAt,
                           String maxConnections) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("url", url);
        values.put("port", port);
        values.put("https_port", httpsPort);
        values.put("username", username);
        values.put("password", password);
        values.put("status", status);
        values.put("exp_date", expDate);
        values.put("is_trial", isTrial);
        values.put("active_cons", activeCons);
        values.put("created_at", createdAt);
        values.put("max_connections", maxConnections);
        values.put("is_active", "1");
        // date_add is formatted in local time with Locale.US, so the digits stay ASCII whatever
        // the device language.
        values.put("date_add", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        ContentValues inactive = new ContentValues();
        inactive.put("is_active", "0");
        // The three steps share one transaction, so a failure part way through rolls back and
        // leaves the earlier active account as it was.
        db.beginTransaction();
        try {
            // Every row is marked inactive first. The delete then removes an older copy of the
            // same login, so re-adding it leaves one row and one active account. For example,
            // switching back to account A deactivates B and replaces A's old row.
            db.update("user_info", inactive, null, null);
            db.delete("user_info", "username = ? AND password = ? AND url = ?", new String[]{username, password, url});
            db.insert("user_info", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
