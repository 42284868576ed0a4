/*
 * Coroutine body that puts one loaded page of channels on the Series list. It hides the progress
 * bar, then creates, extends or leaves the RecyclerView adapter, and finally updates the
 * fragment's paging fields. It reads and writes the fragment's loadingProgressBar, binding, page
 * and loading fields, so the fragment's view must already be set up when it runs.
 */
package app.iptv;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.iptv.ui.ChannelAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ListUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesFragment fragment;
    public final List channels;

    public ListUpdateContinuation(SeriesFragment seriesFragment, List channels, Continuation continuation) {
        super(2, continuation);
        this.fragment = seriesFragment;
        this.channels = channels;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance with the same fragment and channels; the scope value is
        // not kept.
        return new ListUpdateContinuation(this.fragment, this.channels, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once and discards its result, so invoke always returns Unit.
        ListUpdateContinuation coroutine = (ListUpdateContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        String str = "Unexpected adapter type set for lstCanalsRecycler";
        View loadingProgressBar = this.fragment.loadingProgressBar;
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
            String tag = "TvFragment";
            RecyclerView.Adapter adapter = this.fragment.binding.recyclerView.getAdapter();
            List list = this.channels;
            // An adapter is created only when none is set yet. An adapter already in place is left
            // in place and these channels are appended to it, so callers clear the adapter before
            // loading a new category.
            if (adapter == null) {
                // Uses a mutable copy of the channels. Clicks go to SeriesLambda kind 1.
                ChannelAdapter channelAdapter = new ChannelAdapter(this.fragment.requireContext(), CollectionsKt.toMutableList(list), new SeriesLambda(this.fragment, 1));
                this.fragment.binding.recyclerView.setAdapter(channelAdapter);
            } else if (adapter instanceof ChannelAdapter) {
                // Example: with 20 rows shown and 10 channels arriving, rows 20 to 29 are
                // announced as inserted.
                int oldSize = adapter.getItemCount();
                ((ChannelAdapter) adapter).items.addAll(list);
                adapter.notifyItemRangeInserted(oldSize, list.size());
            } else {
                // With any other adapter type these channels are not shown; only a warning is
                // logged.
                Log.w(tag, str);
            }
            // An empty page leaves page and loading unchanged. A non-empty page moves page from,
            // say, 2 to 3 and sets loading to false.
            if (!this.channels.isEmpty()) {
                this.fragment.page++;
                this.fragment.loading = false;
                str = "isLoadingNextPage";
                Log.w(str, ":" + this.fragment.loading);
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        }
        // Reached only when loadingProgressBar was never set, so it throws before any list change.
        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
        throw null;
    }
}
