package app.iptv;

import android.view.View;

import com.telridex.foxiptvplayer.fragment.TvFragment;

/**
 * Coroutine body that makes loadingProgressBar visible. a() builds a fresh instance per start and
 * ignores value.
 */
public final class ShowLoadingCoroutine2 extends ba.h_2
        implements fa.p_2 {

    public final TvFragment fragment;

    public ShowLoadingCoroutine2(TvFragment tvFragment, z9.e_2 continuation) {
        super(continuation);
        this.fragment = tvFragment;
    }

    @Override
    public final z9.e_2 a(Object value, z9.e_2 continuation) {
        return new ShowLoadingCoroutine2(fragment, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((ShowLoadingCoroutine2) a((pa.v_2) scope, (z9.e_2) continuation)).j(w9.s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);
        View loading = this.fragment.loadingProgressBar;
        if (loading != null) {
            // 0 is View.VISIBLE. A null loadingProgressBar ends in throw null instead.
            loading.setVisibility(0);
            return w9.s_2.a;
        } else {
            q8.b_2.N("loadingProgressBar");
            throw null;
        }
    }


}
