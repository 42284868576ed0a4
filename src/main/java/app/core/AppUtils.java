/*
 * Sends requests to a portal server. Each network method builds an OkHttp request or a coroutine
 * object and launches it on GlobalScope with the IO dispatcher, so the caller returns at once and
 * results arrive only through the Function1 callback. The link requests read the bearer token,
 * time zone and user agent from IptvSession's static fields at the moment they are called.
 * getBaseUrl and hideSystemUi are plain helpers that make no network calls.
 */
package app.core;

import android.net.Uri;
import android.view.View;
import android.view.Window;

import app.iptv.data.FetchAccountInfoCoroutine;
import app.iptv.data.FetchResponseBodyCoroutine;
import app.iptv.data.Handshake;
import app.iptv.data.IptvSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class AppUtils {
    public static final void sendCreateLinkRequest(String url, String macAddress, String cmd, Function1 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        // A new client is made per call, so requests share no connection pool.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        StringBuilder link = new StringBuilder();
        link.append(url);
        // The query fixes series as empty and every flag as zero; cmd goes last and is added
        // verbatim, with no encoding here.
        link.append("/portal.php?type=itv&action=create_link&series=&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml&cmd=");
        link.append(cmd);
        builder.url(link.toString());
        builder.header("Authorization", "Bearer " + IptvSession.deviceKey);
        builder.header("Referer", url);
        builder.header("Cookie", "mac=" + macAddress + ";stb_lang=en;timezone=" + IptvSession.timeZoneId);
        // String.valueOf turns a null user agent into the text null rather than throwing.
        builder.header("User-Agent", String.valueOf(IptvSession.userAgent));
        Request request = builder.build();
        // The returned Job is dropped, so the request cannot be cancelled from here and is not
        // tied to any screen's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchResponseBodyCoroutine(client, request, callback, null));
    }

    /**
     * Asks the portal for the link of one episode of a series: create_link of the season's cmd with
     * series set to the episode number. The answer reaches callback from the IO dispatcher.
     */
    public static final void sendSeriesLinkRequest(String url, String macAddress, String cmd, int episode, Function1 callback) {
        Request request = new Request.Builder()
                .url(url + "/portal.php?type=vod&action=create_link&cmd=" + cmd + "&series=" + episode + "&JsHttpRequest=1-xml")
                .header("Authorization", "Bearer " + IptvSession.deviceKey)
                .header("Referer", url)
                .header("Cookie", "mac=" + macAddress + ";stb_lang=en;timezone=" + IptvSession.timeZoneId)
                .header("User-Agent", String.valueOf(IptvSession.userAgent))
                .build();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchResponseBodyCoroutine(new OkHttpClient(), request, callback, null));
    }

    public static final void requestAccountInfo(String url, String macAddress, Function1 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        OkHttpClient client = new OkHttpClient();
        // Unlike the link requests, this method builds no Request itself;
        // FetchAccountInfoCoroutine receives the url and MAC address and does the fetch.
        FetchAccountInfoCoroutine fetchTask = new FetchAccountInfoCoroutine(url, macAddress, client, callback, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, fetchTask);
    }

    public static final void requestHandshake(String url, String macAddress, Function1 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        OkHttpClient client = new OkHttpClient();
        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            url = "http://".concat(url);
        }
        Handshake handshake = new Handshake(url, macAddress, client, callback, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, handshake);
    }

    /** The scheme, host and port of a URL, e.g. http://host:8080 for http://host:8080/get.php?x=1. */
    public static String getBaseUrl(String url) {
        Uri uri = Uri.parse(url);
        // Path, query and fragment are dropped. The encoded authority keeps any user info and
        // percent escapes as written.
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /** Full screen: the status and navigation bars stay hidden. */
    public static void hideSystemUi(Window window) {
        // This sets the flags outright and replaces any earlier visibility flags. In sticky
        // immersive mode a swipe shows the bars briefly before they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
