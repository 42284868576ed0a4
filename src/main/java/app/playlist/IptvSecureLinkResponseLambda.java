/*
 * Callback that passes a server response body, with the account details it holds, to an
 * IptvSecureLinkSaveTask on the activity's UI thread. With mode 0, which the handshake step of
 * IptvSecureLinkSaveTask uses, the task built is the account-saving one. Any other mode builds the
 * handshake task. invoke casts its argument to String and returns Unit in both modes.
 */
package app.playlist;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.telridex.foxiptvplayer.activity.tools.AddIPTVSecureLinkActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class IptvSecureLinkResponseLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;

    public final AddIPTVSecureLinkActivity activity;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final String androidId;

    public IptvSecureLinkResponseLambda(AddIPTVSecureLinkActivity activity, Context context, String name, String url, String mac, String androidId, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.url = url;
        this.mac = mac;
        this.androidId = androidId;
    }

    public final void handleResponse(String responseBody) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(responseBody, "accountResponseBody");
                // Putting the context before the activity selects the save task's second
                // constructor, which sets its mode to 1.
                activity.runOnUiThread(new IptvSecureLinkSaveTask(responseBody, context, name, url, mac, activity, androidId));
                break;
            default:
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                activity.runOnUiThread(new IptvSecureLinkSaveTask(responseBody, activity, context, name, url, mac, androidId));
        }

    }

    @Override
    public final Object invoke(Object v) {
        String responseBody = (String) v;

        switch (mode) {
            case 0:
                handleResponse(responseBody);
                return Unit.INSTANCE;
            default:
                handleResponse(responseBody);
                return Unit.INSTANCE;
        }

    }
}
