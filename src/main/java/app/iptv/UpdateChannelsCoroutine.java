package app.iptv;

import android.util.Log;
import android.view.View;

import app.iptv.databinding.MoviesBinding;
import app.iptv.ui.ChannelAdapter;
import java.util.Collection;
import java.util.List;

/**
 * Applies one fetched page of channels to the movies list and advances paging.
 */
public final class UpdateChannelsCoroutine extends ba.h_2 implements fa.p_2 {
    public final List $channels;
    public final MoviesFragment this$0;

    public UpdateChannelsCoroutine(MoviesFragment moviesFragment, List list, z9.e_2 continuation) {
        super(continuation);
        this.this$0 = moviesFragment;
        this.$channels = list;
    }

    @Override
    public final z9.e_2 a(Object obj, z9.e_2 continuation) {
        return new UpdateChannelsCoroutine(this.this$0, this.$channels, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        UpdateChannelsCoroutine updateChannelsCoroutine = (UpdateChannelsCoroutine) a((pa.v_2) obj, (z9.e_2) obj2);
        w9.s_2 unit = w9.s_2.a;
        updateChannelsCoroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        x1.n0_2 scrollAdapter;
        o8.d_2.M(result);
        View view = this.this$0.loadingProgressBar;
        if (view != null) {
            // 8 is View.GONE, so the indicator hides even when the page is empty.
            view.setVisibility(8);
            MoviesBinding moviesBinding = this.this$0.binding;
            q8.b_2.g(moviesBinding);
            x1.n0_2 existingAdapter = moviesBinding.channelsRecycler.getAdapter();
            if (existingAdapter instanceof ChannelAdapter) {
                scrollAdapter = (ChannelAdapter) existingAdapter;
            } else {
                scrollAdapter = null;
            }
            MoviesBinding moviesBinding2 = this.this$0.binding;
            q8.b_2.g(moviesBinding2);
            x1.n0_2 existingAdapter2 = moviesBinding2.channelsRecycler.getAdapter();
            // An adapter is created only when none is set yet. An existing ChannelAdapter is left
            // in place here.
            if (existingAdapter2 == null) {
                ChannelClickHandler channelClickHandler = new ChannelClickHandler(this.this$0, 2);
                ChannelAdapter channelAdapter = new ChannelAdapter(this.this$0.L(), x9.k_2.n0((Collection) this.$channels), channelClickHandler);
                MoviesBinding moviesBinding3 = this.this$0.binding;
                q8.b_2.g(moviesBinding3);
                moviesBinding3.channelsRecycler.setAdapter(channelAdapter);
            } else if (!(existingAdapter2 instanceof ChannelAdapter)) {
                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
            }
            // An empty page leaves pageNumber and isLoading unchanged. For example, pageNumber 3
            // with results becomes 4 and loading is re-enabled, while 3 with no results stays 3.
            if (!this.$channels.isEmpty()) {
                this.this$0.pageNumber++;
                this.this$0.isLoading = false;
                Log.w("isLoadingNextPage", ":" + this.this$0.isLoading);
            }
            return w9.s_2.a;
        }
        q8.b_2.N("loadingProgressBar");
        throw null;
    }
}
