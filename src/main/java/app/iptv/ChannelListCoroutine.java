/*
 * Shows one loaded page of channels in the TV fragment's channel recycler, then moves paging
 * forward. invoke builds a fresh copy through create that holds the same fragment, page and
 * credentials, then runs invokeSuspend. invokeSuspend does all the work without suspending and
 * returns Unit. It reads and writes the fragment's fields directly: loadingProgressBar, binding,
 * pageNumber and isLoading.
 */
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
 * TvChannelAdapter if none is set, and advances paging.
 */
public final class ChannelListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The page to show. A new adapter gets a mutable copy of it made by
     * CollectionsKt.toMutableList, while an existing adapter has it appended to its own items
     * list.
     */
    public final List channels;
    /**
     * password, serverUrl and username are read only when a new adapter is built, to make its
     * ChannelAdapterCallback tagged 4. A page appended to an existing adapter leaves them unused.
     */
    public final String password;
    public final String serverUrl;
    public final String username;
    public final TvFragment fragment;

    public ChannelListCoroutine(TvFragment tvFragment, List channels, String serverUrl, String username, String password, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvFragment;
        this.channels = channels;
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and the copy carries every captured field of this
        // instance.
        return new ChannelListCoroutine(fragment, channels, serverUrl, username, password,  continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any view is touched.
        ResultKt.throwOnFailure(result);

        View loading = this.fragment.loadingProgressBar;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        loading.setVisibility(View.GONE);

        FragmentTvBinding binding = this.fragment.binding;
        // A null binding throws here, so no adapter is installed or updated and paging does not
        // advance.
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.lstCanalsRecycler.getAdapter();

        // A TvChannelAdapter is created only when the recycler has none. If one is already set, this
        // page's channels are appended to it.
        TvChannelAdapter channelAdapter = adapter instanceof TvChannelAdapter ? (TvChannelAdapter) adapter : null;
        List page = this.channels;
        if (channelAdapter == null) {
            channelAdapter = new TvChannelAdapter(this.fragment.requireContext(), CollectionsKt.toMutableList((Collection) page), new ChannelAdapterCallback(this.serverUrl, this.username, this.password, this.fragment, 4));
            FragmentTvBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.lstCanalsRecycler.setAdapter(channelAdapter);
        } else {
            // oldSize is where the insert starts. For example, 20 existing items plus a page of 10
            // notify 10 insertions starting at position 20, that is rows 20 to 29.
            int oldSize = channelAdapter.items.size();
            channelAdapter.items.addAll(page);
            channelAdapter.notifyItemRangeInserted(oldSize, page.size());
        }
        // An empty page leaves pageNumber unchanged and does not reset isLoading, so whatever
        // value the caller set stays.
        if (!page.isEmpty()) {
            this.fragment.pageNumber++;
            this.fragment.isLoading=false;
            Log.w("isLoadingNextPage", ":"+this.fragment.isLoading);
        }
        return Unit.INSTANCE;
    }

}
