/*
 * Runs the request in category through the client in getPeopleRepository and passes the outcome to
 * the function in movie as one String. A successful response with a body yields that body. A
 * failed status yields "Error: " plus its code, and the response is then closed. An IOException
 * yields "IOException: " plus its message. Each run calls movie at most once, and a successful
 * response without a body never calls it.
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

public final class FetchResponseBodyCoroutineThree extends SuspendLambda implements SuspendFunction {
    public final HttpClient getPeopleRepository;
    public final AdRequestParams category;
    public final Function1 movie;

    public FetchResponseBodyCoroutineThree(HttpClient httpClient, AdRequestParams adRequestParams, Function1 function1, Continuation continuation) {
        super(continuation);
        this.getPeopleRepository = httpClient;
        this.category = adRequestParams;
        this.movie = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchResponseBodyCoroutineThree(this.getPeopleRepository, this.category, this.movie, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh instance bound to the given continuation, holding the same field
        // references, and that copy runs invokeSuspend.
        return ((FetchResponseBodyCoroutineThree) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
            // Only IOException is caught, so any other exception from this call or from string()
            // leaves invokeSuspend without calling movie.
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
                // A 404 status gives "Error: 404".
                str = "Error: " + response.code;
                function1.invoke(str);
                response.close();
            }
        } catch (IOException e2) {
            // If getMessage() returns null, the text reads "IOException: null".
            function1.invoke("IOException: " + e2.getMessage());
        }
        return Unit.INSTANCE;
    }


}
