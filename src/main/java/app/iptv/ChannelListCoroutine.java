package app.iptv;

import android.util.Log;
import android.view.View;

import app.callbacks.ChannelAdapterCallback;
import app.databinding.TvBinding;
import app.iptv.ui.ChannelAdapter;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.Collection;
import java.util.List;

/**
 * Coroutine body run with a loaded page of channels. It hides the progress bar, installs a
 * ChannelAdapter if none is set, and advances paging.
 */
public final class ChannelListCoroutine extends ba.h_2
        implements fa.p_2  {
    public final List channels;
    public final String genreCensor;
    public final String genreId;
    public final String genreName;
    public final TvFragment fragment;

    public ChannelListCoroutine(TvFragment tvFragment, List list, String str, String str2, String str3, z9.e_2 continuation) {
        super(continuation);
        this.fragment = tvFragment;
        this.channels = list;
        this.genreId = str;
        this.genreName = str2;
        this.genreCensor = str3;
    }

    @Override
    public final z9.e_2 a(Object value, z9.e_2 continuation) {
        return new ChannelListCoroutine(fragment, channels, genreId, genreName, genreCensor,  continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((ChannelListCoroutine) a((pa.v_2) scope, (z9.e_2) continuation)).j(w9.s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);

        View loading = this.fragment.loadingProgressBar;
        if (loading == null) {
            q8.b_2.N("loadingProgressBar");
            throw null;
        }
        loading.setVisibility(8);

        TvBinding binding = this.fragment.binding;
        q8.b_2.g(binding);
        x1.n0_2 adapter = binding.recyclerView.getAdapter();

        // A ChannelAdapter is created only when the recycler has none. If one is already set, this
        // page's channels are not passed to it and only a warning is logged.
        ChannelAdapter adapterNew = adapter instanceof ChannelAdapter ? (ChannelAdapter) adapter : null;
        List list = this.channels;
        if (adapterNew == null) {
            adapterNew = new ChannelAdapter(this.fragment.L(), x9.k_2.n0((Collection) list), new ChannelAdapterCallback(this.genreId, this.genreName, this.genreCensor, this.fragment, 4));
            TvBinding binding2 = this.fragment.binding;
            q8.b_2.g(binding2);
            binding2.recyclerView.setAdapter(adapterNew);
        } else {
            Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
        }
        // An empty page leaves pageNumber and isLoading unchanged. A non-empty one moves to the
        // next page and clears isLoading.
        if (!((Collection) list).isEmpty()) {
            this.fragment.pageNumber++;
            TvFragment pagedFragment = this.fragment;
            pagedFragment.isLoading=false;
            Log.w("isLoadingNextPage", ":"+pagedFragment.isLoading);
        }
        return w9.s_2.a;
    }

}
