/*
 * Handles three unrelated clicks, with index choosing the action. Index 0 mutes or unmutes the VOD
 * player and swaps the volume icon. Index 1 moves the genre highlight in a ContentAdapter and
 * passes the chosen genre's id, title and censored flag to the adapter's listener. Any other index
 * adds or removes the fragment's selected channel from its favorites, shows a toast and saves the
 * whole list to SharedPreferences. All state lives on the target objects; this listener keeps only
 * the index and two references.
 */
package app.player.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.iptv.data.ChannelItem;
import app.iptv.ItemValueExtractor;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;
import app.iptv.ui.GenreViewHolder;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object view;

    public ActionClickListener(Object target, Object view, int index) {
        this.index = index;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // index also fixes what target and view are cast to: 0 needs a VideoPlayerActivityVod and
        // an ImageButton, 1 a ContentAdapter and a GenreViewHolder, and any other value a
        // TvFragment and an ImageView. A mismatched pair throws ClassCastException.
        switch (index) {
            case 0:
                VideoPlayerActivityVod vodPlayer = (VideoPlayerActivityVod) target;
                ImageButton imageButton = (ImageButton) view;
                Intrinsics.checkNotNullParameter(vodPlayer, "this$0");

                // Toggle mute
                ExoPlayer player = vodPlayer.exoPlayer;
                // volume stays null when there is no player, which sends control to the mute
                // branch. There setVolume is skipped, but the icon still changes to volume-off.
                Float volume = null;
                if (player != null) {
                    volume = player.getVolume();
                }
                int iconRes;
                // Only an exact 0.0 counts as muted. Volume 0.0 is restored to 1.0, while any
                // other level, such as 0.5, is set to 0.0, so unmuting always returns full volume
                // rather than the earlier level.
                if (volume != null && volume.floatValue() == 0.0f) {
                    ExoPlayer player2 = vodPlayer.exoPlayer;
                    Intrinsics.checkNotNull(player2);
                    player2.setVolume(1.0f);
                    iconRes = R.drawable.ic_volume_up_32;
                } else {
                    ExoPlayer player3 = vodPlayer.exoPlayer;
                    if (player3 != null) {
                        player3.setVolume(0.0f);
                    }
                    iconRes = R.drawable.ic_volume_off_32;
                }

                imageButton.setImageResource(iconRes);
                break;
            case 1:
                final ContentAdapter adapter = (ContentAdapter) target;
                final GenreViewHolder holder = (GenreViewHolder) view;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The old position is saved before it is overwritten, so that both the previously
                // highlighted row and the new one get redrawn.
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                Genre item = (Genre) adapter.items.get(holder.getAdapterPosition());
                ((Function3) adapter.listener).invoke(item.id, item.title, item.censored);
                return;
            default:
                TvFragment tvFragment = (TvFragment) target;
                ImageView favoriteButton = (ImageView) view;
                Intrinsics.checkNotNullParameter(tvFragment, "this$0");
                Intrinsics.checkNotNullParameter(favoriteButton, "$addToFavorites");
                // contains decides the toggle: a channel already in the list is removed, and any
                // other is appended.
                boolean isFavorite = CollectionsKt.contains(tvFragment.favoriteChannels, tvFragment.selectedChannel);
                Context context;
                String message;
                if (isFavorite) {
                    ArrayList<ChannelItem> favorites = tvFragment.favoriteChannels;
                    ChannelItem channel = tvFragment.selectedChannel;
                    TypeIntrinsics.asMutableCollection(favorites);
                    favorites.remove(channel);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border_24);
                    context = tvFragment.requireContext();
                    message = "Removed from favorites";
                } else {
                    ChannelItem selectedChannel = tvFragment.selectedChannel;
                    // A null selected channel is not appended; the icon and toast below are set
                    // either way.
                    if (selectedChannel != null) {
                        tvFragment.favoriteChannels.add(selectedChannel);
                    }
                    favoriteButton.setImageResource(R.drawable.ic_favorite_24);
                    context = tvFragment.requireContext();
                    message = "Added to favorites";
                }

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                SharedPreferences sharedPreferences = tvFragment.requireContext().getSharedPreferences("favorites", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The whole list is rewritten on every toggle. Each channel becomes the value
                // ItemValueExtractor gives, joined with commas and no prefix or suffix; limit -1
                // joins every element without truncation. An empty list stores an empty string.
                String favoriteValues = CollectionsKt.joinToString(tvFragment.favoriteChannels, ",", "", "", -1, "...", ItemValueExtractor.INSTANCE);
                editor.putString("favorite_channels", favoriteValues);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                Log.d("Favorites", "Saved favorite channels: " + favoriteValues);
                return;
        }

    }
}
