package app.iptv;

import app.iptv.model.EpisodeItem;

/**
 * Pairs a portal season with the SeriesFragment that shows it. It holds no behaviour.
 */
public final class ItemHolder {
    public final EpisodeItem item;
    public final SeriesFragment owner;

    public ItemHolder(SeriesFragment seriesFragment, EpisodeItem episodeItem) {
        this.item = episodeItem;
        this.owner = seriesFragment;
    }
}
