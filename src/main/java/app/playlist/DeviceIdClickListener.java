package app.playlist;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import app.iptv.data.IptvSession;
import app.worker.DispatchTask;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import continuations.CoroutineContext;
import coroutines.AppDispatchers;
import coroutines.Job;
import coroutines.SupervisorJob;
import dispatchers.HandlerDispatcher;
import intrinsics.Intrinsics;
import launchers.CoroutineLauncher;
import mainthread.MainDispatcherLoader;
import scheduling.DefaultScheduler;
import text.CommandParser;

/**
 * Click handler for the add-from-id screen. Mode 0 submits the entered device id, and any other
 * mode closes the activity.
 */
public final class DeviceIdClickListener implements View.OnClickListener {

    public final int mode;
    public final AddFromId activity;

    public DeviceIdClickListener(AddFromId activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:
                int i = AddFromId.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                EditText editText = activity.deviceIdEditText;
                if (editText == null) {
                    Intrinsics.throwUninitialized("DeviceIdEditText");
                    throw null;
                }
                String deviceId = CommandParser.trim(editText.getText().toString()).toString();
                // Proceeds only for a non-empty id that differs from this device's own android_id.
                // The two listed ids are accepted even when they match it. Any other input shows
                // the prompt below.
                if (deviceId.length() > 0 &&
                        (!Intrinsics.areEqual(string, deviceId) ||
                        Intrinsics.areEqual(deviceId, "3123e9331543d0fa") ||
                        Intrinsics.areEqual(deviceId, "a3d8fbbd3da9edb8"))) {
                    // Shows the info list and hides the scroll view before the request;
                    // FetchFailureHandler reverses this on failure.
                    final View listInfo = activity.listInfoLayout;
                    if (listInfo == null) {
                        Intrinsics.throwUninitialized("listInfo");
                        throw null;
                    }
                    listInfo.setVisibility(View.VISIBLE);
                    View sInfo = activity.infoScrollView;
                    if (sInfo == null) {
                        Intrinsics.throwUninitialized("sInfo");
                        throw null;
                    }
                    sInfo.setVisibility(View.GONE);
                    // The entered id is stored globally in IptvSession before the request is
                    // launched.
                    IptvSession.sessionId = deviceId;
                    JSONObject jSONParams = new JSONObject();
                    try {
                        jSONParams.put("id", deviceId);
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    androidx.lifecycle.o_2 lifecycle = activity.J;
                    Intrinsics.checkNotNullParameter(lifecycle, "<this>");
                    androidx.lifecycle.q_2 scope;
                    // Reuse the cached lifecycle scope, or create and register a new one
                    findScope:
                    while (true) {
                        AtomicReference scopeRef = lifecycle.a;
                        scope = (androidx.lifecycle.q_2) scopeRef.get();
                        if (scope != null) {
                            break;
                        }
                        Job job = new SupervisorJob(null);
                        DefaultScheduler defaultScheduler = AppDispatchers.DEFAULT;
                        CoroutineContext scopeContext = job.plus(((HandlerDispatcher) MainDispatcherLoader.dispatcher).immediate);
                        scope = new androidx.lifecycle.q_2(lifecycle, scopeContext);
                        // If another thread installs a scope first, compareAndSet fails and the
                        // outer loop reads and reuses that scope instead of this one.
                        do {
                            if (scopeRef.compareAndSet(null, scope)) {
                                DefaultScheduler scheduler = AppDispatchers.DEFAULT;
                                // Only the scope that wins compareAndSet launches this coroutine,
                                // so it starts once per lifecycle.
                                CoroutineLauncher.launch(scope, ((HandlerDispatcher) MainDispatcherLoader.dispatcher).immediate, new androidx.lifecycle.p_2(scope, null), 2);
                                break findScope;
                            }
                        } while (scopeRef.get() == null);
                    }
                    // Launches the request in the lifecycle scope, passing SortOption the JSON
                    // object {"id": deviceId}.
                    CoroutineLauncher.launch(scope, null, new SortOption(jSONParams, activity, null), 3);
                    return;
                }
                activity.runOnUiThread(new DispatchTask(activity, "Please enter Unique Device Id", 7));
                return;

            // Any mode other than 0 acts as a back button and finishes the activity.
            default:
                int i2 = AddFromId.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
