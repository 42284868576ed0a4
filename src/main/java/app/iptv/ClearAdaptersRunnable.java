/*
 * Detaches the adapters from a SeriesFragment's seasons and episodes RecyclerViews by setting each
 * to null, seasons first. The mode given at construction picks a switch branch, but both branches
 * run the same steps, so every mode has the same effect. A null owner fails the not-null check. If
 * either view field is still null, a Kotlin uninitialized-property exception is thrown.
 */
package app.iptv;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ClearAdaptersRunnable implements Runnable {
    public final int mode;
    public final SeriesFragment owner;

    public ClearAdaptersRunnable(SeriesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SeriesFragment seriesFragment = this.owner;
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                RecyclerView seasonsView = seriesFragment.seasonsRecyclerView;
                if (seasonsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                    throw null;
                }
                seasonsView.setAdapter(null);
                RecyclerView episodesView = seriesFragment.episodeRecyclerView;
                if (episodesView != null) {
                    episodesView.setAdapter(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                    throw null;
                }
            }
            default: {
                SeriesFragment seriesFragment = this.owner;
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                RecyclerView seasonsView = seriesFragment.seasonsRecyclerView;
                if (seasonsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                    throw null;
                }
                seasonsView.setAdapter(null);
                RecyclerView episodesView = seriesFragment.episodeRecyclerView;
                if (episodesView != null) {
                    episodesView.setAdapter(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                    throw null;
                }
            }
        }
    }
}
