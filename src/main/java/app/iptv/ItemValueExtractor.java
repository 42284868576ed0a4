package app.iptv;

import app.iptv.model.ChannelItem;

/**
 * Function object that maps a ChannelItem to its value field.
 */
public final class ItemValueExtractor extends ga.g_2 implements fa.l_2 {
    /**
     * Single shared instance with arity 1.
     */
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor(1);

    public ItemValueExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object b(Object obj) {
        // The argument must be a ChannelItem, or the cast throws ClassCastException.
        ChannelItem channelItem = (ChannelItem) obj;
        q8.b_2.k(channelItem, "it");
        return channelItem.value;
    }
}
