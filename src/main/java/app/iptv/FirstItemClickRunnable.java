/*
 * Posts a simulated tap on a RecyclerView's first row. The genre list coroutines use it when the
 * saved genre id is not among the genres. Posting defers the holder lookup until the queued
 * message runs, after the caller has set the adapter.
 */
package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clicks the item view of the holder that RecyclerView.findViewHolderForAdapterPosition(0) returns.
 * Every index value does the same thing; cases 1 and 3 only add an Intrinsics.checkNotNullParameter
 * check on recyclerView.
 */
public final class FirstItemClickRunnable implements Runnable {
    public final RecyclerView recyclerView;
    /**
     * Never used as a position, because position 0 is written into every case. For example, index
     * 4 from TvGenreListCoroutine still clicks row 0.
     */
    public final int index;

    public FirstItemClickRunnable(RecyclerView recyclerView, int index) {
        this.index = index;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        switch (this.index) {
            case 0:
                viewHolder = this.recyclerView.findViewHolderForAdapterPosition(0);
                // With no holder at position 0, or no view in it, nothing is clicked.
                // Posting this against an empty list therefore does nothing.
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                // performClick fires the row's click listener as if it were tapped, so whatever
                // the adapter binds to a row click runs here.
                itemView.performClick();
                return;
            case 1:
                RecyclerView checkedView = this.recyclerView;
                // With a null recyclerView, this call fails naming $recyclerView. In cases 0, 2
                // and default the failure comes instead from the findViewHolderForAdapterPosition
                // call.
                Intrinsics.checkNotNullParameter(checkedView, "$recyclerView");
                viewHolder = checkedView.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 2:
                viewHolder = this.recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 3:
                RecyclerView checkedView2 = this.recyclerView;
                Intrinsics.checkNotNullParameter(checkedView2, "$recyclerView");
                viewHolder = checkedView2.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
            default:
                viewHolder = this.recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
        }
    }
}
