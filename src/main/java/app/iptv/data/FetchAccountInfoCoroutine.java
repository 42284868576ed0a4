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
 * Asks the portal at category for account info, sending love as the mac cookie value, with at most
 * two attempts.
 */
public final class FetchAccountInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String category;
    public final String love;
    public final OkHttpClient movie;
    public final Function1 getPeopleRepository;

    public FetchAccountInfoCoroutine(String str, String str2, OkHttpClient httpClient, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.category = str;
        this.love = str2;
        this.movie = httpClient;
        this.getPeopleRepository = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchAccountInfoCoroutine(this.category, this.love, this.movie, this.getPeopleRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAccountInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Unit unit = null;
        int attempt = 0;
        String str = null;
        while (true) {
            if (attempt >= 2) {
                break;
            }
            // The request is rebuilt on each attempt with the same URL and headers.
            Request.Builder builder = new Request.Builder();
            builder.url(this.category + "/portal.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml");
            builder.header("Authorization", new StringBuilder("Bearer ").append(IptvSession.deviceKey).toString());
            builder.header("Referer", this.category);
            // The cookie reads mac=<love>;stb_lang=en;timezone=<zone id>. With zone Europe/Berlin
            // it ends in timezone=Europe/Berlin.
            builder.header("Cookie", new StringBuilder("mac=").append(this.love).append(";stb_lang=en;timezone=").append(IptvSession.timeZoneId).toString());
            builder.header("User-Agent", IptvSession.userAgent);
            Request httpRequest = builder.build();

            try {
                // the call below does not declare the IOException it may throw
                if (false) {
                    throw (IOException) null;
                }
                Response response = this.movie.newCall(httpRequest).execute();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    str = responseBody.string();
                } else {
                    str = null;
                }
                // A body counts only if the status is successful and the body has at least 5
                // characters. The length != 0 test is already implied by that.
                if (response.isSuccessful() && str != null && str.length() != 0 && str.length() >= 5) {
                    this.getPeopleRepository.invoke(str);
                    return Unit.INSTANCE;
                }
                // Each failed attempt reports to the callback and the loop continues, so
                // getPeopleRepository can be called several times in one run.
                this.getPeopleRepository.invoke("Error: " + response.code());
            } catch (IOException e2) {
                this.getPeopleRepository.invoke("IOException: " + e2.getMessage());
            }
            attempt++;
        }
        // After two failures the last body read is passed on again, even if short. If the second
        // attempt throws, str still holds the first attempt's body. Two non-successful responses
        // thus give three calls: two "Error: <code>" messages, then the body.
        if (str != null) {
            this.getPeopleRepository.invoke(str);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.getPeopleRepository.invoke("Max retries exceeded.");
        }
        return Unit.INSTANCE;
    }

}
