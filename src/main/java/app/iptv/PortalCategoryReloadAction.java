/*
 * Reloads one portal category from its first page, on a MoviesFragment or a TvFragment. invoke
 * calls reloadCategory only for types 0 and 1. reloadCategory detaches the list's adapter, clears
 * the items, resets pageNumber, stores categoryId as currentCategory and asks the fragment's
 * loader for the first page with IptvSession's baseUrl and macAddress. type, target and categoryId
 * are final, so an instance always reloads the same category of the same fragment.
 */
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
    public final String categoryId;
    public final Object target;

    public PortalCategoryReloadAction(int type, Object target, String categoryId) {
        super(0);
        this.type = type;
        this.target = target;
        this.categoryId = categoryId;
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
                // The adapter is removed before the list is emptied, so the RecyclerView no longer
                // holds an adapter over it.
                binding.lstMovies.setAdapter(null);
                // A null list is left null; the reload still goes ahead.
                if (frag.items != null) {
                    frag.items.clear();
                }
                // Paging restarts at page 1 with this categoryId as the category. The item list is
                // cleared in place, not replaced.
                frag.pageNumber = 1;
                String category = this.categoryId;
                frag.currentCategory = category;
                // IptvSession values are read here, not at construction, so the reload uses the
                // portal and MAC the session holds when invoke runs.
                MoviesFragment.loadNextPage(frag, IptvSession.baseUrl, IptvSession.macAddress, category);
                return;
            }
            default: {
                // The same steps run on lstCanalsRecycler and channelList, and the first page is
                // loaded through TvFragment.loadPage.
                TvFragment frag = (TvFragment) this.target;
                FragmentTvBinding binding = frag.binding;
                Intrinsics.checkNotNull(binding);
                binding.lstCanalsRecycler.setAdapter(null);
                if (frag.channelList != null) {
                    frag.channelList.clear();
                }
                frag.pageNumber = 1;
                String category = this.categoryId;
                frag.currentCategory = category;
                TvFragment.loadPage(frag, IptvSession.baseUrl, IptvSession.macAddress, category);
                return;
            }
        }
    }

    // Types 0 and 1 reload a category list; the descriptor types are kept out (PortalCategoryReloadAction.library.txt)
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Other types do nothing, so the default branch of reloadCategory is only reached with
        // type 1.
        switch (this.type) {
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
