/*
 * Sorts by the name field with String.compareTo, which is case-sensitive and goes character by
 * character, so "Season 10" sorts before "Season 2".
 */
package app.iptv.sort;

import app.iptv.model.EpisodeItem;

import java.util.Comparator;

/** Orders list items; mode 3 puts a portal series' seasons (EpisodeItem) in the order of their names. */
public final class ItemComparator implements Comparator<Object> {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((EpisodeItem) a).name.compareTo(((EpisodeItem) b).name);
    }
}
