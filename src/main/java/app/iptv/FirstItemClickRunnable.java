package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clicks the item view of the holder that RecyclerView.F(0) returns. Every index value does the
 * same thing; cases 1 and 3 only add a q8.b_2.k check on recyclerView.
 */
public final class FirstItemClickRunnable implements Runnable {
    public final RecyclerView recyclerView;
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
                RecyclerView recyclerView2 = this.recyclerView;
                viewHolder = recyclerView2.findViewHolderForAdapterPosition(0);
                // When F(0) yields no holder or the holder has no view, nothing is clicked.
                // Posting this against an empty list therefore does nothing.
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 1:
                RecyclerView checkedView = this.recyclerView;
                Intrinsics.checkNotNullParameter(checkedView, "$recyclerView");
                viewHolder = checkedView.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 2:
                RecyclerView recyclerView3 = this.recyclerView;
                viewHolder = recyclerView3.findViewHolderForAdapterPosition(0);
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
                RecyclerView recyclerView4 = this.recyclerView;
                viewHolder = recyclerView4.findViewHolderForAdapterPosition(0);
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return;
                }
                itemView.performClick();
                return;
        }
    }
}
