/*
 * Suspend lambda that shows a TvFragment's loadingProgressBar. invoke is the entry used when it is
 * called with a scope and a continuation; it builds a new instance through create and starts it
 * with Unit. invokeSuspend does the work and returns Unit.
 */
package app.iptv;

import android.view.View;

import com.telridex.foxiptvplayer.fragment.TvFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that makes loadingProgressBar visible. create() builds a fresh instance per start and
 * ignores value.
 */
public final class ShowTvLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvFragment fragment;

    public ShowTvLoadingCoroutine(TvFragment tvFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowTvLoadingCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but not kept; only the continuation reaches the new instance.
        return ((ShowTvLoadingCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception when the coroutine was resumed with a failure, before any view is
        // touched.
        ResultKt.throwOnFailure(result);
        View loading = this.fragment.loadingProgressBar;
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        } else {
            // This call always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
    }


}
