/*
 * Coroutine body that makes MoviesFragment's loading indicator visible; UpdateChannelsCoroutine
 * hides it again when a page arrives.
 */
package app.iptv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoviesFragment fragment;

    public ShowLoadingCoroutine(MoviesFragment moviesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = moviesFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ShowLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built for each call and its body runs immediately; invoke always
        // returns Unit, whatever the body returns.
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        showLoadingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the coroutine was resumed with a failure result, before any
        // view is touched.
        ResultKt.throwOnFailure(result);
        View progressBar = this.fragment.loadingProgressBar;
        // A null loadingProgressBar is treated as an uninitialized lateinit property and throws
        // rather than being skipped.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
        throw null;
    }
}
