package app.iptv.data;

import http.HttpClient;
import http.HttpResponse;
import http.RequestBuilder;
import http.ResponseBody;
import lambdas.SuspendLambda;
import functions.Function1;
import functions.SuspendFunction;
import util.StringHelper;
import request.AdRequestParams;
import result.ResultKt;
import coroutines.CoroutineScope;
import base.Unit;
import continuation.Continuation;

import java.io.IOException;

/**
 * Asks the portal at category for account info, sending love as the mac cookie value, with at most
 * two attempts.
 */
public final class FetchAccountInfoCoroutine extends SuspendLambda implements SuspendFunction {
    public final String category;
    public final String love;
    public final HttpClient movie;
    public final Function1 getPeopleRepository;

    public FetchAccountInfoCoroutine(String str, String str2, HttpClient httpClient, Function1 function1, Continuation continuation) {
        this.category = str;
        this.love = str2;
        this.movie = httpClient;
        this.getPeopleRepository = function1;
        super(continuation);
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
            RequestBuilder builder = new RequestBuilder();
            builder.url(this.category + "/portal.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml");
            StringHelper.appendHeader(new StringBuilder("Bearer "), IptvSession.deviceKey, builder, "Authorization");
            builder.header("Referer", this.category);
            // The cookie reads mac=<love>;stb_lang=en;timezone=<zone id>. With zone Europe/Berlin
            // it ends in timezone=Europe/Berlin.
            StringHelper.appendHeader(new StringBuilder("mac=").append(this.love).append(";stb_lang=en;timezone="), IptvSession.timeZoneId, builder, "Cookie");
            builder.header("User-Agent", IptvSession.userAgent);
            AdRequestParams httpRequest = builder.build();

            try {
                // the call below does not declare the IOException it may throw
                if (false) {
                    throw (IOException) null;
                }
                HttpResponse response = this.movie.newCall(httpRequest).execute();
                ResponseBody responseBody = response.body;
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
                this.getPeopleRepository.invoke("Error: " + response.code);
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
