/*
 * Resets the Series screen's paging state for a new category and then starts its first load. The
 * two kinds differ only in where the credentials come from and how the load is started. Both kinds
 * clear the adapter and items and set page and categoryId on the fragment before any load begins.
 */
package app.iptv;

import java.util.ArrayList;

import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import databinding.SeriesFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * No-argument callback that switches category. It clears the list and the adapter, resets the page
 * to 1, records the new category and starts loading.
 */
public final class ReloadAction extends Lambda implements Function0 {
    /**
     * 0 uses the first stored user and a background coroutine; any other value uses the
     * session-wide portal.
     */
    public final int kind;
    public final SeriesFragment fragment;
    /**
     * Category to switch to; it is copied into the fragment's categoryId.
     */
    public final String categoryId;



    public ReloadAction(SeriesFragment seriesFragment, String categoryId, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = seriesFragment;
        this.categoryId = categoryId;
    }

    public final void resetAndLoad() {
        switch (this.kind) {
            case 0:
                SeriesFragmentBinding seriesFragmentBinding = this.fragment.binding;
                // Throws NullPointerException if the fragment's view binding is null.
                Intrinsics.checkNotNull(seriesFragmentBinding);
                // With no adapter, the next result builds a fresh one instead of appending to the
                // old category's rows.
                seriesFragmentBinding.recyclerView.setAdapter(null);
                ArrayList items = this.fragment.items;
                if (items != null) {
                    items.clear();
                }

                // Example: after scrolling to page 4 of category A, choosing B sets page to 1 and
                // categoryId to B.
                this.fragment.page = 1;
                this.fragment.categoryId = this.categoryId;
                // Kind 0 takes the server URL, username and password from the first entry of
                // users, so that list must not be empty.
                UserInfo data = (UserInfo) this.fragment.users.get(0);
                String serverUrl = data.url;
                String username = data.username;
                String password = data.password;
                // These values are read into locals before the launch, so the background load
                // keeps this account and category even if the fragment's fields change meanwhile.
                String selectedCategoryId = this.fragment.categoryId;

                // The job runs in GlobalScope on the IO dispatcher, so it is not tied to the
                // fragment's lifecycle.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SeriesListLoaderKt.loadSeriesList(this.fragment, serverUrl, username, password, selectedCategoryId, continuation));
                return;
            default:
                SeriesFragmentBinding seriesFragmentBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(seriesFragmentBinding2);
                seriesFragmentBinding2.recyclerView.setAdapter(null);
                ArrayList seriesItems = this.fragment.items;
                if (seriesItems != null) {
                    seriesItems.clear();
                }
                this.fragment.page = 1;
                this.fragment.categoryId = this.categoryId;
                // The other kind loads with the session-wide base URL and MAC address instead.
                SeriesFragment.loadPage(this.fragment, IptvSession.baseUrl, IptvSession.macAddress, this.categoryId);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both cases call resetAndLoad, which picks the branch from kind itself.
        switch (this.kind) {
            case 0:
                resetAndLoad();
                return unit;
            default:
                resetAndLoad();
                return unit;
        }
    }
}
