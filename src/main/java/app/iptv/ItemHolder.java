package app.iptv;

import app.iptv.model.EpisodeItem;

/**
 * Pairs an episode with the SeriesFragment that owns it. It holds no behaviour.
 */
public final class ItemHolder {
    public final EpisodeItem item;
    public final SeriesFragment owner;

    public ItemHolder(SeriesFragment seriesFragment, EpisodeItem episodeItem) {
        this.item = episodeItem;
        this.owner = seriesFragment;
    }
}
