/*
 * Sends the request in category through getPeopleRepository and reports to the function in movie
 * with one String. It passes the body when the response succeeds and has one, "Error: " and the
 * status code when it does not succeed, or "IOException: " and the message when the call throws
 * that type. movie is called at most once per run, and never for a successful response whose body
 * is null.
 */
package app.iptv.data;

import http.HttpClient;
import http.HttpResponse;
import http.ResponseBody;
import lambdas.SuspendLambda;
import functions.Function1;
import functions.SuspendFunction;
import request.AdRequestParams;
import result.ResultKt;
import coroutines.CoroutineScope;
import base.Unit;
import continuation.Continuation;

import java.io.IOException;

public final class FetchResponseBodyCoroutineTwo extends SuspendLambda implements SuspendFunction {
    public final HttpClient getPeopleRepository;
    public final AdRequestParams category;
    public final Function1 movie;

    public FetchResponseBodyCoroutineTwo(HttpClient httpClient, AdRequestParams adRequestParams, Function1 function1, Continuation continuation) {
        super(continuation);
        this.getPeopleRepository = httpClient;
        this.category = adRequestParams;
        this.movie = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchResponseBodyCoroutineTwo(this.getPeopleRepository, this.category, this.movie, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The work is done by the copy that create makes for this continuation, and it shares the
        // same client, request and callback references.
        return ((FetchResponseBodyCoroutineTwo) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Function1 function1 = this.movie;
        ResultKt.throwOnFailure(obj);
        try {
            // the call below does not declare the IOException it may throw
            if (false) {
                throw (IOException) null;
            }
            // Exceptions other than IOException, from this call or from string(), pass out of
            // invokeSuspend with no callback.
            HttpResponse response = this.getPeopleRepository.newCall(this.category).execute();
            boolean successful = response.isSuccessful();
            String str = null;
            if (successful) {
                ResponseBody responseBody = response.body;
                String body = responseBody != null ? responseBody.string() : null;
                if (body != null) {
                    function1.invoke(body);
                }
            } else {
                // For status 500 the text is "Error: 500".
                str = "Error: " + response.code;
                function1.invoke(str);
            }
        } catch (IOException e2) {
            // A null exception message shows up as "IOException: null".
            function1.invoke("IOException: " + e2.getMessage());
        }
        return Unit.INSTANCE;
    }


}
