/*
 * baseUrl resolves the backend address from SharedPreferences, falling back to a string resource.
 * upload reads that address through the application instance. When it is non-empty, upload posts
 * the account's JSON to the /accounts path with OkHttp without waiting for the answer.
 */
package app.iptv.data;

import android.content.Context;

import com.telridex.foxiptvplayer.FoxIPTVApplication;
import com.telridex.foxiptvplayer.R;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account-sync backend: each saved account is sent there under the device's id (mac_address),
 * so that "add from device id" can fetch it back. Its address is the setting account_sync_url
 * (SharedPreferences "settings", else the string resource); with none, nothing is sent.
 */
public final class AccountSync {
    public static final String PREFS = "settings";
    public static final String KEY_URL = "account_sync_url";

    private AccountSync() {
    }

    public static String baseUrl(Context context) {
        // A stored value takes precedence over the resource; the resource is returned only when
        // the key is absent.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_URL, context.getString(R.string.account_sync_url));
    }

    /** Posts the account as JSON to {backend}/accounts, off the calling thread. */
    public static void upload(JSONObject account) {
        String base = baseUrl(FoxIPTVApplication.instance);
        if (base.isEmpty()) {
            return;
        }
        RequestBody body = RequestBody.create(account.toString(), MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(base + "/accounts").post(body).build();
        // enqueue returns at once and runs the call on OkHttp's threads, so the caller never
        // learns the outcome.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is printed, and nothing retries.
                System.out.println("Account sync failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed unread, which releases its connection; its status code is
                // not checked.
                response.close();
            }
        });
    }
}
