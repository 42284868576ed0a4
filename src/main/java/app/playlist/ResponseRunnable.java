/*
 * Second half of adding a MAC portal playlist, run on the UI thread with a response body. The
 * handshake step (action 0) reads js.token from the body, stores it in IptvSession.deviceKey and
 * requests the account info with a ResponseCallback whose action 0 leads back here as action 1.
 * The account step reads the expiry from js.phone, saves the account, resets the category cache,
 * uploads an account JSON through AccountSync, initializes IptvSession and returns to the main
 * screen. A body that fails to parse shows a toast and also returns to the main screen.
 */
package app.playlist;

import android.content.Context;
import app.iptv.data.AccountSync;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;

import app.core.AppUtils;
import app.iptv.data.IptvSession;
import database.DatabaseHelper;

import java.io.PrintStream;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a portal response on the UI thread.
 * Action 0 parses the handshake token, action 1 stores the account info.
 */
public final class ResponseRunnable implements Runnable {
    /**
     * Set by the chosen constructor and never passed in: the activity-then-context order gives 0,
     * the context-first order gives 1.
     */
    public final int action;
    public final String responseBody;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final AddMACIdActivity activity;
    public final String androidId;

    public ResponseRunnable(String responseBody, AddMACIdActivity activity, Context context, String name, String url, String mac, String androidId) {
        this.action = 0;
        this.responseBody = responseBody;
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.androidId = androidId;
    }

    public ResponseRunnable(String responseBody, Context context, String name, String url, String mac, AddMACIdActivity activity, String androidId) {
        this.action = 1;
        this.responseBody = responseBody;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.activity = activity;
        this.androidId = androidId;
    }

    @Override
    public final void run() {
        AddMACIdActivity addMACIdActivity = this.activity;
        Context context = this.context;
        String androidId = this.androidId;
        String body = this.responseBody;
        String mac = this.mac;
        String url = this.url;
        String name = this.name;
        // Both branches end by returning. On JSONException they show a short toast
        // and restart to the main activity.
        switch (this.action) {
            case 0:
                try {
                    System.out.println("---------performHandshake");
                    String token = new JSONObject(body).getJSONObject("js").getString("token");
                    // The token is saved in the shared session before the account info request is
                    // made.
                    IptvSession.deviceKey = token;
                    // Uses the session's base URL and MAC rather than this runnable's url and mac
                    // fields; those fields are passed on in the callback for the save step.
                    AppUtils.requestAccountInfo(IptvSession.baseUrl, IptvSession.macAddress, new ResponseCallback(addMACIdActivity, context, name, url, mac, androidId, 0));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "This playlist is not working. Please try another URL.", Toast.LENGTH_SHORT).show();
                    addMACIdActivity.closeAllAndOpenMain(context);
                    return;
                }
            default:
                try {
                    // The expiry is taken from the phone key of the js object; a body without js
                    // or phone throws JSONException and takes the catch branch.
                    String expDate = new JSONObject(body).getJSONObject("js").getString("phone");
                    String message = "---------expDate : " + expDate;
                    PrintStream printStream = System.out;
                    printStream.println(message);
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    // The MAC is saved in the username column with an empty password, the
                    // empty-password shape that NewItemDialogListener treats as a stored account.
                    databaseHelper.addAccount(name, url, "", "", mac, "", "", expDate, "", "", "", "");
                    IptvSession.categoryCache = new LinkedHashMap<>();
                    Toast.makeText(context, "This playlist is added.", Toast.LENGTH_SHORT).show();
                    // Mirrors the stored account; fields the portal response does not supply are
                    // sent as empty strings, and mac_address carries the device id, not the portal
                    // MAC.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", name);
                    jsonObject.put("host", url);
                    jsonObject.put("port", "");
                    jsonObject.put("httpsPort", "");
                    jsonObject.put("username", mac);
                    jsonObject.put("password", "");
                    jsonObject.put("status", "");
                    jsonObject.put("exp_date", expDate);
                    jsonObject.put("isTrial", "");
                    jsonObject.put("active_cons", "");
                    jsonObject.put("created_at", "");
                    jsonObject.put("max_connections", "");
                    jsonObject.put("isActive", "");
                    jsonObject.put("mac_address", androidId);
                    printStream.println(jsonObject);
                    AccountSync.upload(jsonObject);
                    // Called after the account is saved and uploaded, just before this screen is
                    // left.
                    IptvSession.initialize(context);
                    addMACIdActivity.closeAllAndOpenMain(context);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed to parse account info response.", Toast.LENGTH_SHORT).show();
                    addMACIdActivity.closeAllAndOpenMain(context);
                    return;
                }
        }
    }
}
