/*
 * Android fragment for browsing video on demand. onCreateView inflates the layout, wires the play
 * and exit buttons, and sets up a one-column category list and a three-column movie grid. It then
 * launches a main-dispatcher coroutine that loads categories using the saved genre id. The static
 * helpers act on a passed-in fragment: loadNextPage fetches one page of the portal's ordered VOD
 * list from the shared IptvSession cache or through FetchRetry, launchVodRequest starts a
 * VodStreamLoader, and showVodItem fills the details panel and builds the stream URL from the
 * first saved account. Each helper dereferences view fields that onCreateView sets, so it must run
 * after it.
 */
package app.iptv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.utils.AnimatedImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.Glide;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import java.util.ArrayList;
import java.util.List;

import app.iptv.data.FetchRetry;
import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import app.iptv.databinding.MoviesBinding;
import database.DatabaseHelper;
import app.iptv.data.Channel;
import app.iptv.ui.ContentAdapter;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;

/**
 * Shows movie categories, a grid of movies and the details of one selected movie. binding is set
 * in onCreateView and cleared in onDestroyView, so the static helpers below work only while the view exists.
 */
public final class MoviesFragment extends Fragment {
    public MoviesBinding binding;
    public ContentAdapter genreAdapter;
    public final ArrayList items;
    /**
     * Starts true, and loadNextPage sets it true again; nothing in this class sets it false.
     */
    public boolean isLoading = true;
    /**
     * First page is 1. onCreateView resets it to 1 each time the view is created.
     */
    public int pageNumber = 1;
    public String currentCategory = "";
    /**
     * Fixed sort key; loadNextPage sends it as sortby in both the request URL and the cache key.
     */
    public final String sortBy = "added";
    /**
     * The saved accounts; showVodItem reads element 0 for the server URL, username and password.
     */
    public List users;
    public List genres;
    /**
     * Stays "" until an item is shown while users is non-empty. It is never cleared, so it
     * can still hold the previous item's URL.
     */
    public String streamUrl = "";
    public ProgressBar loadingProgressBar;
    public ImageButton openExitButton;
    public AdView adView;
    /**
     * Set only by showVodItem; getSelectedItem throws a Kotlin uninitialized-property exception
     * while it is null.
     */
    public Channel selectedItem;

    public MoviesFragment() {
        List emptyList;
        this.items = new ArrayList<>();
        // users and genres start out pointing at the same empty list object.
        emptyList = CollectionsKt.emptyList();
        this.users = emptyList;
        this.genres = emptyList;
    }

