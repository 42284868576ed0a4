package app.worker;

import android.util.Log;
import android.widget.Toast;

import com.telridex.foxiptvplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.iptv.data.IptvSession;
import com.telridex.foxiptvplayer.activity.tools.AddFromId;
import app.iptv.data.PlaylistValidateTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that carries one deferred action: kind picks the branch, and target and arg are cast to
 * the types that branch expects. A mismatched pair fails with ClassCastException when the task
 * runs, not when it is built. Kinds with no case of their own do nothing.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 5: {
                    String responseBody = (String) target;
                    MainActivity activity = (MainActivity) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONObject js = jsonObject.getJSONObject("js");
                        String token = js.getString("token");

                        IptvSession session = IptvSession.INSTANCE;
                        Intrinsics.checkNotNull(token);
                        // The token becomes the shared deviceKey. On a parse error the previous
                        // key stays and only a toast and a log entry result.
                        IptvSession.deviceKey = token;

                    } catch (JSONException e) {
                        Toast.makeText(activity.getApplicationContext(), "Error: Network or something went wrong", Toast.LENGTH_SHORT).show();
                        Log.e("JSONException", e.getMessage() != null ? e.getMessage() : "Unknown JSONException");
                    }
                    return;
                }

                case 11: {
                    PlaylistValidateTask client = (PlaylistValidateTask) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(client, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    Toast.makeText(client.getContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }

                case 7: {
                    AddFromId activity = (AddFromId) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged, including checked ones such as JSONException from
            // the JSON branches, because rethrow hides them from the compiler.
            throw rethrow(thrown);
        }
    }

    public DispatchTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
