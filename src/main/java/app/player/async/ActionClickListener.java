package app.player.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.channel.ChannelItem;
import app.iptv.ItemValueExtractor;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;
import app.iptv.ui.GenreViewHolder;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import e4.h0_2;
import e4.s2_2;

import fa.q_2;

import java.util.ArrayList;

/**
 * Shared click handler whose index selects the action: 0 toggles mute, 1 selects a genre, any
 * other toggles a favorite. target and view must be the matching types or the casts fail.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object view;

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.index = i;
        this.target = obj;
        this.view = obj2;
    }

    @Override
    public final void onClick(View v) {
        int position=this.index;
        Object target = this.target;
        Object view = this.view;
        switch (position) {
            case 0:
                VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) target;
                ImageButton imageButton = (ImageButton) view;
                int i = VideoPlayerActivityVod.INITIAL_STATE;
                q8.b_2.k(vodPlayer, "this$0");

                // Toggle mute
                s2_2 player = vodPlayer.exoPlayer;
                Float volume = null;
                if (player != null) {
                    h0_2 playerImpl;
                    player.R();
                    playerImpl = player.b;
                    playerImpl.o0();
                    volume = playerImpl.Z;
                }
                int iconRes;
                // With no player the volume stays null and the mute branch runs, which tolerates a
                // null player.
                if (volume != null && volume.floatValue() == 0.0f) {
                    s2_2 player2 = vodPlayer.exoPlayer;
                    q8.b_2.g(player2);
                    player2.U(1.0f);
                    iconRes = R.drawable.ic_volume_up_32;
                } else {
                    s2_2 player3 = vodPlayer.exoPlayer;
                    if (player3 != null) {
                        player3.U(0.0f);
                    }
                    iconRes = R.drawable.ic_volume_off_32;
                }

                imageButton.setImageResource(iconRes);
                break;
            case 1:
                final ContentAdapter adapter = (ContentAdapter) target;
                final GenreViewHolder holder = (GenreViewHolder) view;
                int i11 = GenreViewHolder.VIEW_TYPE;
                q8.b_2.k(adapter, "this$0");
                q8.b_2.k(holder, "this$1");
                // The previous selection is read before it is overwritten, since both the old and
                // the new position are passed to the adapter.
                int i12 = adapter.selectedPosition;
                adapter.selectedPosition = holder.c();
                adapter.c(i12);
                adapter.c(adapter.selectedPosition);
                Genre item = (Genre) adapter.items.get(holder.c());
                ((q_2) adapter.listener).i(item.id, item.title, item.censored);
                return;
            default:
                TvFragment tvFragment = (TvFragment) target;
                ImageView isFavoriteButton = (ImageView) view;
                int res = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(tvFragment, "this$0");
                q8.b_2.k(isFavoriteButton, "$addToFavorites");
                boolean isFavorite = x9.k_2.V(tvFragment.loadedChannels, tvFragment.selectedChannel);
                Context context;
                String str;
                if (isFavorite) {
                    ArrayList<ChannelItem> arrayList = tvFragment.loadedChannels;
                    ChannelItem channelItem = tvFragment.selectedChannel;
                    o8.d_2.b(arrayList);
                    // Removes only the first matching entry.
                    arrayList.remove(channelItem);
                    isFavoriteButton.setImageResource(R.drawable.ic_favorite_border_24);
                    context = tvFragment.L();
                    str = "Removed from favorites";
                } else {
                    ChannelItem selectedChannel = tvFragment.selectedChannel;
                    // A null selection is never added to the list.
                    if (selectedChannel != null) {
                        tvFragment.loadedChannels.add(selectedChannel);
                    }
                    isFavoriteButton.setImageResource(R.drawable.ic_favorite_24);
                    context = tvFragment.L();
                    str = "Added to favorites";
                }

                Toast.makeText(context, str, 0).show();
                // The whole list is rewritten, comma joined, under "favorite_channels" after every
                // toggle. apply() writes in the background.
                SharedPreferences  sharedPreferences = tvFragment.L().getSharedPreferences("favorites", Context.MODE_PRIVATE);
                SharedPreferences .Editor editor = sharedPreferences.edit();
                String joinToString$default = x9.k_2.b0(tvFragment.loadedChannels, ",", null, null, ItemValueExtractor.INSTANCE, 30);
                editor.putString("favorite_channels", joinToString$default);
                editor.apply();
                Log.d("Favorites", "Saved favorite channels: " + joinToString$default);
                return;
        }

    }
}
