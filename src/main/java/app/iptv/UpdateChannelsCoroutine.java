/*
 * Coroutine body that shows one loaded page of channels in MoviesFragment's movie list. It hides
 * the loading indicator, then either creates a ChannelAdapter from the page or appends the page to
 * the ChannelAdapter already attached. When the page held anything, it advances the fragment's
 * paging state.
 */
package app.iptv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import app.iptv.databinding.MoviesBinding;
import app.iptv.ui.ChannelAdapter;
import java.util.Collection;
import java.util.List;

public final class UpdateChannelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * One page of loaded channels; the code here only reads this list and never modifies it.
     */
    public final List channels;
    public final MoviesFragment fragment;

    public UpdateChannelsCoroutine(MoviesFragment moviesFragment, List channels, Continuation continuation) {
        super(2, continuation);
        this.fragment = moviesFragment;
        this.channels = channels;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new UpdateChannelsCoroutine(this.fragment, this.channels, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UpdateChannelsCoroutine updateChannelsCoroutine = (UpdateChannelsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updateChannelsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RecyclerView.Adapter channelAdapter;
        ResultKt.throwOnFailure(result);
        View progressBar = this.fragment.loadingProgressBar;
        if (progressBar != null) {
            // The indicator hides even when the page is empty.
            progressBar.setVisibility(View.GONE);
            MoviesBinding binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView.Adapter existingAdapter = binding.lstMovies.getAdapter();
            if (existingAdapter instanceof ChannelAdapter) {
                channelAdapter = (ChannelAdapter) existingAdapter;
            } else {
                channelAdapter = null;
            }
            // An adapter is created only when none is set yet. An existing ChannelAdapter is left
            // in place here.
            // This page is then appended to its items.
            if (existingAdapter == null) {
                // Kind 2 falls to the default branch of ChannelClickHandler, so a click on a row
                // opens that channel through showVodItem.
                ChannelClickHandler channelClickHandler = new ChannelClickHandler(this.fragment, 2);
                // toMutableList copies the page, so later appends change the adapter's own list
                // and not the caller's.
                ChannelAdapter newAdapter = new ChannelAdapter(this.fragment.requireContext(), CollectionsKt.toMutableList((Collection) this.channels), channelClickHandler);
                binding.lstMovies.setAdapter(newAdapter);
            } else if (!(existingAdapter instanceof ChannelAdapter)) {
                // An adapter of any other type is left untouched, and this page is not shown.
                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
            } else {
                // The count is taken before appending so the insert notice starts at the first new
                // row: with 20 rows and a page of 10, rows 20 to 29 are announced as inserted.
                int oldSize = channelAdapter.getItemCount();
                ((ChannelAdapter) channelAdapter).items.addAll(this.channels);
                channelAdapter.notifyItemRangeInserted(oldSize, this.channels.size());
            }
            // An empty page leaves pageNumber and isLoading as they were, so the counter only
            // moves when a page brings data.
            if (!this.channels.isEmpty()) {
                this.fragment.pageNumber++;
                this.fragment.isLoading = false;
                Log.w("isLoadingNextPage", ":" + this.fragment.isLoading);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
        throw null;
    }
}
