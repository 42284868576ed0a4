/*
 * Each list row gets its own instance holding the adapter, the row's holder, its item and a code.
 * onClick moves the adapter's selectedPosition to this row and redraws both rows, then dispatches.
 * Code 5 hands the item to the adapter's listener. Every other code goes to onSeriesRow, which
 * casts the adapter's listener to the type that code expects. A season row (3) installs an episode
 * adapter whose listener carries that season, and episode rows (1) read it back.
 */
package app.iptv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.TvChannelAdapter;
import app.core.AppUtils;
import app.emoji.DispatchRunnable;
import app.iptv.EpisodeListUpdater;
import app.iptv.FragmentHolder;
import app.iptv.ItemHolder;
import app.iptv.SeriesFragment;
import app.iptv.data.Episode;
import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import app.iptv.model.EpisodeItem;
import app.xtream.XtreamClient;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on a list row: the row becomes the selected one (both the old and the new row are redrawn)
 * and its item goes to the list's listener. Code 5 is a row of a channel, movie or series grid; codes
 * 1 to 4 are rows of the Series screen: 1 a portal episode, 2 an Xtream episode, 3 a portal season,
 * 4 an Xtream season.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int code;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object item, int code) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 5: {
                // ChannelAdapter is tested first; any other adapter with code 5 is cast to
                // TvChannelAdapter without a check.
                if (this.adapter instanceof ChannelAdapter) {
                    ChannelAdapter grid = (ChannelAdapter) this.adapter;
                    // The old position is saved before it is overwritten, so both rows can be
                    // redrawn: moving from row 2 to row 5 refreshes 2, then 5.
                    int previous = grid.selectedPosition;
                    grid.selectedPosition = this.holder.getAdapterPosition();
                    grid.notifyItemChanged(previous);
                    grid.notifyItemChanged(grid.selectedPosition);
                    // The listener runs after selectedPosition changes, so it sees the new
                    // selection.
                    grid.listener.invoke(this.item);
                    return;
                }
                TvChannelAdapter channels = (TvChannelAdapter) this.adapter;
                int previous = channels.selectedPosition;
                channels.selectedPosition = this.holder.getAdapterPosition();
                channels.notifyItemChanged(previous);
                channels.notifyItemChanged(channels.selectedPosition);
                channels.listener.invoke(this.item);
                return;
            }
            default: {
                // Codes outside 1 to 4 still move the selection here, but they match no case in
                // onSeriesRow and do nothing more.
                ContentAdapter rows = (ContentAdapter) this.adapter;
                int previous = rows.selectedPosition;
                rows.selectedPosition = this.holder.getAdapterPosition();
                rows.notifyItemChanged(previous);
                rows.notifyItemChanged(rows.selectedPosition);
                onSeriesRow(rows);
            }
        }
    }

    private void onSeriesRow(ContentAdapter rows) {
        switch (this.code) {
            case 1: {
                // A portal episode: its season's link with the episode number, then the VOD player.
                ItemHolder seasonHolder = (ItemHolder) rows.listener;
                Episode episode = (Episode) this.item;
                SeriesFragment fragment = seasonHolder.owner;
                // The answer can arrive after the fragment is detached. A null activity drops it;
                // otherwise the link is handled on the UI thread.
                Function1 onLink = body -> {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new DispatchRunnable(body, fragment, episode.title + " - Episode " + episode.episodeNum, 5));
                    }
                    return Unit.INSTANCE;
                };
                AppUtils.sendSeriesLinkRequest(IptvSession.baseUrl, IptvSession.macAddress, seasonHolder.item.cmd, episode.episodeNum, onLink);
                return;
            }
            case 2: {
                // An Xtream episode plays in the VOD player from the account's server.
                SeriesFragment fragment = ((FragmentHolder) rows.listener).fragment;
                Episode episode = (Episode) this.item;
                // Always uses the first entry of xtreamUsers; an empty list throws here.
                UserInfo account = (UserInfo) fragment.xtreamUsers.get(0);
                Intent intent = new Intent(fragment.requireContext(), VideoPlayerActivityVod.class);
                intent.putExtra("id", episode.id);
                intent.putExtra("title", episode.title);
                // The URL is built from the account's server, credentials, the episode id and the
                // container extension; the extension is also sent as its own extra.
                intent.putExtra("url", XtreamClient.streamUrl(account.url, "series", account.username, account.password, episode.id, episode.containerExtension));
                intent.putExtra("logo", episode.image);
                intent.putExtra("container_extension", episode.containerExtension);
                intent.putExtra("stream_type", "series");
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                // A portal season: its episodes, by the numbers the portal lists for it.
                SeriesFragment fragment = ((FragmentHolder) rows.listener).fragment;
                EpisodeItem season = (EpisodeItem) this.item;
                // One Episode per number in season.series, in list order, each built from that
                // number plus the season's id, name, description, screenshot and rating; an empty
                // series list gives an empty episode list.
                ArrayList episodes = new ArrayList();
                for (Integer number : season.series) {
                    episodes.add(new Episode(season.id, number, season.name, season.description, "", season.screenshotUri, season.ratingImdb, ""));
                }
                // Replaces the episode list's adapter, discarding any earlier season's rows and
                // selection.
                fragment.episodeRecyclerView.setAdapter(new ContentAdapter(episodes, new ItemHolder(fragment, season)));
                return;
            }
            case 4:
                ((EpisodeListUpdater) rows.listener).updateEpisodes((Seasons) this.item);
                return;
        }
    }
}
