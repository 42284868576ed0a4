/*
 * Fetches the portal's live-TV genre list for one MAC and reports every outcome through a
 * one-argument callback, not through a return value. create copies the captured base URL, MAC and
 * callback into a fresh instance, and invoke runs invokeSuspend on that copy once. invokeSuspend
 * first checks the shared IptvSession.cache. On a miss it makes up to two blocking GETs with a new
 * OkHttpClient, then caches and delivers the first body that passes the length check.
 */
package app.iptv.data;

import okhttp3.Response;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.IOException;

public final class FetchGenres extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Called once with the body on success and once for each failed attempt with an "Error: " or
     * "IOException: " string, so a caller may see an error before the real data arrives.
     */
    public final Function1 callback;
    public final String baseUrl;
    public final String mac;

    public FetchGenres(String baseUrl, String mac, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = baseUrl;
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchGenres(this.baseUrl, this.mac, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchGenres) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The cache key includes the MAC so different devices do not share genres
        String cacheKey = this.baseUrl + "/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml&mac=" + this.mac;
        // Unlike the cache key, the request URL carries no MAC. The server sees the MAC only in
        // the Cookie header built below.
        String requestUrl = this.baseUrl + "/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml";
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        // A cache hit skips the network and hands over the stored value without checking its
        // length again.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object cached = IptvSession.cache.get(cacheKey);
            Intrinsics.checkNotNull(cached);
            callback.invoke(cached);
            return unit;
        }
        OkHttpClient client = new OkHttpClient();
        // There are at most two attempts. If both fail, the method returns without a final
        // message, so the callback's last value is the second attempt's error string.
        for (int attempt = 0; attempt < 2; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrl);
            requestBuilder.header("Authorization", new StringBuilder("Bearer ").append(IptvSession.deviceKey).toString());
            requestBuilder.header("Referer", this.baseUrl);
            StringBuilder cookie = new StringBuilder("mac=");
            cookie.append(this.mac);
            cookie.append(";stb_lang=en;timezone=");
            requestBuilder.header("Cookie", cookie.append(IptvSession.timeZoneId).toString());
            requestBuilder.header("User-Agent", IptvSession.userAgent);
            Request request = requestBuilder.build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody responseBody = response.body();
                String body = responseBody != null ? responseBody.string() : null;
                if (body == null) {
                    body = "";
                }
                // The length > 0 test is covered by length >= 5, so bodies of 1 to 4 characters
                // count as failures. For example, a 200 reply of "[]" produces "Error: 200" and
                // then a second attempt.
                if (response.isSuccessful() && body.length() > 0 && body.length() >= 5) {
                    IptvSession.cache.put(cacheKey, body);
                    callback.invoke(body);
                    return unit;
                }
                callback.invoke("Error: " + response.code());
            } catch (IOException e) {
                callback.invoke("IOException: " + e.getMessage());
            }
        }
        return unit;
    }
}
