/*
 * Runs as a coroutine body. create copies the lambda onto a new continuation, invoke runs that
 * copy, and invokeSuspend does all the work in one pass with no suspension point. The work is a
 * database read of the active account followed by a network fetch. Its only output is what it
 * appends to the activity's slotItems list, which SlotClickListener reads when a slot is tapped.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;

import app.iptv.data.ChannelItem;
import app.xtream.XtreamClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The multi-view screen's start-up task (kind 5, launched on IO): reads the active account from
 * the activity's databaseHelper and puts all its live channels (get_live_streams without a
 * category) into slotItems, each with its live stream URL in url. No account or a failed fetch
 * leaves slotItems empty.
 */
public final class LoadSlotChannelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiViewActivity activity;
    public final int kind;

    public LoadSlotChannelsCoroutine(MultiViewActivity activity, Continuation continuation, int kind) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadSlotChannelsCoroutine(this.activity, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadSlotChannelsCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered into the resumed coroutine is rethrown here, before any work starts.
        ResultKt.throwOnFailure(result);
        String server, username, password;
        // Only the first row with is_active '1' is read, and addAccount leaves a single such row.
        // The try-with-resources closes the cursor before the network call starts.
        try (Cursor cursor = this.activity.databaseHelper.getReadableDatabase().query("user_info",
                new String[]{"url", "username", "password"}, "is_active = ?", new String[]{"1"}, null, null, null)) {
            // With no active account, nothing is added and the coroutine finishes with Unit.
            if (!cursor.moveToFirst()) {
                return Unit.INSTANCE;
            }
            server = cursor.getString(0);
            username = cursor.getString(1);
            password = cursor.getString(2);
        }
        try {
            ArrayList<ChannelItem> channels = XtreamClient.fetchLiveStreams(server, username, password, "");
            for (ChannelItem channel : channels) {
                // Each channel is rebuilt around a playable URL. For example, stream id 101 gets
                // the live ts URL that streamUrl builds from the same server and login used for
                // the fetch.
                String url = XtreamClient.streamUrl(server, "live", username, password, channel.streamId, "ts");
                this.activity.slotItems.add(new ChannelItem(channel.streamId, channel.name, channel.streamIcon, url));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
