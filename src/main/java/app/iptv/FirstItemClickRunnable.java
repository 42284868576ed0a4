package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroll.n1_2;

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
        n1_2 viewHolder;
        View itemView;
        switch (this.index) {
            case 0:
                RecyclerView recyclerView2 = this.recyclerView;
                viewHolder = recyclerView2.F(0);
                // When F(0) yields no holder or the holder has no view, nothing is clicked.
                // Posting this against an empty list therefore does nothing.
                if (viewHolder == null || (itemView = viewHolder.a) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 1:
                RecyclerView checkedView = this.recyclerView;
                q8.b_2.k(checkedView, "$recyclerView");
                viewHolder = checkedView.F(0);
                if (viewHolder == null || (itemView = viewHolder.a) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 2:
                RecyclerView recyclerView3 = this.recyclerView;
                viewHolder = recyclerView3.F(0);
                if (viewHolder == null || (itemView = viewHolder.a) == null) {
                    return;
                }
                itemView.performClick();
                return;
            case 3:
                RecyclerView checkedView2 = this.recyclerView;
                q8.b_2.k(checkedView2, "$recyclerView");
                viewHolder = checkedView2.F(0);
                if (viewHolder == null || (itemView = viewHolder.a) == null) {
                    return;
                }
                itemView.performClick();
                return;
            default:
                RecyclerView recyclerView4 = this.recyclerView;
                viewHolder = recyclerView4.F(0);
                if (viewHolder == null || (itemView = viewHolder.a) == null) {
                    return;
                }
                itemView.performClick();
                return;
        }
    }
}
