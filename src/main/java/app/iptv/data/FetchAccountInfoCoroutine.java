package app.iptv.data;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.ResponseBody;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.io.IOException;

/**
 * Asks the portal at portalUrl for account info, sending macAddress as the mac cookie value, with at most
 * two attempts.
 */
public final class FetchAccountInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String portalUrl;
    public final String macAddress;
    public final OkHttpClient client;
    public final Function1 callback;

    public FetchAccountInfoCoroutine(String portalUrl, String macAddress, OkHttpClient client, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.portalUrl = portalUrl;
        this.macAddress = macAddress;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchAccountInfoCoroutine(this.portalUrl, this.macAddress, this.client, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchAccountInfoCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Unit unit = null;
        int attempt = 0;
        String body = null;
        while (true) {
            if (attempt >= 2) {
                break;
            }
            // The request is rebuilt on each attempt with the same URL and headers.
            Request.Builder builder = new Request.Builder();
            builder.url(this.portalUrl + "/portal.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml");
            builder.header("Authorization", new StringBuilder("Bearer ").append(IptvSession.deviceKey).toString());
            builder.header("Referer", this.portalUrl);
            // The cookie reads mac=<macAddress>;stb_lang=en;timezone=<zone id>. With zone Europe/Berlin
            // it ends in timezone=Europe/Berlin.
            builder.header("Cookie", new StringBuilder("mac=").append(this.macAddress).append(";stb_lang=en;timezone=").append(IptvSession.timeZoneId).toString());
            builder.header("User-Agent", IptvSession.userAgent);
            Request httpRequest = builder.build();

            try {
                Response response = this.client.newCall(httpRequest).execute();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                } else {
                    body = null;
                }
                // A body counts only if the status is successful and the body has at least 5
                // characters. The length != 0 test is already implied by that.
                if (response.isSuccessful() && body != null && body.length() != 0 && body.length() >= 5) {
                    this.callback.invoke(body);
                    return Unit.INSTANCE;
                }
                // Each failed attempt reports to the callback and the loop continues, so
                // callback can be called several times in one run.
                this.callback.invoke("Error: " + response.code());
            } catch (IOException e) {
                this.callback.invoke("IOException: " + e.getMessage());
            }
            attempt++;
        }
        // After two failures the last body read is passed on again, even if short. If the second
        // attempt throws, body still holds the first attempt's body. Two non-successful responses
        // thus give three calls: two "Error: <code>" messages, then the body.
        if (body != null) {
            this.callback.invoke(body);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.callback.invoke("Max retries exceeded.");
        }
        return Unit.INSTANCE;
    }

}
