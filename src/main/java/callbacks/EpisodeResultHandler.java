/*
 * Each instance is built with the fragment and the portal details of one request. It is invoked
 * with the raw answer text and forwards that text, with the same portal url, MAC address and id,
 * to a ListUpdateTask on the UI thread.
 */
package callbacks;

import android.app.Activity;

import app.iptv.ListUpdateTask;
import app.iptv.SeriesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a portal's answer for the seasons of a series (get_ordered_list by movie_id) and hands
 * it to the UI thread, where ListUpdateTask lists the seasons.
 */
public final class EpisodeResultHandler extends Lambda implements Function1 {
    public final SeriesFragment fragment;
    public final String portalUrl;
    public final String macAddress;
    public final String id;
    public final int kind;

    public EpisodeResultHandler(SeriesFragment fragment, String portalUrl, String macAddress, String id, int kind) {
        super(1);
        this.fragment = fragment;
        this.portalUrl = portalUrl;
        this.macAddress = macAddress;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object body) {
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity; the answer is then dropped without updating
        // anything.
        if (activity != null) {
            activity.runOnUiThread(new ListUpdateTask(this.fragment, this.portalUrl, this.macAddress, this.id, (String) body));
        }
        return Unit.INSTANCE;
    }
}
