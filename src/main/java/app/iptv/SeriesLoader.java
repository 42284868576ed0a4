/*
 * Turns one raw portal response into shown rows. It parses the body into a page of items and
 * stores them in the fragment's item list. It then hides the progress bar and either appends the
 * page to the list adapter or creates that adapter. A non-empty page advances the fragment's page
 * counter and clears its loading flag.
 */
package app.iptv;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.iptv.ui.ChannelAdapter;
import app.iptv.data.PortalResponse;
import databinding.SeriesFragmentBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows a page of a portal's series list. Its only kind is 0; the constructor keeps
 * its four arguments in the Object fields, and run casts them back.
 */
public final class SeriesLoader implements Runnable {

    public final int kind;
    /**
     * Raw response text, parsed again on every run.
     */
    public final Object responseBody;
    public final Object fragment;
    public final Object portalUrl;
    public final Object macAddress;


    /**
     * kind is always set to 0 here, so run always takes case 0.
     */
    public SeriesLoader(SeriesFragment seriesFragment, String responseBody, String portalUrl, String macAddress) {
        this.kind = 0;
        this.responseBody = responseBody;
        this.fragment = seriesFragment;
        this.portalUrl = portalUrl;
        this.macAddress = macAddress;
    }



    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String responseBody = (String) this.responseBody;
                SeriesFragment seriesFragment = (SeriesFragment) this.fragment;
                String portalUrl = (String) this.portalUrl;
                String macAddress = (String) this.macAddress;
                // Each check throws if its value is null, so nothing is parsed or shown when any
                // argument is missing.
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                Intrinsics.checkNotNullParameter(portalUrl, "$portalUrl");
                Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
                List list = PortalResponse.parseVodPage(responseBody);
                Log.w("getSeriesList", ":".concat(responseBody));
                // Items are stored before the UI steps, so they stay in the fragment's list even
                // when those steps fail.
                seriesFragment.items.addAll(list);
                try {
                    View loadingProgressBar = seriesFragment.loadingProgressBar;
                    // Stays null unless the current adapter is a ChannelAdapter; a missing or
                    // foreign adapter goes to the else branch.
                    ChannelAdapter channelAdapter = null;
                    if (loadingProgressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                        throw null;
                    }
                    loadingProgressBar.setVisibility(View.GONE);
                    SeriesFragmentBinding seriesFragmentBinding = seriesFragment.binding;
                    Intrinsics.checkNotNull(seriesFragmentBinding);
                    RecyclerView.Adapter adapter = seriesFragmentBinding.recyclerView.getAdapter();
                    if (adapter instanceof ChannelAdapter) {
                        channelAdapter = (ChannelAdapter) adapter;
                    }
                    if (channelAdapter != null) {
                        // Append the new page to the existing adapter
                        List items = channelAdapter.items;
                        // Example: 30 rows shown and a 15-item page arrives, so rows 30 to 44 are
                        // announced as inserted.
                        int positionStart = items.size();
                        items.addAll(list);
                        int itemCount = list.size();
                        channelAdapter.notifyItemRangeInserted(positionStart, itemCount);
                    } else {
                        SeriesFragmentBinding seriesFragmentBinding2 = seriesFragment.binding;
                        Intrinsics.checkNotNull(seriesFragmentBinding2);
                        RecyclerView.Adapter adapter2 = seriesFragmentBinding2.recyclerView.getAdapter();
                        // Only a missing adapter is replaced; the first page after ReloadAction
                        // cleared the adapter lands here.
                        if (adapter2 == null) {
                            // A mutable copy lets later pages be appended in place. Clicks go to
                            // SeriesClickHandler kind 0 with this response's portal URL and MAC
                            // address.
                            ChannelAdapter channelAdapter2 = new ChannelAdapter(seriesFragment.requireContext(), CollectionsKt.toMutableList(list), new SeriesClickHandler(seriesFragment, portalUrl, macAddress, 0));
                            SeriesFragmentBinding seriesFragmentBinding3 = seriesFragment.binding;
                            Intrinsics.checkNotNull(seriesFragmentBinding3);
                            seriesFragmentBinding3.recyclerView.setAdapter(channelAdapter2);
                        } else if (adapter2 instanceof ChannelAdapter) {
                            Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
                        }
                    }
                } catch (NullPointerException e) {
                }
                // Example: page 2 becomes 3 after a non-empty page; an empty page changes nothing.
                if (list.size() > 0) {
                    seriesFragment.page++;
                    seriesFragment.loading = false;
                }
                return;
            }
        }
    }
}
