package app.iptv;

import android.view.View;

/**
 * Shows the movie loading indicator. It touches a view, so it must resume on the UI thread.
 */
public final class ShowLoadingCoroutine extends ba.h_2 implements fa.p_2 {
    public final MoviesFragment this$0;

    public ShowLoadingCoroutine(MoviesFragment moviesFragment, z9.e_2 continuation) {
        super(continuation);
        this.this$0 = moviesFragment;
    }

    @Override
    public final z9.e_2 a(Object obj, z9.e_2 continuation) {
        return new ShowLoadingCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) a((pa.v_2) obj, (z9.e_2) obj2);
        w9.s_2 unit = w9.s_2.a;
        showLoadingCoroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);
        View view = this.this$0.loadingProgressBar;
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
            return w9.s_2.a;
        }
        // The progress bar must be bound before this runs. Otherwise this path never returns
        // normally.
        q8.b_2.N("loadingProgressBar");
        throw null;
    }
}
