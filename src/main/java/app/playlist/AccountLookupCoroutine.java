/*
 * Runs as a coroutine body. create copies the request data into a fresh instance and keeps the
 * launching scope in pendingValue, and invoke starts that instance. invokeSuspend then does the
 * whole lookup in one pass with no suspension point, and uses the kept scope to launch whichever
 * handler fits the outcome.
 */
package app.playlist;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.iptv.data.AccountSync;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the account-sync backend for the accounts saved under a device id ({"id": ...} posted to
 * {backend}/accounts/lookup). The accounts go to the screen's list (UserListLoader); no answer or
 * no account gives FetchFailureHandler. Both run on the main thread.
 */
public final class AccountLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; invokeSuspend reads it back to launch the
     * follow-up.
     */
    public Object pendingValue;
    public final JSONObject params;
    public final AddFromId activity;

    public AccountLookupCoroutine(JSONObject params, AddFromId activity, Continuation continuation) {
        super(2, continuation);
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        AccountLookupCoroutine request = new AccountLookupCoroutine(this.params, this.activity, continuation);
        request.pendingValue = scope;
        return request;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AccountLookupCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, which every coroutine body must do
        // before it runs.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.pendingValue;
        ArrayList accounts = new ArrayList();
        String base = AccountSync.baseUrl(this.activity);
        // An empty base address skips the request, which leaves the list empty and leads to
        // FetchFailureHandler.
        if (!base.isEmpty()) {
            RequestBody body = RequestBody.create(this.params.toString(), MediaType.get("application/json; charset=utf-8"));
            Request request = new Request.Builder().url(base + "/accounts/lookup").post(body).build();
            // execute() blocks this thread until the answer arrives, so this body must run off the
            // main thread. try-with-resources closes the response on every path.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status or an absent body keeps the list empty, so a 404 ends in
                // FetchFailureHandler just as a network error does.
                if (response.isSuccessful() && response.body() != null) {
                    accounts = AddFromId.parseAccounts(this.activity, response.body().string());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The choice rests only on emptiness: a successful answer that parses to zero accounts
        // also goes to FetchFailureHandler.
        Function2 next = accounts.isEmpty()
                ? new FetchFailureHandler(this.activity, null)
                : new UserListLoader(this.activity, accounts, null);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, next);
        return Unit.INSTANCE;
    }
}
