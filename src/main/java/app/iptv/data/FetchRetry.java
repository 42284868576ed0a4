/*
 * Retrieves a caller-supplied URL up to three times through the injected OkHttpClient. The first
 * acceptable body is cached in IptvSession.cache under cacheKey and passed to callback. create
 * copies the captured url, referer, mac, client, key and callback into a new instance, and invoke
 * runs invokeSuspend on it once with Unit. The callback gets one error string for each failed
 * attempt. After the third failure it gets one last value: the latest rejected body if there is
 * one, otherwise "Max retries exceeded."
 */
package app.iptv.data;

import okhttp3.Response;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.IOException;

public final class FetchRetry extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplied by the caller and reused for all three attempts.
     */
    public final OkHttpClient client;
    public final String cacheKey;
    public final Function1 callback;
    public final String url;
    public final String referer;
    public final String mac;

    public FetchRetry(String url, String referer, String mac, OkHttpClient client, String cacheKey, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.referer = referer;
        this.mac = mac;
        this.client = client;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchRetry(this.url, this.referer, this.mac, this.client, this.cacheKey, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchRetry) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Holds the most recent rejected body. IOExceptions do not clear it, so its value can come
        // from an earlier attempt.
        String lastBody = null;
        int attempt = 0;
        while (true) {
            boolean delivered = false;
            Unit unit = Unit.INSTANCE;
            // Only attempts 0, 1 and 2 reach the network. The loop leaves early only on success.
            if (attempt >= 3) {
                // After all attempts, hand over the last body received, if any
                if (lastBody != null) {
                    this.callback.invoke(lastBody);
                    delivered = true;
                }
                if (!delivered) {
                    this.callback.invoke("Max retries exceeded.");
                }
                return unit;
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.url);
            requestBuilder.header("Authorization", new StringBuilder("Bearer ").append(IptvSession.deviceKey).toString());
            requestBuilder.header("Referer", this.referer);
            StringBuilder cookie = new StringBuilder("mac=");
            cookie.append(this.mac);
            cookie.append(";stb_lang=en;timezone=");
            requestBuilder.header("Cookie", cookie.append(IptvSession.timeZoneId).toString());
            requestBuilder.header("User-Agent", IptvSession.userAgent);
            Request request = requestBuilder.build();
            try {
                Response response = this.client.newCall(request).execute();
                ResponseBody responseBody = response.body();
                String body = responseBody != null ? responseBody.string() : null;
                // isSuccessful means a 2xx status, and even then bodies shorter than 5 characters
                // are rejected. A 200 reply of "ok" therefore counts as a failure.
                if (response.isSuccessful() && body != null && body.length() != 0 && body.length() >= 5) {
                    IptvSession.cache.put(this.cacheKey, body);
                    this.callback.invoke(body);
                    return unit;
                }
                // Example: three 500 responses with body "fail" produce the callback calls "Error:
                // 500" three times, followed by "fail".
                this.callback.invoke("Error: " + response.code());
                lastBody = body;
            } catch (IOException e) {
                // lastBody is not changed here, so three IOExceptions end with "Max retries
                // exceeded." as the fourth callback call.
                this.callback.invoke("IOException: " + e.getMessage());
            }
            attempt++;
        }
    }
}
