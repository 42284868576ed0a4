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
 * Runs one request and reports through callback: the body on success, or "Error: " plus the status
 * code otherwise. Bodies and error texts share one String channel, so the callback cannot tell
 * them apart by type.
 */
public final class FetchResponseBodyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OkHttpClient client;
    public final Request request;
    public final Function1 callback;

    public FetchResponseBodyCoroutine(OkHttpClient client, Request request, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchResponseBodyCoroutine(this.client, this.request, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchResponseBodyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Function1 callback = this.callback;
        ResultKt.throwOnFailure(result);
        try {
            Response response = this.client.newCall(this.request).execute();
            boolean successful = response.isSuccessful();
            String error = null;
            if (successful) {
                ResponseBody responseBody = response.body();
                // A successful response with no body never calls callback, so a caller waiting on it
                // gets no answer.
                String body = responseBody != null ? responseBody.string() : null;
                if (body != null) {
                    callback.invoke(body);
                }
            } else {
                error = "Error: " + response.code();
                callback.invoke(error);
                response.close();
            }
        } catch (IOException e) {
            // Only IOException becomes a message. Any other exception propagates out of the
            // coroutine.
            callback.invoke("IOException: " + e.getMessage());
        }
        return Unit.INSTANCE;
    }

}
