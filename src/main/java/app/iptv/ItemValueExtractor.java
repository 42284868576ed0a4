/*
 * Kotlin function object mapping a ChannelItem to its value field; INSTANCE is the shared arity-1
 * instance, and invoke throws on null or on any non-ChannelItem argument.
 */
package app.iptv;

import app.iptv.data.ChannelItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemValueExtractor extends Lambda implements Function1 {
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor(1);

    public ItemValueExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item) {
        ChannelItem channelItem = (ChannelItem) item;
        Intrinsics.checkNotNullParameter(channelItem, "it");
        return channelItem.value;
    }
}
