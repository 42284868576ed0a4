/*
 * Click handler for the add-by-device-id screen. Mode 0 reads the typed device id, and when it
 * passes the check below it switches the screen from the info panel to the list panel, stores the
 * id in IptvSession.deviceId and starts an AccountLookupCoroutine with a JSON body holding it. A
 * failed check posts a DispatchTask message instead. Any other mode closes the activity.
 * FetchFailureHandler sets the two panels back the other way.
 */
package app.playlist;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import app.iptv.data.IptvSession;
import app.worker.DispatchTask;


import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                EditText editText = activity.deviceIdEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("DeviceIdEditText");
                    throw null;
                }
                String deviceId = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                // A non-empty id is accepted only if it differs from this device's own android id,
                // or if it equals one of the two fixed ids listed here. Entering the device's own
                // id is therefore refused unless it is one of those two.
                if (deviceId.length() > 0 &&
                        (!Intrinsics.areEqual(string, deviceId) ||
                        Intrinsics.areEqual(deviceId, "3123e9331543d0fa") ||
                        Intrinsics.areEqual(deviceId, "a3d8fbbd3da9edb8"))) {
                    final View listInfoLayout = activity.listInfoLayout;
                    if (listInfoLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listInfo");
                        throw null;
                    }
                    listInfoLayout.setVisibility(View.VISIBLE);
                    View infoScrollView = activity.infoScrollView;
                    if (infoScrollView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sInfo");
                        throw null;
                    }
                    infoScrollView.setVisibility(View.GONE);
                    IptvSession.deviceId = deviceId;
                    JSONObject params = new JSONObject();
                    try {
                        params.put("id", deviceId);
                    } catch (JSONException e) {
                        // The checked JSONException is rethrown unchecked through sneakyThrow,
                        // because onClick cannot declare it.
                        throw sneakyThrow(e);
                    }
                    // The request runs off the main thread, in the screen's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AccountLookupCoroutine(params, activity, null));
                    return;
                }
                activity.runOnUiThread(new DispatchTask(activity, "Please enter Unique Device Id", 7));
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees that the branch ends.
        throw (T) thrown;
    }
}
