/*
 * Two-step UI-thread task for the secure-link flow, with the step set by the constructor that
 * built it. Step 0 parses a handshake reply, stores "js.token" as IptvSession.deviceKey and asks
 * AppUtils.requestAccountInfo for account data. Its IptvSecureLinkResponseLambda brings the reply
 * back as a step-1 task. Step 1 reads the expiry, saves the account to the local database, resets
 * the category cache, uploads a JSON copy through AccountSync, reinitialises IptvSession and
 * returns to the main screen. A JSON error in either step shows a toast and also returns to the
 * main screen.
 */
package app.playlist;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddIPTVSecureLinkActivity;

import database.DatabaseHelper;
import app.core.AppUtils;
import app.iptv.data.AccountSync;
import app.iptv.data.IptvSession;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class IptvSecureLinkSaveTask implements Runnable {
    /**
     * 0 for the handshake step and 1 for the account step, fixed by the constructor used.
     */
    public final int mode;

    public final String responseBody;

    public final AddIPTVSecureLinkActivity activity;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final String androidId;

    /**
     * Taking the activity as the second argument builds the handshake step.
     */
    public IptvSecureLinkSaveTask(String responseBody, AddIPTVSecureLinkActivity activity, Context context, String name, String url, String mac, String androidId) {
        this.mode = 0;
        this.responseBody = responseBody;
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.androidId = androidId;
    }

    /**
     * Taking the context second and the activity sixth builds the account step. Only the position
     * of these two arguments tells the constructors apart.
     */
    public IptvSecureLinkSaveTask(String accountResponseBody, Context context, String name, String url, String mac, AddIPTVSecureLinkActivity activity, String androidId) {
        this.mode = 1;
        this.responseBody = accountResponseBody;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.activity = activity;
        this.androidId = androidId;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0: {
                String responseBody = this.responseBody;
                Context context = this.context;
                String name = this.name;
                String url = this.url;
                String mac = this.mac;
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(mac, "$mac");
                Intrinsics.checkNotNullParameter(androidId, "$android_id");
                try {
                    System.out.println("---------performHandshake : " + responseBody);
                    JSONObject jsonResponse = new JSONObject(responseBody);
                    String token = jsonResponse.getJSONObject("js").getString("token");
                    System.out.println("Token: <hidden>");
                    Intrinsics.checkNotNull(token);
                    IptvSession.deviceKey = token;
                    // The account request uses the session's base URL and MAC address, not this
                    // task's url and mac fields. Those fields are only carried forward for the
                    // save.
                    AppUtils.requestAccountInfo(IptvSession.baseUrl, IptvSession.macAddress, new IptvSecureLinkResponseLambda(activity, context, name, url, mac, androidId, 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "This playlist is not working. Please try another URL.", Toast.LENGTH_SHORT).show();
                    // Nothing is saved when the handshake reply is not JSON or lacks js.token.
                    activity.closeAllAndOpenMain(context);
                }
                return;
            }
            default: {
                String accountResponseBody = this.responseBody;

                Context context = this.context;
                String name = this.name;
                String url = this.url;
                String mac = this.mac;
                AddIPTVSecureLinkActivity addIPTVSecureLinkActivity = this.activity;
                String androidId = this.androidId;
                Intrinsics.checkNotNullParameter(accountResponseBody, "$accountResponseBody");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(mac, "$mac");
                Intrinsics.checkNotNullParameter(addIPTVSecureLinkActivity, "this$0");
                Intrinsics.checkNotNullParameter(androidId, "$android_id");
                try {
                    // The expiry comes from "js.phone". A parse failure is caught and reported
                    // below, as in PlaylistSaveTask.
                    String expDate = new JSONObject(accountResponseBody).getJSONObject("js").getString("phone");
                    System.out.println("---------expDate : " + expDate);
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    Intrinsics.checkNotNull(expDate);
                    // Only name, host, MAC and expiry are stored, and every other column gets an
                    // empty string.
                    databaseHelper.addAccount(name, url, "", "", mac, "", "", expDate, "", "", "", "");
                    // The cache is reset only on this path, and PlaylistSaveTask's account step
                    // leaves it as it is.
                    IptvSession.categoryCache = new LinkedHashMap<>();
                    Toast.makeText(context, "This playlist is added.", Toast.LENGTH_SHORT).show();
                    JSONObject accountJson = new JSONObject();
                    accountJson.put("name", name);
                    accountJson.put("host", url);
                    accountJson.put("port", "");
                    accountJson.put("httpsPort", "");
                    // The MAC is sent in the username field with an empty password, matching the
                    // row written to the database.
                    accountJson.put("username", mac);
                    accountJson.put("password", "");
                    accountJson.put("status", "");
                    accountJson.put("exp_date", expDate);
                    accountJson.put("isTrial", "");
                    accountJson.put("active_cons", "");
                    accountJson.put("created_at", "");
                    accountJson.put("max_connections", "");
                    accountJson.put("isActive", "");
                    // mac_address holds the android id. The JSON is printed and passed on to the
                    // account-sync backend, as the other save paths do.
                    accountJson.put("mac_address", androidId);
                    System.out.println(accountJson);
                    AccountSync.upload(accountJson);
                    // IptvSession is reinitialised only after the save and the upload, just before
                    // leaving for the main screen.
                    IptvSession.initialize(context);
                    addIPTVSecureLinkActivity.closeAllAndOpenMain(context);
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A failing put also lands here, so the account may already be in the database
                    // when this toast appears.
                    Toast.makeText(context, "Failed to parse account info response.", Toast.LENGTH_SHORT).show();
                    addIPTVSecureLinkActivity.closeAllAndOpenMain(context);
                }
            }
        }
    }
}
