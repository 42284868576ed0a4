package app.iptv;

import android.app.Activity;
import android.util.Log;

import app.iptv.model.Channel;
import app.worker.DispatchTask;

/**
 * Single-argument callback for MoviesFragment. Kind 1 takes a response body. Every other kind
 * takes a clicked Channel and shows its details.
 */
public final class ChannelClickHandler extends ga.g_2 implements fa.l_2 {
    public final int $kind;
    public final MoviesFragment this$0;

    public ChannelClickHandler(MoviesFragment moviesFragment, int i) {
        super(1);
        this.$kind = i;
        this.this$0 = moviesFragment;
    }

    public final void onChannelClicked(Channel channel) {
        switch (this.$kind) {
            case 0:
                q8.b_2.k(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.bindMovieDetails(this.this$0, channel);
                return;
            default:
                q8.b_2.k(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.bindMovieDetails(this.this$0, channel);
                return;
        }
    }

    @Override
    public final Object b(Object obj) {
        w9.s_2 unit = w9.s_2.a;
        switch (this.$kind) {
            case 0:
                this.onChannelClicked((Channel) obj);
                return unit;
            case 1:
                // The body is handed to the UI thread. If the fragment has no activity, it is
                // dropped without any notice.
                String str = (String) obj;
                q8.b_2.k(str, "responseBody");
                a1.z_2 baseFragment = this.this$0;
                Activity activity = baseFragment.f();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(str, baseFragment, 8));
                }
                return unit;
            default:
                this.onChannelClicked((Channel) obj);
                return unit;
        }
    }
}
