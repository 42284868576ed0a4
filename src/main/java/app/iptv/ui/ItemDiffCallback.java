/*
 * Gives DiffUtil an old and a new episode list so it can work out which rows were kept, removed,
 * inserted or changed.
 */
package app.iptv.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.iptv.data.Episode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// Helper class to compare the items of two episode lists
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public ItemDiffCallback(List oldList, ArrayList newItems) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.oldItems = oldList;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    /** Same contents: equal episodes (Episode.equals compares every field). */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the episode number alone. For example, old [1, 2] against new [2, 3] keeps
        // 2, removes 1 and inserts 3. DiffUtil calls areContentsTheSame only for pairs matched
        // here. Both lists must hold Episode objects, or the casts throw.
        return ((Episode) oldItems.get(oldItemPosition)).episodeNum == ((Episode) newItems.get(newItemPosition)).episodeNum;
    }
}
