/*
 * Callback handed to the portal request helpers in AppUtils. invoke receives the response body as
 * a String and posts a ResponseRunnable to the activity's UI thread. The action picks which
 * ResponseRunnable constructor runs, and the constructors set the runnable's own action the other
 * way round. Action 0 here builds a runnable with action 1, which stores account info, while any
 * other action builds one with action 0, which parses the handshake. The captured values are
 * passed on unchanged.
 */
package app.playlist;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.telridex.foxiptvplayer.activity.tools.AddMACIdActivity;

/**
 * Receives a portal response body and handles it on the UI thread.
 * Action 0 expects the account info, any other action the handshake.
 */
public final class ResponseCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int action;
    public final AddMACIdActivity activity;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final String androidId;

    public ResponseCallback(AddMACIdActivity activity, Context context, String name, String url, String mac, String androidId, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.androidId = androidId;
    }

    public final void handleResponse(String body) {
        AddMACIdActivity addMACIdActivity = this.activity;
        Context context = this.context;
        String androidId = this.androidId;
        String mac = this.mac;
        String url = this.url;
        String name = this.name;
        switch (this.action) {
            case 0:
                addMACIdActivity.runOnUiThread(new ResponseRunnable(body, context, name, url, mac, addMACIdActivity, androidId));
                return;
            default:
                // The activity-before-context argument order is what selects the constructor that
                // gives runnable action 0.
                addMACIdActivity.runOnUiThread(new ResponseRunnable(body, addMACIdActivity, context, name, url, mac, androidId));
                return;
        }
    }

    @Override
    public final Object invoke(Object response) {
        // Cast without a check, so a response that is not a String throws ClassCastException.
        String body = (String) response;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                handleResponse(body);
                return unit;
            default:
                handleResponse(body);
                return unit;
        }
    }
}
