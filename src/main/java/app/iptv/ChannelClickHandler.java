package app.iptv;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.util.Log;

import app.iptv.data.Channel;
import app.worker.DispatchTask;

/**
 * Single-argument callback for MoviesFragment. Kind 1 takes a response body. Every other kind
 * takes a clicked Channel and shows its details.
 */
public final class ChannelClickHandler extends Lambda implements Function1 {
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
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.showVodItem(this.this$0, channel);
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.showVodItem(this.this$0, channel);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0:
                this.onChannelClicked((Channel) obj);
                return unit;
            case 1:
                // The body is handed to the UI thread. If the fragment has no activity, it is
                // dropped without any notice.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "responseBody");
                Fragment baseFragment = this.this$0;
                Activity activity = baseFragment.getActivity();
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
