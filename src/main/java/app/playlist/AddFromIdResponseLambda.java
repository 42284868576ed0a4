/*
 * Callback that takes a server response body and hands it to a PlaylistSaveTask on the activity's
 * UI thread, together with the account details it carries. PlaylistSaveTask's handshake step
 * creates it with mode 0, and with that mode the task built is the account-saving one. Any other
 * mode builds the handshake task again. invoke casts its argument to String, so any other argument
 * type throws ClassCastException, and it returns Unit in both modes.
 */
package app.playlist;

import android.content.Context;
import kotlin.jvm.functions.Function1;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AddFromIdResponseLambda extends Lambda<Object> implements Function1<Object, Object> {

    public final int mode;
    public final AddFromId activity;
    public final Context context;
    public final String name;
    public final String url;
    public final String mac;
    public final String androidId;

    public AddFromIdResponseLambda(AddFromId activity, Context context, String name, String url, String mac, String androidId, int mode) {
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
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                // Putting the context before the activity selects PlaylistSaveTask's second
                // constructor, which sets the task's mode to 1 so that it saves the account.
                activity.runOnUiThread(new PlaylistSaveTask(responseBody, context, name, url, mac, activity, androidId));
                break;

            default:
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                activity.runOnUiThread(new PlaylistSaveTask(responseBody, activity, context, name, url, mac, androidId));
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
