/*
 * Performs one authenticated GET against a caller-supplied URL and Referer. It stores an accepted
 * body in the shared IptvSession.cache under the caller's key and passes either that body or an
 * error string to the callback. There is no retry and no cache lookup first, so each run always
 * goes to the network. create copies the captured fields into a new instance, and invoke runs
 * invokeSuspend once with Unit.
 */
package app.iptv.data;

import okhttp3.Response;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.IOException;

public final class FetchOnce extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final String referer;
    public final String mac;
    public final Function1 callback;
    /**
     * This key is only written here, never read. It is chosen by the caller and is independent of
     * url.
     */
    public final String cacheKey;

    public FetchOnce(String url, String referer, String mac, String cacheKey, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.referer = referer;
        this.mac = mac;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchOnce(this.url, this.referer, this.mac, this.cacheKey, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value invokeSuspend returns is discarded, and this method always returns Unit.INSTANCE.
        FetchOnce fetch = (FetchOnce) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String body;
        Function1 callback = this.callback;
        ResultKt.throwOnFailure(result);
        // A new client is built on every run instead of being passed in.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        requestBuilder.header("Authorization", new StringBuilder("Bearer ").append(IptvSession.deviceKey).toString());
        requestBuilder.header("Referer", this.referer);
        StringBuilder cookie = new StringBuilder("mac=");
        cookie.append(this.mac);
        cookie.append(";stb_lang=en;timezone=");
        // The resulting cookie is "mac=<mac>;stb_lang=en;timezone=<IptvSession.timeZoneId>".
        requestBuilder.header("Cookie", cookie.append(IptvSession.timeZoneId).toString());
        requestBuilder.header("User-Agent", IptvSession.userAgent);
        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                body = responseBody.string();
            } else {
                body = null;
            }
            // A body is accepted only with a 2xx status and at least 5 characters. A missing body,
            // or a short one such as "{}", falls through to the error message.
            if (response.isSuccessful() && body != null && body.length() != 0 && body.length() >= 5) {
                IptvSession.cache.put(this.cacheKey, body);
                callback.invoke(body);
                return Unit.INSTANCE;
            }
            // Each run calls the callback exactly once, with the body, this status string or the
            // IOException string.
            callback.invoke("Error: " + response.code());
            return Unit.INSTANCE;
        } catch (IOException e) {
            callback.invoke("IOException: " + e.getMessage());
            return Unit.INSTANCE;
        }
    }
}
