/*
 * Two-step UI-thread task for the add-by-device-id flow, with the step chosen by the constructor.
 * Step 0 reads "js.token" from a handshake reply into IptvSession.deviceKey and requests account
 * info through AppUtils.requestAccountInfo. Its AddFromIdResponseLambda comes back as a step-1
 * task. Step 1 reads the expiry from "js.phone", adds the account to the local database, uploads a
 * JSON copy through AccountSync, reinitialises IptvSession and closes back to the main screen. Any
 * JSONException shows the "not working" toast and also closes back.
 */
package app.playlist;

import android.content.Context;
import app.iptv.data.AccountSync;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import app.core.AppUtils;
import app.iptv.data.IptvSession;

import org.json.JSONException;
import org.json.JSONObject;

import database.DatabaseHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSaveTask implements Runnable {

    /**
     * 0 means the handshake step and 1 means the account save, set only by the constructors.
     */
    public final int mode;
    public final String responseBody;
    public final AddFromId activity;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final String androidId;

    /**
     * Taking the activity as the second argument selects the handshake step.
     */
    public PlaylistSaveTask(String responseBody, AddFromId activity, Context context, String name, String url, String mac, String androidId) {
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
     * Taking the context second and the activity sixth selects the account step, which is the form
     * AddFromIdResponseLambda uses.
     */
    public PlaylistSaveTask(String responseBody, Context context, String name, String url, String mac, AddFromId activity, String androidId) {
        this.mode = 1;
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

        switch (mode) {

            case 0: {
                String responseBody = this.responseBody;
                AddFromId addFromId = this.activity;

                Context context = this.context;

                String name = this.name;
                String url = this.url;
                String mac = this.mac;
                String androidId = this.androidId;
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(addFromId, "this$0");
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
                    // Uses the session's base URL and MAC, not this task's fields. The name, url,
                    // mac and androidId fields are passed along for the save step.
                    AppUtils.requestAccountInfo(IptvSession.baseUrl, IptvSession.macAddress, new AddFromIdResponseLambda(addFromId, context, name, url, mac, androidId, 0));
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "This playlist is not working. Please try another URL.", Toast.LENGTH_SHORT).show();
                    // Unlike the secure-link task, closeAllAndOpenMain receives the activity here
                    // rather than the context.
                    addFromId.closeAllAndOpenMain(addFromId);
                    return;
                }
            }

            default: {
                String responseBody = this.responseBody;

                Context context = this.context;
                String name = this.name;
                String url = this.url;
                String mac = this.mac;
                AddFromId addFromId = this.activity;
                String androidId = this.androidId;
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(mac, "$mac");
                Intrinsics.checkNotNullParameter(addFromId, "this$0");
                Intrinsics.checkNotNullParameter(androidId, "$android_id");
                try {
                    // The expiry is read from "js.phone". A missing key throws JSONException,
                    // which is handled below as in the handshake branch.
                    String expDate = new JSONObject(responseBody).getJSONObject("js").getString("phone");
                    System.out.println("---------expDate : ".concat(expDate));
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    Intrinsics.checkNotNull(expDate);
                    // Twelve columns are written, and only name, URL, MAC and expiry carry values,
                    // while the rest are empty strings.
                    databaseHelper.addAccount(name, url, "", "", mac, "", "", expDate, "", "", "", "");
                    Toast.makeText(context, "This playlist is add.", Toast.LENGTH_SHORT).show();
                    JSONObject accountJson = new JSONObject();
                    accountJson.put("name", name);
                    accountJson.put("host", url);
                    accountJson.put("port", "");
                    accountJson.put("httpsPort", "");
                    // The uploaded JSON mirrors the database row, with the MAC under username, and
                    // adds the android id under mac_address.
                    accountJson.put("username", mac);
                    accountJson.put("password", "");
                    accountJson.put("status", "");
                    accountJson.put("exp_date", expDate);
                    accountJson.put("isTrial", "");
                    accountJson.put("active_cons", "");
                    accountJson.put("created_at", "");
                    accountJson.put("max_connections", "");
                    accountJson.put("isActive", "");
                    accountJson.put("mac_address", androidId);
                    System.out.println(accountJson);
                    // The upload happens before IptvSession.initialize, and both happen before the
                    // activity closes.
                    AccountSync.upload(accountJson);
                    IptvSession.initialize(context);
                    addFromId.closeAllAndOpenMain(addFromId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "This playlist is not working. Please try another URL.", Toast.LENGTH_SHORT).show();
                    // Also reached when a put fails, after the account row has already been added.
                    addFromId.closeAllAndOpenMain(addFromId);
                }
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
