package app.iptv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Shows the movie loading indicator. It touches a view, so it must resume on the UI thread.
 */
public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoviesFragment this$0;

    public ShowLoadingCoroutine(MoviesFragment moviesFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = moviesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadingCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showLoadingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        View view = this.this$0.loadingProgressBar;
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
            return Unit.INSTANCE;
        }
        // The progress bar must be bound before this runs. Otherwise this path never returns
        // normally.
        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
        throw null;
    }
}
