/*
 * Coroutine body that makes the Series screen's progress bar visible before a load. It uses the
 * same create/invoke pattern as the list update, and the bar it shows is the one that the list
 * update later hides.
 */
package app.iptv;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingShowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesFragment fragment;

    /**
     * Arity 2 matches Function2; the continuation passed in is the one SuspendLambda resumes.
     */
    public LoadingShowContinuation(SeriesFragment seriesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = seriesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadingShowContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body straight away, returning Unit.
        LoadingShowContinuation coroutine = (LoadingShowContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result it resumed with is a failure.
        ResultKt.throwOnFailure(result);
        View loadingProgressBar = this.fragment.loadingProgressBar;
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        // Reached only when the fragment never set loadingProgressBar; the exception names that
        // property.
        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
        throw null;
    }
}
