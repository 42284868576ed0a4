package app.iptv.data;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.io.IOException;

/**
 * Runs one request and reports through movie: the body on success, or "Error: " plus the status
 * code otherwise. Bodies and error texts share one String channel, so the callback cannot tell
 * them apart by type.
 */
public final class FetchResponseBodyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OkHttpClient getPeopleRepository;
    public final Request category;
    public final Function1 movie;

    public FetchResponseBodyCoroutine(OkHttpClient httpClient, Request adRequestParams, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.getPeopleRepository = httpClient;
        this.category = adRequestParams;
        this.movie = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchResponseBodyCoroutine(this.getPeopleRepository, this.category, this.movie, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchResponseBodyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
            Response response = this.getPeopleRepository.newCall(this.category).execute();
            boolean successful = response.isSuccessful();
            String str = null;
            if (successful) {
                ResponseBody responseBody = response.body();
                // A successful response with no body never calls movie, so a caller waiting on it
                // gets no answer.
                String body = responseBody != null ? responseBody.string() : null;
                if (body != null) {
                    function1.invoke(body);
                }
            } else {
                str = "Error: " + response.code();
                function1.invoke(str);
                response.close();
            }
        } catch (IOException e2) {
            // Only IOException becomes a message. Any other exception propagates out of the
            // coroutine.
            function1.invoke("IOException: " + e2.getMessage());
        }
        return Unit.INSTANCE;
    }

}
