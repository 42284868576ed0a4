package app.iptv;

import app.iptv.data.IptvSession;
import app.iptv.databinding.MoviesBinding;
import com.telridex.foxiptvplayer.databinding.FragmentTvBinding;

import com.telridex.foxiptvplayer.fragment.TvFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function. The type fixes what invoke does, and the target's class must match
 * that type.
 */
public final class PortalCategoryReloadAction extends Lambda implements Function0 {
    public final int type;
    public final String label;
    public final Object target;

    public PortalCategoryReloadAction(int i, Object obj, String str) {
        super(0);
        this.type = i;
        this.target = obj;
        this.label = str;
    }

    /**
     * Type 0 reloads the movies list. Every other type, including 1, reloads the TV list. The
     * binding must exist, or checkNotNull throws.
     */
    public final void reloadCategory() {
        switch (this.type) {
            case 0: {
                MoviesFragment frag = (MoviesFragment) this.target;
                MoviesBinding binding = frag.binding;
                Intrinsics.checkNotNull(binding);
                binding.lstMovies.setAdapter(null);
                if (frag.items != null) {
                    frag.items.clear();
                }
                // Paging restarts at page 1 with the label as the category. The item list is
                // cleared in place, not replaced.
                frag.pageNumber = 1;
                String category = this.label;
                frag.currentCategory = category;
                MoviesFragment.loadNextPage(frag, IptvSession.baseUrl, IptvSession.token, category);
                return;
            }
            default: {
                TvFragment frag = (TvFragment) this.target;
                FragmentTvBinding binding = frag.binding;
                Intrinsics.checkNotNull(binding);
                binding.lstCanalsRecycler.setAdapter(null);
                if (frag.channelList != null) {
                    frag.channelList.clear();
                }
                frag.pageNumber = 1;
                String category = this.label;
                frag.lastQuery = category;
                TvFragment.loadPage(frag, IptvSession.baseUrl, IptvSession.token, category);
                return;
            }
        }
    }

    // Types 0 and 1 reload a category list; the descriptor types are kept out (PortalCategoryReloadAction.library.txt)
    @Override
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                reloadCategory();
                return unit;
            case 1:
                reloadCategory();
                return unit;
            default:
                return unit;
        }
    }
}
