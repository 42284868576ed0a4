/*
 * Sends the portal handshake request for one MAC through the injected OkHttpClient and reports the
 * result to callback. create copies the base URL, MAC, client and callback into a new instance,
 * and invoke runs invokeSuspend on it once. Unlike the data fetches, it writes nothing to
 * IptvSession.cache and accepts any non-empty 2xx body, however short. A failed attempt produces
 * two callback calls: the error string first, then the value chosen by the end-of-loop branch.
 */
package app.iptv.data;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Handshake extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final String baseUrl;
    public final OkHttpClient client;
    public final String mac;

    public Handshake(String baseUrl, String mac, OkHttpClient client, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = baseUrl;
        this.mac = mac;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new Handshake(this.baseUrl, this.mac, this.client, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((Handshake) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Set only when a response was read but rejected. Otherwise it stays null.
        String lastBody = null;
        int attempt = 0;
        while (true) {
            boolean delivered = false;
            Unit unit = Unit.INSTANCE;
            // The handshake is tried only once
            if (attempt >= 1) {
                // Example: an HTTP 404 with body "nope" delivers "Error: 404" and then "nope". An
                // IOException delivers the "IOException: " string and then "Max retries exceeded."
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
            // Sent with an empty token.
            requestBuilder.url(this.baseUrl + "/portal.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml");
            requestBuilder.header("Authorization", "Bearer " + IptvSession.deviceKey);
            // The Referer is the bare base URL, not the full request URL.
            requestBuilder.header("Referer", this.baseUrl);
            StringBuilder cookie = new StringBuilder("mac=");
            cookie.append(this.mac);
            cookie.append(";stb_lang=en;timezone=");
            // Produces "mac=<mac>;stb_lang=en;timezone=<IptvSession.timeZoneId>", the same cookie
            // layout the other requests send.
            requestBuilder.header("Cookie", cookie.append(IptvSession.timeZoneId).toString());
            requestBuilder.header("User-Agent", IptvSession.userAgent);
            Request request = requestBuilder.build();
            try {
                Response response = this.client.newCall(request).execute();
                ResponseBody responseBody = response.body();
                String body = responseBody != null ? responseBody.string() : null;
                // There is no 5-character minimum here, so a 1-character 2xx body counts as
                // success.
                if (response.isSuccessful() && body != null && body.length() != 0) {
                    this.callback.invoke(body);
                    return unit;
                }
                this.callback.invoke("Error: " + response.code());
                // If the response had no body, lastBody stays null, and the follow-up callback
                // value becomes "Max retries exceeded."
                lastBody = body;
            } catch (IOException e) {
                this.callback.invoke("IOException: " + e.getMessage());
            }
            attempt++;
        }
    }
}
