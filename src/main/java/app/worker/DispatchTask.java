/*
 * Runs deferred UI work for screens that talk to an IPTV portal. Kind 5 stores the portal token
 * from a JSON reply in IptvSession.deviceKey. Kinds 8 and 10 append a page of VOD items or live
 * channels to a fragment and its RecyclerView. Kind 9 installs a seasons adapter and shows the
 * first season's episodes. Kind 6 turns a portal command into a stream URL and restarts the
 * player. Kinds 7 and 11 show a short toast. Every Throwable leaves run unchanged through rethrow,
 * including checked ones.
 */
package app.worker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telridex.foxiptvplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.iptv.data.IptvSession;
import com.telridex.foxiptvplayer.activity.tools.AddFromId;
import app.iptv.data.PlaylistValidateTask;

import adapters.TvChannelAdapter;
import app.iptv.ChannelClickHandler;
import app.iptv.MoviesFragment;
import app.iptv.data.PortalResponse;
import app.iptv.databinding.MoviesBinding;
import app.iptv.ui.ChannelAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.iptv.ChannelSelectLambda;
import app.iptv.EpisodeListUpdater;
import app.iptv.SeriesFragment;
import app.iptv.data.ChannelItem;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Seasons;
import com.telridex.foxiptvplayer.databinding.FragmentTvBinding;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that carries one deferred action: kind picks the branch, and target and arg are cast to
 * the types that branch expects. A mismatched pair fails with ClassCastException when the task
 * runs, not when it is built. Kinds with no case of their own do nothing.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 5: {
                    // Cases 5, 8, 10 and 6 take the response body as target and the screen as arg.
                    // Cases 9, 11 and 7 reverse that order.
                    String responseBody = (String) target;
                    MainActivity activity = (MainActivity) arg;
                    // Fails fast on a null argument before any parsing starts.
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        // The token is read from js.token. For example, a body of
                        // {"js":{"token":"abc"}} sets deviceKey to "abc". A missing js or token
                        // key throws a JSONException, which leads to a toast and a log entry and
                        // leaves deviceKey unchanged.
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONObject js = jsonObject.getJSONObject("js");
                        String token = js.getString("token");

                        Intrinsics.checkNotNull(token);
                        IptvSession.deviceKey = token;

                    } catch (JSONException e) {
                        Toast.makeText(activity.getApplicationContext(), "Error: Network or something went wrong", Toast.LENGTH_SHORT).show();
                        // JSONException may carry no message, so a fixed text is logged instead.
                        Log.e("JSONException", e.getMessage() != null ? e.getMessage() : "Unknown JSONException");
                    }
                    return;
                }

                case 8: {
                    String responseBody = (String) target;
                    MoviesFragment fragment = (MoviesFragment) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");

                    // The same parsed page is added to the fragment's items and, below, to the
                    // adapter's own list.
                    List newChannels = PortalResponse.parseVodPage(responseBody);

                    // Appended before the UI work, so the data is kept even when the view part
                    // throws a NullPointerException that is swallowed.
                    fragment.items.addAll(newChannels);

                    // A null binding makes checkNotNull throw a NullPointerException, which is
                    // caught and ignored so the paging update below still runs. An uninitialized
                    // loadingProgressBar throws UninitializedPropertyAccessException, which is not
                    // a NullPointerException, so it escapes through rethrow.
                    try {
                        View view = fragment.loadingProgressBar;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                            throw null;
                        }
                        view.setVisibility(View.GONE);
                        MoviesBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        RecyclerView.Adapter existingAdapter = binding.lstMovies.getAdapter();
                        ChannelAdapter existingChannelAdapter = null;
                        if (existingAdapter instanceof ChannelAdapter) {
                            existingChannelAdapter = (ChannelAdapter) existingAdapter;
                        }

                        if (existingChannelAdapter != null) {
                            List existingList = existingChannelAdapter.items;
                            // The old size must be taken before addAll. For example, with 20 rows
                            // and a 10-item page the call is notifyItemRangeInserted(20, 10), so
                            // only the new rows are bound.
                            int oldSize = existingList.size();
                            existingList.addAll(newChannels);
                            int insertedCount = newChannels.size();
                            existingChannelAdapter.notifyItemRangeInserted(oldSize, insertedCount);
                        } else {
                            MoviesBinding recyclerBinding = fragment.binding;
                            Intrinsics.checkNotNull(recyclerBinding);
                            RecyclerView.Adapter adapterCheck = recyclerBinding.lstMovies.getAdapter();
                            // The first page creates the adapter over a copy of the page. After
                            // that the adapter's list and fragment.items grow as separate lists.
                            if (adapterCheck == null) {

                                Context context = fragment.requireContext();
                                ArrayList initialChannels = new ArrayList(newChannels);
                                ChannelClickHandler clickListener = new ChannelClickHandler(fragment, 0);

                                ChannelAdapter newAdapter = new ChannelAdapter(context, initialChannels, clickListener);

                                MoviesBinding adapterBinding = fragment.binding;
                                Intrinsics.checkNotNull(adapterBinding);
                                adapterBinding.lstMovies.setAdapter(newAdapter);
                            } else if (adapterCheck instanceof ChannelAdapter) {
                                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
                            }
                        }
                    } catch (NullPointerException e) {
                    }

                    // Only a non-empty page moves pageNumber forward and clears isLoading. For
                    // example, page 3 returning 10 items advances to page 4. An empty page leaves
                    // both fields as they were.
                    if (newChannels.size() > 0) {
                        fragment.pageNumber++;
                        fragment.isLoading = false;
                        Log.w("isLoadingNextPage", ":" + fragment.isLoading);
                    }
                    return;
                }

                case 10: {
                    String responseBody = (String) target;
                    TvFragment tvFragment = (TvFragment) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(tvFragment, "this$0");

                    List<ChannelItem> newChannels = new ArrayList();

                    // Each entry needs id, name and logo, plus a url in the first element of cmds.
                    // An empty cmds array makes getJSONObject(0) throw.
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        JSONArray data = json.getJSONObject("js").getJSONArray("data");

                        int len = data.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject entry = data.getJSONObject(i);
                            String id = entry.getString("id");
                            String name = entry.getString("name");
                            String logoUrl = entry.getString("logo");
                            JSONArray cmds = entry.getJSONArray("cmds");
                            JSONObject firstCmd = cmds.getJSONObject(0);
                            String channelUrl = firstCmd.getString("url");

                            Intrinsics.checkNotNull(id);
                            Intrinsics.checkNotNull(name);
                            Intrinsics.checkNotNull(logoUrl);
                            Intrinsics.checkNotNull(channelUrl);
                            ChannelItem channel = new ChannelItem(id, name, logoUrl, channelUrl);
                            newChannels.add(channel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tvFragment.channelList.addAll(newChannels);

                    // Checked outside the NullPointerException guard, so a missing progress bar
                    // ends the task through rethrow before any list or paging update.
                    View view = tvFragment.loadingProgressBar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                        throw null;
                    }
                    view.setVisibility(View.GONE);

                    try {
                        FragmentTvBinding tvBinding = tvFragment.binding;
                        Intrinsics.checkNotNull(tvBinding);
                        RecyclerView.Adapter existingAdapter = tvBinding.lstCanalsRecycler.getAdapter();
                        TvChannelAdapter existingTvAdapter = null;
                        if (existingAdapter instanceof TvChannelAdapter) {
                            existingTvAdapter = (TvChannelAdapter) existingAdapter;
                        }
                        if (existingTvAdapter != null) {
                            List existingList = existingTvAdapter.items;
                            int oldSize = existingList.size();
                            existingList.addAll(newChannels);
                            int insertedCount = newChannels.size();
                            existingTvAdapter.notifyItemRangeInserted(oldSize, insertedCount);
                        } else {
                            FragmentTvBinding recyclerBinding = tvFragment.binding;
                            Intrinsics.checkNotNull(recyclerBinding);
                            RecyclerView.Adapter adapterCheck = recyclerBinding.lstCanalsRecycler.getAdapter();
                            if (adapterCheck == null) {
                                Context context = tvFragment.requireContext();
                                // toMutableList gives the adapter its own copy, separate from
                                // channelList.
                                List initialChannels = CollectionsKt.toMutableList(newChannels);
                                ChannelSelectLambda clickListener = new ChannelSelectLambda(tvFragment, 0);

                                TvChannelAdapter newAdapter = new TvChannelAdapter(context, initialChannels, clickListener);

                                FragmentTvBinding adapterBinding = tvFragment.binding;
                                Intrinsics.checkNotNull(adapterBinding);
                                adapterBinding.lstCanalsRecycler.setAdapter(newAdapter);
                            } else if (adapterCheck instanceof TvChannelAdapter) {
                                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
                            }
                        }
                    } catch (NullPointerException e) {
                    }

                    // The same paging rule as kind 8 applies here.
                    if (newChannels.size() > 0) {
                        tvFragment.pageNumber++;
                        tvFragment.isLoading = false;
                        Log.w("isLoadingNextPage", ":" + tvFragment.isLoading);
                    }
                    return;
                }

                case 9: {
                    SeriesFragment fragment = (SeriesFragment) target;
                    List filteredSeasonsList = (List) arg;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(filteredSeasonsList, "$filteredSeasonsList");

                    // The listener is stored inside the adapter, and the cast below depends on it
                    // being an EpisodeListUpdater.
                    EpisodeListUpdater listener = new EpisodeListUpdater(fragment);
                    ContentAdapter localSeasonsAdapter = new ContentAdapter(filteredSeasonsList, listener);

                    // The adapter is stored on the fragment before it is attached, so the fragment
                    // field and the RecyclerView share one instance.
                    fragment.seasonsAdapter = localSeasonsAdapter;
                    RecyclerView recyclerView = fragment.seasonsRecyclerView;

                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                        throw null;
                    }
                    recyclerView.setAdapter(fragment.seasonsAdapter);

                    // The first season's episodes are shown only when the list has a season.
                    Seasons firstFilteredSeason = (Seasons) CollectionsKt.firstOrNull(filteredSeasonsList);
                    if (firstFilteredSeason != null) {
                        // The field is read again here instead of using the local. The listener
                        // cast holds because this task built the adapter with an
                        // EpisodeListUpdater.
                        ContentAdapter seasonsAdapter = fragment.seasonsAdapter;
                        if (seasonsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seasonsAdapter");
                            throw null;
                        }
                        ((EpisodeListUpdater) seasonsAdapter.listener).updateEpisodes(firstFilteredSeason);
                    }
                    return;
                }

                case 11: {
                    PlaylistValidateTask task = (PlaylistValidateTask) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(task, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    Toast.makeText(task.getContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }

                case 6: {
                    String responseBody = (String) target;
                    VideoPlayerActivityVod activity = (VideoPlayerActivityVod) arg;

                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    System.out.println("--------------createVodLink: " + responseBody);

                    // A null result only prints a message, and the current player is left running.
                    JSONObject js = PortalResponse.parseJs(responseBody);
                    if (js != null) {
                        // getString throws JSONException if cmd is missing. The exception
                        // propagates through rethrow and initializePlayer is not called.
                        String cmd = js.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        // Only a leading "ffmpeg " is removed. For example, "ffmpeg X" becomes
                        // "X", and a command without that prefix is used as it is.
                        String streamUrl = StringsKt.removePrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: " + streamUrl);

                        // The old player is released before initializePlayer receives the new
                        // stream URL.
                        if (activity.exoPlayer != null) {
                            activity.exoPlayer.release();
                        }
                        activity.initializePlayer(streamUrl);

                    } else {
                        System.out.println("Failed to parse channel link.");
                    }
                    return;
                }

                case 7: {
                    AddFromId activity = (AddFromId) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    // The activity itself serves as the toast's Context.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        } catch (Throwable thrown) {
            // One catch covers every kind. It lets checked exceptions such as JSONException leave
            // run, which cannot declare them.
            throw rethrow(thrown);
        }
    }

    /**
     * The argument order is (target, arg, kind), which differs from the field order.
     */
    public DispatchTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only exists so callers can write "throw rethrow(...)"; the
        // method never returns.
        throw (T) thrown;
    }

}
