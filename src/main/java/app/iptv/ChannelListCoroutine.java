package app.iptv;

import android.util.Log;
import android.view.View;

import adapters.TvChannelAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.ChannelAdapterCallback;
import com.telridex.foxiptvplayer.databinding.FragmentTvBinding;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run with a loaded page of channels. It hides the progress bar, installs a
 * ChannelAdapter if none is set, and advances paging.
 */
public final class ChannelListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List channels;
    public final String genreCensor;
    public final String genreId;
    public final String genreName;
    public final TvFragment fragment;

    public ChannelListCoroutine(TvFragment tvFragment, List list, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvFragment;
        this.channels = list;
        this.genreId = str;
        this.genreName = str2;
        this.genreCensor = str3;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelListCoroutine(fragment, channels, genreId, genreName, genreCensor,  continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        View loading = this.fragment.loadingProgressBar;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        loading.setVisibility(8);

        FragmentTvBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.lstCanalsRecycler.getAdapter();

        // A ChannelAdapter is created only when the recycler has none. If one is already set, this
        // page's channels are appended to it.
        TvChannelAdapter adapterNew = adapter instanceof TvChannelAdapter ? (TvChannelAdapter) adapter : null;
        List list = this.channels;
        if (adapterNew == null) {
            adapterNew = new TvChannelAdapter(this.fragment.requireContext(), CollectionsKt.toMutableList((Collection) list), new ChannelAdapterCallback(this.genreId, this.genreName, this.genreCensor, this.fragment, 4));
            FragmentTvBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.lstCanalsRecycler.setAdapter(adapterNew);
        } else {
            int oldSize = adapterNew.items.size();
            adapterNew.items.addAll(list);
            adapterNew.notifyItemRangeInserted(oldSize, list.size());
        }
        // An empty page leaves pageNumber and isLoading unchanged. A non-empty one moves to the
        // next page and clears isLoading.
        if (!((Collection) list).isEmpty()) {
            this.fragment.pageNumber++;
            TvFragment pagedFragment = this.fragment;
            pagedFragment.isLoading=false;
            Log.w("isLoadingNextPage", ":"+pagedFragment.isLoading);
        }
        return Unit.INSTANCE;
    }

}