    /**
     * Fills the detail panel for vodItem, makes it the selected item and builds streamUrl. binding
     * must be non-null, because it is dereferenced directly. adView must already be set by onCreateView, or
     * the method ends in a throw.
     */
    public static final void showVodItem(MoviesFragment moviesFragment, Channel vodItem) {
        // A null vodItem throws before any state changes; otherwise it is stored first, so
        // getSelectedItem returns it even if a later step in this method throws.
        Intrinsics.checkNotNullParameter(vodItem, "<set-?>");
        moviesFragment.selectedItem = vodItem;
        MoviesBinding binding = moviesFragment.binding;
        // binding is null before onCreateView and after onDestroyView, so a call at those times
        // throws here.
        Intrinsics.checkNotNull(binding);
        AnimatedImageView animatedImageView = binding.logoImageView;
        Intrinsics.checkNotNullExpressionValue(animatedImageView, "logoImageView");
        ImageView imageView = binding.logoImageView2;
        Intrinsics.checkNotNullExpressionValue(imageView, "logoImageView2");
        TextView nameTextView = binding.nameTextView;
        Intrinsics.checkNotNullExpressionValue(nameTextView, "nameTextView");
        // The id, URL, container extension and stream type views are only null-checked here; this
        // method writes no text to them.
        Intrinsics.checkNotNullExpressionValue(binding.idTextView, "idTextView");
        TextView descriptionTextView = binding.descriptionTextView;
        Intrinsics.checkNotNullExpressionValue(descriptionTextView, "descriptionTextView");
        TextView ageTextView = binding.ageTextView;
        Intrinsics.checkNotNullExpressionValue(ageTextView, "ageTextView");
        TextView addedTextView = binding.addedTextView;
        Intrinsics.checkNotNullExpressionValue(addedTextView, "addedTextView");
        Intrinsics.checkNotNullExpressionValue(binding.urlTextView, "urlTextView");
        TextView directorTextView = binding.directorTextView;
        Intrinsics.checkNotNullExpressionValue(directorTextView, "directorTextView");
        TextView actorsTextView = binding.actorsTextView;
        Intrinsics.checkNotNullExpressionValue(actorsTextView, "actorsTextView");
        TextView yearTextView = binding.yearTextView;
        Intrinsics.checkNotNullExpressionValue(yearTextView, "yearTextView");
        TextView ratingTextView = binding.ratingImdbTextView;
        Intrinsics.checkNotNullExpressionValue(ratingTextView, "ratingImdbTextView");
        Intrinsics.checkNotNullExpressionValue(binding.containerExtensionTextView, "containerExtensionTextView");
        Intrinsics.checkNotNullExpressionValue(binding.streamTypeTextView, "streamTypeTextView");
        ScrollView scrollView = binding.scrollDetails;
        Intrinsics.checkNotNullExpressionValue(scrollView, "scrollDetails");
        // Alpha 1 makes the detail scroll view fully visible.
        scrollView.setAlpha(1.0f);
        Button playButton = binding.btnPlayMovie;
        Intrinsics.checkNotNullExpressionValue(playButton, "btnPlayMovie");
        playButton.setVisibility(View.VISIBLE);
        String logoUrl = vodItem.logoUrl;
        // The same logo URL goes to both image views; while it is loading, or if it fails, each
        // shows the live_tv_256 drawable.
        Glide.with(moviesFragment).load(logoUrl).placeholder(R.drawable.live_tv_256).error(R.drawable.live_tv_256).into(animatedImageView);
        Glide.with(moviesFragment).load(logoUrl).placeholder(R.drawable.live_tv_256).error(R.drawable.live_tv_256).into(imageView);
        nameTextView.setText(vodItem.name);
        descriptionTextView.setText("Description: " + vodItem.description);
        ageTextView.setText("Age: " + vodItem.age);
        addedTextView.setText("Added: " + vodItem.added);
        directorTextView.setText("Director: " + vodItem.director);
        actorsTextView.setText("Actors: " + vodItem.actors);
        // Only year gets a fallback, with null becoming "Year: N/A"; the fields above are
        // concatenated as they are, so a null one would print as "null".
        String year = vodItem.year;
        yearTextView.setText("Year: ".concat(year == null ? "N/A" : year));
        ratingTextView.setText("IMDb Rating: " + vodItem.ratingImdb);
        // With no saved account the URL is left unchanged. Otherwise it follows
        // url/streamType/username/password/streamId.extension, so streamType "movie", streamId 42
        // and extension "mp4" give <url>/movie/<username>/<password>/42.mp4.
        if (!moviesFragment.users.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            UserInfo account = (UserInfo) moviesFragment.users.get(0);
            sb.append((Object) account.url);
            sb.append("/");
            sb.append(vodItem.streamType);
            sb.append("/");
            sb.append((Object) account.username);
            sb.append("/");
            sb.append((Object) account.password);
            sb.append("/");
            sb.append(vodItem.streamId);
            sb.append(".");
            sb.append(vodItem.containerExtension);
            moviesFragment.streamUrl = sb.toString();
        }
        // A new banner ad request is built and loaded on every call, so each item shown triggers
        // one ad load.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = moviesFragment.adView;
        if (adView != null) {
            adView.loadAd(adRequest);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adViewMovie");
            throw null;
        }
    }

