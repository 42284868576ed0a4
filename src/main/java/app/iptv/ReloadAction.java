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
 * to 1, records the new category and starts loading. Despite its name, portalUrl holds the
 * category id here.
 */
public final class ReloadAction extends Lambda implements Function0 {
    public final int kind;
    public final SeriesFragment fragment;
    public final String portalUrl;



    public ReloadAction(SeriesFragment seriesFragment, String str, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = seriesFragment;
        this.portalUrl = str;
    }

    public final void resetAndLoad() {
        switch (this.kind) {
            case 0:
                SeriesFragmentBinding seriesFragmentBinding = this.fragment.binding;
                Intrinsics.checkNotNull(seriesFragmentBinding);
                // The adapter is cleared first so the loaders build a new one. An adapter left in
                // place would keep the old category's items.
                seriesFragmentBinding.recyclerView.setAdapter(null);
                ArrayList arrayList = this.fragment.items;
                if (arrayList != null) {
                    arrayList.clear();
                }

                this.fragment.page = 1;
                this.fragment.categoryId = this.portalUrl;
                // Kind 0 takes the portal URL, MAC and serial from the first entry of
                // users, so that list must not be empty.
                UserInfo data = (UserInfo) this.fragment.users.get(0);
                String portalUrl2 = data.url;
                String macAddress = data.username;
                String serialNumber = data.password;
                String categoryId2 = this.fragment.categoryId;

                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SeriesListLoaderKt.loadSeriesList(this.fragment, portalUrl2, macAddress, serialNumber, categoryId2, continuation));
                return;
            default:
                SeriesFragmentBinding seriesFragmentBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(seriesFragmentBinding2);
                seriesFragmentBinding2.recyclerView.setAdapter(null);
                ArrayList arrayList2 = this.fragment.items;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                this.fragment.page = 1;
                this.fragment.categoryId = this.portalUrl;
                // The other kind loads with the session-wide base URL and token instead.
                SeriesFragment.loadPage(this.fragment, IptvSession.baseUrl, IptvSession.token, this.portalUrl);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both kinds run resetAndLoad, which does its own branching on kind.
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
