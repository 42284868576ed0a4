/*
 * Keeps process-wide session state in static fields: two caches, the user list, device and portal
 * values, and the time zone and user agent used in request headers. initialize clears both caches
 * on every call, but it starts the user list load only on the first call.
 */
package app.iptv.data;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class IptvSession {
    public static final IptvSession INSTANCE = new IptvSession();

    public static LinkedHashMap cache = new LinkedHashMap();
    public static Map categoryCache = new LinkedHashMap();
    public static List<UserInfo> users = CollectionsKt.emptyList();
    public static String macAddress = "";
    public static String baseUrl = "http://0";
    // sent as the bearer token of portal requests
    public static String deviceKey = "YOUR_PORTAL_TOKEN";
    public static String deviceId = "";
    /**
     * Read once when the class loads, so later changes to the default zone are not picked up.
     */
    public static final String timeZoneId = TimeZone.getDefault().getID();
    public static final String userAgent;
    public static boolean initialized;

    static {
        String osUserAgent = System.getProperty("http.agent");
        // Falls back to the fixed string when the http.agent property is unset.
        userAgent = osUserAgent != null ? osUserAgent : "okhttp/5.0.0-alpha.2";

    }

    public static void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The caches are swapped for new maps on every call, including calls after the first.
        cache = new LinkedHashMap();
        categoryCache = new LinkedHashMap();
        if (!initialized) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new UserListLoader(context).load(continuation));
            // The flag is set as soon as launch returns, before the load has finished, so a later
            // call does not start a second load while the first is still running.
            initialized = true;
        }
    }
}