    /**
     * Starts a VodStreamLoader for the given server, username, password and category, then shows the exit
     * button.
     */
    public static final void launchVodRequest(MoviesFragment moviesFragment, String serverUrl, String username, String password, String categoryId) {
        // The loader runs on the IO dispatcher in GlobalScope, so it is not cancelled when the
        // fragment or its view is destroyed, and this method returns without waiting for it.
        VodStreamLoader task = new VodStreamLoader(moviesFragment, serverUrl, username, password, categoryId);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> task.load(continuation));
        // openExitButton is assigned in onCreateView. Calling this before onCreateView ends in a throw.
        ImageView exitButton = moviesFragment.openExitButton;
        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btn_open_exit");
            throw null;
        }
    }

    /**
     * Requests page pageNumber of the VOD list for category, sorted by sortBy, and hands the
     * result to a ChannelClickHandler in mode 1. It sets isLoading and shows the progress bar
     * first. Neither is reset here, and pageNumber is read but not advanced.
     */
    public static final void loadNextPage(MoviesFragment moviesFragment, String url, String macAddress, String category) {
        moviesFragment.isLoading = true;
        ProgressBar progressBar = moviesFragment.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        Log.w("nextPage", ":" + moviesFragment.pageNumber);
        int page = moviesFragment.pageNumber;
        ChannelClickHandler callback = new ChannelClickHandler(moviesFragment, 1);
        Intrinsics.checkNotNullParameter(url, "url");
        // The arguments are checked only after the progress bar is shown, so a null argument
        // throws with the bar already visible and isLoading true.
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(category, "category");
        String sortBy = moviesFragment.sortBy;
        Intrinsics.checkNotNullParameter(sortBy, "sortby");
        // The cache key is the request URL plus &mac= and the MAC address, so the same page
        // requested for two MAC addresses is cached separately. For example, with pageNumber 3
        // both strings end their query in p=3, and only the key then adds &mac= followed by
        // macAddress.
        String cacheKey = new StringBuilder().append(url)
                .append("/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml&category=")
                .append(category).append("&sortby=").append(sortBy)
                .append("&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=").append(page).append("&mac=").append(macAddress).toString();
        String requestUrl = url + "/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml&category=" + category + "&sortby=" + sortBy + "&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=" + page;
        // On a hit the callback runs at once on the calling thread, before this method returns. On
        // a miss FetchRetry gets the same callback and cache key.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object obj = IptvSession.cache.get(cacheKey);
            Intrinsics.checkNotNull(obj);
            // The cached object is passed to the callback as stored, so repeated hits on one key
            // hand over the same object.
            callback.invoke(obj);
            System.out.println((Object) "Data fetched from cache (getOrderedVodList)");
        } else {
            // Each cache miss builds a new OkHttpClient, and the fetch is launched on the IO
            // dispatcher in GlobalScope, so this method returns before any result arrives.
            OkHttpClient httpClient = new OkHttpClient();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchRetry(requestUrl, url, macAddress, httpClient, cacheKey, callback, null));
        }
    }

    public final Channel getSelectedItem() {
        Channel vodItem = this.selectedItem;
        if (vodItem != null) {
            return vodItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("VodItemSelect");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToParent false, because the fragment framework adds the returned
        // root to the container itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_movies, viewGroup, false);
        // The layout root is a LinearLayout, and binding to it supplies every view reference used
        // below.
        LinearLayout root = (LinearLayout) rootView;
        this.binding = MoviesBinding.bind(root);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        Intrinsics.checkNotNull(binding);
        AdView boundAdView = binding.adViewMovie;
        Intrinsics.checkNotNullExpressionValue(boundAdView, "adViewMovie");
        // adView, openExitButton and loadingProgressBar are cached from binding so the static
        // helpers can reach them; this method is the only place in the class that sets them.
        this.adView = boundAdView;
        Intrinsics.checkNotNull(binding);
        Button boundPlayButton = binding.btnPlayMovie;
        Intrinsics.checkNotNullExpressionValue(boundPlayButton, "btnPlayMovie");
        // The play and exit buttons share one listener class, told apart by mode 0 and mode 1.
        boundPlayButton.setOnClickListener(new NavigationClickListener(this, 0));
        Intrinsics.checkNotNull(binding);
        ImageButton boundExitButton = binding.btnOpenExit;
        Intrinsics.checkNotNullExpressionValue(boundExitButton, "btnOpenExit");
        this.openExitButton = boundExitButton;
        boundExitButton.setOnClickListener(new NavigationClickListener(this, 1));
        Intrinsics.checkNotNull(binding);
        ProgressBar boundProgressBar = binding.loadingProgressBar;
        Intrinsics.checkNotNullExpressionValue(boundProgressBar, "loadingProgressBar");
        this.loadingProgressBar = boundProgressBar;
        Intrinsics.checkNotNull(binding);
        RecyclerView catMoviesView = binding.lstCatMovies;
        Intrinsics.checkNotNullExpressionValue(catMoviesView, "lstCatMovies");
        // Categories scroll in a single vertical column, while movies fill a three-column grid.
        catMoviesView.setLayoutManager(new LinearLayoutManager(requireContext()));
        Intrinsics.checkNotNull(binding);
        RecyclerView moviesView = binding.lstMovies;
        Intrinsics.checkNotNullExpressionValue(moviesView, "lstMovies");
        moviesView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The field outlives the view, so a recreated view starts paging from the first page
        // instead of where the old view stopped.
        this.pageNumber = 1;
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("genre_prefs", Context.MODE_PRIVATE);
        // null when no movie genre id has been saved in
        // genre_prefs yet. loadVodCategories receives it as is.
        String genreId = sharedPreferences.getString("genre_movies_id", null);
        Context context = requireContext();
        new DatabaseHelper(context);
        List emptyList = CollectionsKt.emptyList();
        FieldCheckLambda categoryCallback = FieldCheckLambda.FOR_MOVIES;
        // The category adapter starts out empty and is also
        // kept in the genreAdapter field.
        catMoviesView.setAdapter(genreAdapter = new ContentAdapter(emptyList, categoryCallback));
        // Holder for the account list, starting empty, that
        // loadVodCategories can replace.
        Ref.ObjectRef usersRef = new Ref.ObjectRef();
        usersRef.element = emptyList;
        // Runs loadVodCategories on the main dispatcher in a fresh scope that nothing here
        // cancels, passing usersRef, this fragment, both lists, the preferences and genreId;
        // onCreateView returns the root without waiting for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VodCategoriesLoaderKt.loadVodCategories(usersRef, this, moviesView, catMoviesView, sharedPreferences, genreId, continuation));
        return root;
    }

    /** Opens the add-playlist screen; the no-data placeholder's button calls it. */
    public final void launchPlaylist() {
        startActivity(new Intent(requireContext(), NewActivity.class));
    }

    /** Runs once an account is found: the no-data placeholder stays hidden. */
    public final void hideNoDataPlaceholder() {
        // binding is null after onDestroyView, so a call at that point fails this not-null check.
        MoviesBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.placeholderNoData.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared; adView, openExitButton and loadingProgressBar keep the views
        // from the last onCreateView until it runs again.
        this.binding = null;
    }
}
