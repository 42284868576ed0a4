/*
 * Performs a delayed click on a RecyclerView row. The constructor stores the list, an adapter
 * position and a mode. run() later finds the view holder bound at that position and calls
 * performClick on its item view. Because the class is a Runnable, it can be posted to a view or
 * handler, so the click happens after layout has placed the row.
 */
package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


// Clicks the item view at the given adapter position of the list.
public final class ClickRunnable implements Runnable {
    /**
     * Chooses a switch branch in run(). Every branch, default included, does the same lookup and
     * click, so every int value gives the same result.
     */
    public final int mode;

    public final RecyclerView recyclerView;
    public final int position;

    public ClickRunnable(RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder holder;
        View itemView;
        // findViewHolderForAdapterPosition returns null when no holder is bound at that position,
        // for example when the row is scrolled out of view or not laid out yet. The null checks
        // then make run() do nothing instead of throwing.
        switch (mode) {
            case 0:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
                break;
            case 1:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
                break;
            case 2:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
                break;
            case 3:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
                break;
            case 4:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
                break;
            default:
                holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
        }

    }
}
