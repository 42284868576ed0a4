/*
 * Coroutine body that reports a failed server fetch. It posts a "Failed to fetch data from server"
 * DispatchTask to the UI thread, then hides the list panel and shows the info panel again. This
 * undoes the panel switch that DeviceIdClickListener makes before its request.
 */
package app.playlist;

import android.view.View;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import app.worker.DispatchTask;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FetchFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AddFromId activity;

    public FetchFailureHandler(AddFromId activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new FetchFailureHandler(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance bound to the given continuation and runs its body at once
        // with Unit. The body never suspends, so Unit is returned directly.
        FetchFailureHandler fetchFailureHandler = (FetchFailureHandler) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetchFailureHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, before any UI change is made.
        ResultKt.throwOnFailure(result);
        activity.runOnUiThread(new DispatchTask(activity, "Failed to fetch data from server", 7));
        View listInfoLayout = activity.listInfoLayout;
        if (listInfoLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listInfo");

            throw null;
        }
        listInfoLayout.setVisibility(View.GONE);
        View infoScrollView = activity.infoScrollView;
        if (infoScrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sInfo");

            throw null;
        }
        infoScrollView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
