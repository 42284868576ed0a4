/*
 * Fragment that shows an IPTV portal's series: a category list, a three-column series grid, and
 * horizontal seasons and vertical episodes lists. onCreateView inflates the layout, keeps its
 * views in fields, gives each RecyclerView a layout manager and starts a CategoryLoader coroutine
 * with the saved genre. bindSeriesDetails fills the detail panel and requests a banner ad.
 * loadPage gets one page of the ordered series list, from IptvSession.cache when the page is
 * there. Both static helpers read fields set in onCreateView, so they must run after it, and
 * bindSeriesDetails must also run before onDestroyView clears the binding.
 */
package app.iptv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import app.iptv.data.FetchRetry;
import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import app.iptv.ui.ContentAdapter;
import app.xtream.XtreamClient;
import database.DatabaseHelper;
import databinding.SeriesFragmentBinding;
import okhttp3.OkHttpClient;
import app.iptv.data.Channel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.utils.AnimatedImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SeriesFragment extends Fragment {
    /**
     * Created empty in onCreateView and attached to the category list (lstCatSeries) before the
     * loader starts, so the list already has an adapter while data loads.
     */
    public ContentAdapter categoryAdapter;

    public List<UserInfo> users;
    public RecyclerView episodeRecyclerView;
    public List genres;
    public List xtreamUsers;

    /**
     * Sent as the sortby parameter in every loadPage URL; the constructor sets it to "added".
     */
    public final String sortOrder;

    public SeriesFragmentBinding binding;
    public AdView adViewSeries;

    public final XtreamClient xtreamClient;
    /**
     * Set true at construction and again whenever loadPage starts.
     */
    public boolean loading;

    /**
     * Sent as the portal's p parameter. loadPage reads it but does not change it.
     */
    public int page;

    public final ArrayList items;
    public String categoryId;
    public String seriesName;
    public ContentAdapter seasonsAdapter;
    public ContentAdapter episodesAdapter;
    public RecyclerView seasonsRecyclerView;
    public ProgressBar loadingProgressBar;

    public SeriesFragment()
    {
        // users, xtreamUsers and genres share one read-only Kotlin empty list. These fields must
        // be replaced with new lists, not added to, or the add throws
        // UnsupportedOperationException.
        List empty = CollectionsKt.emptyList();
        users = empty;
        xtreamUsers = empty;
        xtreamClient = new XtreamClient("", "", "");
        loading = true;
        page = 1;
        categoryId = "";
        seriesName = "";
        items = new ArrayList();
        genres = empty;
        sortOrder = "added";
    }

    // Shows the selected series' poster and details, then requests a banner ad.
    public static final void bindSeriesDetails(SeriesFragment fragment, Channel channel) {
        // Uses binding without a null check, so call this only between onCreateView and
        // onDestroyView.
        SeriesFragmentBinding binding = fragment.binding;
        AnimatedImageView logoImageView = binding.logoImageView;
        ImageView logoImageView2 = binding.logoImageView2;
        TextView nameTextView = binding.nameTextView;
        TextView descriptionTextView = binding.descriptionTextView;
        TextView ageTextView = binding.ageTextView;
        TextView addedTextView = binding.addedTextView;
        TextView directorTextView = binding.directorTextView;
        TextView actorsTextView = binding.actorsTextView;
        TextView yearTextView = binding.yearTextView;
        TextView ratingImdbTextView = binding.ratingImdbTextView;
        View scrollDetails = binding.scrollDetails;
        scrollDetails.setAlpha(1.0F);
        RequestManager requestManager = Glide.with(fragment);
        String logoUrl = channel.logo;
        // Both poster views load the same logo URL, with live_tv_256 as placeholder and error
        // image, so a missing or failing logo shows that icon in both views.
        requestManager.load(logoUrl).placeholder(R.drawable.live_tv_256)
                .error(R.drawable.live_tv_256).into(logoImageView);
        Glide.with(fragment).load(logoUrl).placeholder(R.drawable.live_tv_256)
                .error(R.drawable.live_tv_256).into(logoImageView2);
        // Keeps the bound series' name on the fragment as well as showing it.
        String name = fragment.seriesName = channel.name;
        nameTextView.setText(name);
        // These labels are built by plain concatenation, so a null field shows as the text "null".
        // Only year gets a fallback.
        descriptionTextView.setText("Description: " + channel.description);
        ageTextView.setText("Age: " + channel.age);
        addedTextView.setText("Added: " + channel.added);
        directorTextView.setText("Director: " + channel.director);
        actorsTextView.setText("Actors: " + channel.actors);
        String year = channel.year;
        Object yearValue;
        // Example: year "2019" gives "Year: 2019"; a null year gives "Year: N/A".
        if (year == null) {
            yearValue = "N/A";
        } else {
            yearValue = year;
        }

        String yearLine = "Year: " + yearValue;
        yearTextView.setText(yearLine);
        ratingImdbTextView.setText("IMDb Rating: " + channel.rating);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = fragment.adViewSeries;
        // Requests a new banner ad on every call, using the AdView stored in onCreateView.
        adView.loadAd(adRequest);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_series, container, false);
        LinearLayout rootLayout = (LinearLayout) root;
        // The inflated root is cast to LinearLayout, so the layout's root must be a LinearLayout
        // or the cast throws ClassCastException.
        this.binding = SeriesFragmentBinding.bind(rootLayout);
        SeriesFragmentBinding currentBinding = this.binding;
        ProgressBar loadingBar = currentBinding.loadingProgressBar;
        this.loadingProgressBar = loadingBar;
        AdView bannerView = currentBinding.adViewSeries;
        this.adViewSeries = bannerView;
        RecyclerView recycler = currentBinding.seasonsRecyclerView;
        this.seasonsRecyclerView = recycler;
        recycler = currentBinding.episodeRecyclerView;
        this.episodeRecyclerView = recycler;
        RecyclerView layoutTarget = this.seasonsRecyclerView;
        // Seasons scroll sideways in one row (span 1, horizontal). Episodes stack in one column,
        // and the series grid below shows three per row.
        layoutTarget.setLayoutManager(new GridLayoutManager(this.getContext(), 1, RecyclerView.HORIZONTAL, false));
        layoutTarget = this.episodeRecyclerView;
        layoutTarget.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        recycler = currentBinding.lstCatSeries;
        recycler.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        RecyclerView seriesRecycler = currentBinding.recyclerView;
        seriesRecycler.setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
        // Each new view starts again at page 1.
        this.page = 1;
        // genreId is null when no series genre has been saved, and the
        // loader receives it unchanged.
        SharedPreferences genrePrefs = this.requireContext().getSharedPreferences("genre_prefs", Context.MODE_PRIVATE);
        String genreId = genrePrefs.getString("genre_series_id", null);
        Context context = this.requireContext();
        new DatabaseHelper(context);
        List emptyItems = CollectionsKt.emptyList();
        FieldCheckLambda onGenreClick = FieldCheckLambda.FOR_SERIES;
        this.categoryAdapter = new ContentAdapter(emptyItems, onGenreClick);
        recycler.setAdapter(this.categoryAdapter);
        CategoryLoader loader = new CategoryLoader(this, seriesRecycler, recycler, genrePrefs, genreId);
        // Runs on the main dispatcher, so the loader's code stays on the UI thread until it
        // switches context or suspends. The scope is created here and is not tied to the fragment.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
        return rootLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding. The view fields taken from it, such as loadingProgressBar and
        // adViewSeries, still hold their references.
        this.binding = null;
    }

    // Loads the current page of series for a category, from the cache when it already holds it.
    public static final void loadPage(SeriesFragment seriesFragment, String baseUrl, String macAddress, String category) {
        // Set before either branch, so even a cache hit starts with loading true and the spinner
        // showing.
        seriesFragment.loading = true;
        View progressView = seriesFragment.loadingProgressBar;
        progressView.setVisibility(View.VISIBLE);
        Log.w("nextPage", ":" + seriesFragment.page);
        int pageNo = seriesFragment.page;

        // The same mode-1 handler gets the data whether it comes from the cache or the network.
        SeriesClickHandler callback = new SeriesClickHandler(seriesFragment, baseUrl, macAddress, 1);
        String sortBy = seriesFragment.sortOrder;
        // The cache key is the request URL plus "&mac=" and the address, so the same page is
        // cached separately for each MAC. Example: category "12" on page 2 gives a request ending
        // "&category=12&sortby=added&...&p=2", and the key adds the MAC to that.
        String cacheKey = baseUrl + "/portal.php?type=series&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&JsHttpRequest=1-xml&category=" + category + "&sortby=" + sortBy + "&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=" + pageNo + "&mac=" + macAddress;
        String requestUrl = baseUrl + "/portal.php?type=series&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&JsHttpRequest=1-xml&category=" + category + "&sortby=" + sortBy + "&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=" + pageNo;
        // On a cache hit the callback runs at once on the calling thread. On a miss, FetchRetry
        // runs on the IO dispatcher in GlobalScope with a new OkHttpClient, and receives the cache
        // key and the callback.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object cachedData = IptvSession.cache.get(cacheKey);
            callback.invoke(cachedData);
        } else {
            FetchRetry params = new FetchRetry(requestUrl, baseUrl, macAddress, new OkHttpClient(), cacheKey, callback, null);
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, params);
        }
    }
}
