package app.iptv;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.utils.AnimatedImageView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import app.iptv.data.FetchOrderedVodList;
import app.iptv.data.PortalApi;
import app.iptv.data.UserInfo;
import app.iptv.databinding.MoviesBinding;
import app.iptv.db.DatabaseHelper;
import app.iptv.model.VodItem;
import app.iptv.ui.ContentAdapter;
import pa.d1_2;
import pa.j1_2;

/**
 * Shows movie categories, a grid of movies and the details of one selected movie. binding is set
 * in x and cleared in z, so the static helpers below work only while the view exists.
 */
public final class MoviesFragment extends a1.z_2 {
    public MoviesBinding binding;
    public ContentAdapter adapter;
    /**
     * Movie list that pages are appended to.
     */
    public final ArrayList items;
    /**
     * Starts true. loadNextPage sets it to true again before each request.
     */
    public boolean isLoading = true;
    /**
     * First page is 1. x resets it to 1 each time the view is created.
     */
    public int pageNumber = 1;
    public String currentCategory = "";
    /**
     * Sent as the sortby parameter of every ordered-list request and kept in the cache key.
     */
    public final String sortBy = "added";
    public static final int INITIAL_PAGE = 0;
    public final s2.h_2 playbackInfo = new s2.h_2("", "", "");
    /**
     * Despite the name, showVodItem reads element 0 as a UserInfo to get the server URL, username
     * and password.
     */
    public List categories;
    public List genres;
    /**
     * Stays "" until an item is shown while categories is non-empty. It is never cleared, so it
     * can still hold the previous item's URL.
     */
    public String streamUrl = "";
    public ProgressBar loadingProgressBar;
    public ImageButton openExitButton;
    public AdView adView;
    public VodItem selectedItem;

    public MoviesFragment() {
        List emptyList;
        this.items = new ArrayList<>();
        // categories and genres start out pointing at the same empty list object.
        emptyList = x9.m_2.G;
        this.categories = emptyList;
        this.genres = emptyList;
    }

    /**
     * Fills the detail panel for vodItem, makes it the selected item and builds streamUrl. binding
     * must be non-null, because it is dereferenced directly. adView must already be set by x, or
     * the method ends in a throw.
     */
    public static final void showVodItem(MoviesFragment moviesFragment, VodItem vodItem) {
        moviesFragment.getClass();
        q8.b_2.k(vodItem, "<set-?>");
        moviesFragment.selectedItem = vodItem;
        MoviesBinding logoBinding = moviesFragment.binding;
        q8.b_2.g(logoBinding);
        AnimatedImageView animatedImageView = logoBinding.logoImageView;
        q8.b_2.j(animatedImageView, "logoImageView");
        MoviesBinding logo2Binding = moviesFragment.binding;
        q8.b_2.g(logo2Binding);
        ImageView imageView = logo2Binding.logoImageView2;
        q8.b_2.j(imageView, "logoImageView2");
        MoviesBinding nameBinding = moviesFragment.binding;
        q8.b_2.g(nameBinding);
        TextView nameTextView = nameBinding.nameTextView;
        q8.b_2.j(nameTextView, "nameTextView");
        MoviesBinding idBinding = moviesFragment.binding;
        q8.b_2.g(idBinding);
        q8.b_2.j(idBinding.idTextView, "idTextView");
        MoviesBinding descriptionBinding = moviesFragment.binding;
        q8.b_2.g(descriptionBinding);
        TextView descriptionTextView = descriptionBinding.descriptionTextView;
        q8.b_2.j(descriptionTextView, "descriptionTextView");
        MoviesBinding ageBinding = moviesFragment.binding;
        q8.b_2.g(ageBinding);
        TextView ageTextView = ageBinding.ageTextView;
        q8.b_2.j(ageTextView, "ageTextView");
        MoviesBinding addedBinding = moviesFragment.binding;
        q8.b_2.g(addedBinding);
        TextView addedTextView = addedBinding.addedTextView;
        q8.b_2.j(addedTextView, "addedTextView");
        MoviesBinding urlBinding = moviesFragment.binding;
        q8.b_2.g(urlBinding);
        q8.b_2.j(urlBinding.urlTextView, "urlTextView");
        MoviesBinding directorBinding = moviesFragment.binding;
        q8.b_2.g(directorBinding);
        TextView directorTextView = directorBinding.directorTextView;
        q8.b_2.j(directorTextView, "directorTextView");
        MoviesBinding actorsBinding = moviesFragment.binding;
        q8.b_2.g(actorsBinding);
        TextView actorsTextView = actorsBinding.actorsTextView;
        q8.b_2.j(actorsTextView, "actorsTextView");
        MoviesBinding yearBinding = moviesFragment.binding;
        q8.b_2.g(yearBinding);
        TextView yearTextView = yearBinding.yearTextView;
        q8.b_2.j(yearTextView, "yearTextView");
        MoviesBinding ratingBinding = moviesFragment.binding;
        q8.b_2.g(ratingBinding);
        TextView ratingTextView = ratingBinding.ratingImdbTextView;
        q8.b_2.j(ratingTextView, "ratingImdbTextView");
        MoviesBinding extensionBinding = moviesFragment.binding;
        q8.b_2.g(extensionBinding);
        q8.b_2.j(extensionBinding.containerExtensionTextView, "containerExtensionTextView");
        MoviesBinding streamTypeBinding = moviesFragment.binding;
        q8.b_2.g(streamTypeBinding);
        q8.b_2.j(streamTypeBinding.streamTypeTextView, "streamTypeTextView");
        MoviesBinding scrollBinding = moviesFragment.binding;
        q8.b_2.g(scrollBinding);
        ScrollView scrollView = scrollBinding.scrollDetails;
        q8.b_2.j(scrollView, "scrollDetails");
        // Alpha 1 makes the detail scroll view fully visible. 0 below is View.VISIBLE for the play
        // button.
        scrollView.setAlpha(1.0f);
        MoviesBinding playBinding = moviesFragment.binding;
        q8.b_2.g(playBinding);
        Button button = playBinding.btnPlayMovie;
        q8.b_2.j(button, "btnPlayMovie");
        button.setVisibility(0);
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.d(moviesFragment);
        // The same logo URL is loaded into both logo views, each with the live_tv_256 drawable.
        String logoUrl = vodItem.logoUrl;
        ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) requestManager.m(logoUrl).j(R.drawable.live_tv_256)).e(R.drawable.live_tv_256)).w(animatedImageView);
        ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.d(moviesFragment).m(logoUrl).j(R.drawable.live_tv_256)).e(R.drawable.live_tv_256)).w(imageView);
        nameTextView.setText(vodItem.name);
        // Java string concatenation turns a null field into "null", so only year gets an "N/A"
        // fallback.
        descriptionTextView.setText("Description: " + vodItem.description);
        ageTextView.setText("Age: " + vodItem.age);
        addedTextView.setText("Added: " + vodItem.added);
        directorTextView.setText("Director: " + vodItem.director);
        actorsTextView.setText("Actors: " + vodItem.actors);
        String year = vodItem.year;
        yearTextView.setText("Year: ".concat(year == null ? "N/A" : year));
        ratingTextView.setText("IMDb Rating: " + vodItem.ratingImdb);
        // Builds serverUrl/streamType/username/password/streamId.extension from account 0.
        // Example: S, "movie", "u", "p", 42 and "mkv" give S/movie/u/p/42.mkv. With an empty list
        // streamUrl is left as it was.
        if (!moviesFragment.categories.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            List accounts = moviesFragment.categories;
            UserInfo serverAccount = (UserInfo) accounts.get(0);
            UserInfo userAccount = (UserInfo) accounts.get(0);
            UserInfo passwordAccount = (UserInfo) moviesFragment.categories.get(0);
            sb.append((Object) serverAccount.serverUrl);
            sb.append("/");
            sb.append(vodItem.streamType);
            sb.append("/");
            sb.append((Object) userAccount.username);
            sb.append("/");
            sb.append((Object) passwordAccount.password);
            sb.append("/");
            sb.append(vodItem.streamId);
            sb.append(".");
            sb.append(vodItem.containerExtension);
            moviesFragment.streamUrl = sb.toString();
        }
        // The ad is requested on every item selection, not only once.
        i6.f_2 adRequest = new i6.f_2(new i6.e_2(4));
        AdView adView = moviesFragment.adView;
        if (adView != null) {
            adView.a(adRequest);
        } else {
            q8.b_2.N("adViewMovie");
            throw null;
        }
    }

    /**
     * Starts a VodRequestTask for the given portal, MAC, category and movie, then shows the exit
     * button.
     */
    public static final void launchVodRequest(MoviesFragment moviesFragment, String url, String macAddress, String category, String movieId) {
        moviesFragment.getClass();
        z9.j_2 dispatcher = pa.e0_2.b;
        VodRequestTask task = new VodRequestTask(moviesFragment, url, macAddress, category, movieId, null);
        z9.k_2 emptyContext = z9.k_2.G;
        // 2 & 1 is 0, so the dispatcher read above is kept. 2 & 2 is 2, so start is always 1 and
        // the d1_2 branch below is never taken.
        if ((2 & 1) != 0) {
            dispatcher = emptyContext;
        }
        int start;
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        z9.j_2 context = o8.d_2.o(emptyContext, dispatcher, true);
        ua.d_2 defaultDispatcher = pa.e0_2.a;
        if (context != defaultDispatcher && context.d(z9.f_2.G) == null) {
            context = context.r(defaultDispatcher);
        }
        pa.a_2 coroutine;
        if (start == 2) {
            coroutine = new d1_2(context, task);
        } else {
            coroutine = new j1_2(context, true);
        }
        coroutine.L(start, coroutine, task);
        // openExitButton is assigned in x. Calling this before x ends in a throw.
        ImageView imageView = moviesFragment.openExitButton;
        if (imageView != null) {
            imageView.setVisibility(0);
        } else {
            q8.b_2.N("btn_open_exit");
            throw null;
        }
    }

    /**
     * Requests page pageNumber of the category, sorted by sortBy. This method never changes
     * pageNumber itself.
     */
    public static final void loadNextPage(MoviesFragment moviesFragment, String url, String macAddress, String category) {
        // Flag and progress bar are set before the request, so a cache hit still passes through
        // the loading state.
        moviesFragment.isLoading = true;
        ProgressBar progressBar = moviesFragment.loadingProgressBar;
        if (progressBar == null) {
            q8.b_2.N("loadingProgressBar");
            throw null;
        }
        progressBar.setVisibility(0);
        Log.w("nextPage", ":" + moviesFragment.pageNumber);
        int page = moviesFragment.pageNumber;
        VodListCallback callback = new VodListCallback(moviesFragment, 1);
        q8.b_2.k(url, "url");
        q8.b_2.k(macAddress, "macAddress");
        q8.b_2.k(category, "category");
        String sortBy = moviesFragment.sortBy;
        q8.b_2.k(sortBy, "sortby");
        // cacheKey repeats the query text of requestUrl and adds the MAC part. Change both
        // together, or cached pages stop matching requests. Example: category 10, page 3 gives
        // "...&category=10&sortby=added&...&p=3".
        String cacheKey = a1.u_2.r(new StringBuilder().append(url)
                .append("/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml&category=")
                .append(category).append("&sortby=").append(sortBy)
                .append("&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=").append(page), "&mac=", macAddress);
        String requestUrl = url + "/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml&category=" + category + "&sortby=" + sortBy + "&fav=0&hd=0&not_ended=0&abc=*&genre=*&years=*&search=&p=" + page;
        // On a hit the callback runs at once on the calling thread, before this method returns. On
        // a miss FetchOrderedVodList gets the same callback and cache key.
        if (PortalApi.cache.containsKey(cacheKey)) {
            Object obj = PortalApi.cache.get(cacheKey);
            q8.b_2.g(obj);
            callback.b(obj);
            System.out.println((Object) "Data fetched from cache (getOrderedVodList)");
        } else {
            ab.v_2 httpClient = new ab.v_2();
            p7.f_2.x(pa.o0_2.G, pa.e0_2.b, new FetchOrderedVodList(requestUrl, url, macAddress, httpClient, cacheKey, callback, null), 2);
        }
    }

    /**
     * Throws if no item has been shown through showVodItem yet.
     */
    public final VodItem getSelectedItem() {
        VodItem vodItem = this.selectedItem;
        if (vodItem != null) {
            return vodItem;
        }
        q8.b_2.N("VodItemSelect");
        throw null;
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        q8.b_2.k(layoutInflater, "inflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_movies, viewGroup, false);
        // missingId is always updated just before each lookup. The exception at the end therefore
        // names the first view the layout lacks, e.g. the adViewMovie resource name if that view
        // is absent.
        int missingId = R.id.actorsTextView;
        TextView actorsView = (TextView) pa.w_2.k(rootView, R.id.actorsTextView);
        if (actorsView != null) {
            missingId = R.id.adViewMovie;
            AdView adViewMovie = (AdView) pa.w_2.k(rootView, R.id.adViewMovie);
            if (adViewMovie != null) {
                missingId = R.id.addedTextView;
                TextView addedView = (TextView) pa.w_2.k(rootView, R.id.addedTextView);
                if (addedView != null) {
                    missingId = R.id.ageTextView;
                    TextView ageView = (TextView) pa.w_2.k(rootView, R.id.ageTextView);
                    if (ageView != null) {
                        missingId = R.id.btnGoToAdd;
                        Button goToAddButton = (Button) pa.w_2.k(rootView, R.id.btnGoToAdd);
                        if (goToAddButton != null) {
                            missingId = R.id.btn_open_exit;
                            ImageButton exitButton = (ImageButton) pa.w_2.k(rootView, R.id.btn_open_exit);
                            if (exitButton != null) {
                                missingId = R.id.btnPlayMovie;
                                Button playButton = (Button) pa.w_2.k(rootView, R.id.btnPlayMovie);
                                if (playButton != null) {
                                    missingId = R.id.containerExtensionTextView;
                                    TextView extensionView = (TextView) pa.w_2.k(rootView, R.id.containerExtensionTextView);
                                    if (extensionView != null) {
                                        missingId = R.id.controlAds;
                                        LinearLayout controlAds = (LinearLayout) pa.w_2.k(rootView, R.id.controlAds);
                                        if (controlAds != null) {
                                            missingId = R.id.descriptionTextView;
                                            TextView descriptionView = (TextView) pa.w_2.k(rootView, R.id.descriptionTextView);
                                            if (descriptionView != null) {
                                                missingId = R.id.directorTextView;
                                                TextView directorView = (TextView) pa.w_2.k(rootView, R.id.directorTextView);
                                                if (directorView != null) {
                                                    missingId = R.id.idTextView;
                                                    TextView idView = (TextView) pa.w_2.k(rootView, R.id.idTextView);
                                                    if (idView != null) {
                                                        missingId = R.id.loadingProgressBar;
                                                        ProgressBar progressBar = (ProgressBar) pa.w_2.k(rootView, R.id.loadingProgressBar);
                                                        if (progressBar != null) {
                                                            missingId = R.id.logoImageView;
                                                            AnimatedImageView logoView = (AnimatedImageView) pa.w_2.k(rootView, R.id.logoImageView);
                                                            if (logoView != null) {
                                                                missingId = R.id.logoImageView2;
                                                                ImageView logo2View = (ImageView) pa.w_2.k(rootView, R.id.logoImageView2);
                                                                if (logo2View != null) {
                                                                    missingId = R.id.lst_cat_movies;
                                                                    RecyclerView catMoviesList = (RecyclerView) pa.w_2.k(rootView, R.id.lst_cat_movies);
                                                                    if (catMoviesList != null) {
                                                                        missingId = R.id.lst_movies;
                                                                        RecyclerView moviesList = (RecyclerView) pa.w_2.k(rootView, R.id.lst_movies);
                                                                        if (moviesList != null) {
                                                                            missingId = R.id.movie_poster_card;
                                                                            CardView posterCard = (CardView) pa.w_2.k(rootView, R.id.movie_poster_card);
                                                                            if (posterCard != null) {
                                                                                missingId = R.id.nameTextView;
                                                                                TextView nameView = (TextView) pa.w_2.k(rootView, R.id.nameTextView);
                                                                                if (nameView != null) {
                                                                                    missingId = R.id.placeholder_NoData;
                                                                                    LinearLayout noDataPlaceholder = (LinearLayout) pa.w_2.k(rootView, R.id.placeholder_NoData);
                                                                                    if (noDataPlaceholder != null) {
                                                                                        missingId = R.id.ratingImdbTextView;
                                                                                        TextView ratingView = (TextView) pa.w_2.k(rootView, R.id.ratingImdbTextView);
                                                                                        if (ratingView != null) {
                                                                                            missingId = R.id.scrollDetails;
                                                                                            ScrollView scrollDetails = (ScrollView) pa.w_2.k(rootView, R.id.scrollDetails);
                                                                                            if (scrollDetails != null) {
                                                                                                missingId = R.id.streamTypeTextView;
                                                                                                TextView streamTypeView = (TextView) pa.w_2.k(rootView, R.id.streamTypeTextView);
                                                                                                if (streamTypeView != null) {
                                                                                                    missingId = R.id.urlTextView;
                                                                                                    TextView urlView = (TextView) pa.w_2.k(rootView, R.id.urlTextView);
                                                                                                    if (urlView != null) {
                                                                                                        missingId = R.id.yearTextView;
                                                                                                        TextView yearView = (TextView) pa.w_2.k(rootView, R.id.yearTextView);
                                                                                                        if (yearView != null) {
                                                                                                            LinearLayout root = (LinearLayout) rootView;
                                                                                                            this.binding = new MoviesBinding(root, actorsView, adViewMovie, addedView, ageView, goToAddButton, exitButton, playButton, extensionView, descriptionView, directorView, idView, progressBar, logoView, logo2View, catMoviesList, moviesList, nameView, noDataPlaceholder, ratingView, scrollDetails, streamTypeView, urlView, yearView);
                                                                                                            q8.b_2.j(root, "getRoot(...)");
                                                                                                            MoviesBinding adBinding = binding;
                                                                                                            q8.b_2.g(adBinding);
                                                                                                            AdView boundAdView = adBinding.adViewMovie;
                                                                                                            q8.b_2.j(boundAdView, "adViewMovie");
                                                                                                            // adView, openExitButton and loadingProgressBar are
                                                                                                            // kept in fields here. showVodItem, launchVodRequest
                                                                                                            // and loadNextPage throw if they run before this
                                                                                                            // point.
                                                                                                            this.adView = boundAdView;
                                                                                                            MoviesBinding playBinding = binding;
                                                                                                            q8.b_2.g(playBinding);
                                                                                                            Button boundPlayButton = playBinding.btnPlayMovie;
                                                                                                            q8.b_2.j(boundPlayButton, "btnPlayMovie");
                                                                                                            // The play button uses mode 0 and the exit button
                                                                                                            // uses mode 1 of the same listener class.
                                                                                                            boundPlayButton.setOnClickListener(new NavigationClickListener(this, 0));
                                                                                                            MoviesBinding exitBinding = binding;
                                                                                                            q8.b_2.g(exitBinding);
                                                                                                            ImageButton boundExitButton = exitBinding.btnOpenExit;
                                                                                                            q8.b_2.j(boundExitButton, "btnOpenExit");
                                                                                                            this.openExitButton = boundExitButton;
                                                                                                            boundExitButton.setOnClickListener(new NavigationClickListener(this, 1));
                                                                                                            MoviesBinding progressBinding = binding;
                                                                                                            q8.b_2.g(progressBinding);
                                                                                                            ProgressBar boundProgressBar = progressBinding.loadingProgressBar;
                                                                                                            q8.b_2.j(boundProgressBar, "loadingProgressBar");
                                                                                                            this.loadingProgressBar = boundProgressBar;
                                                                                                            MoviesBinding catMoviesBinding = binding;
                                                                                                            q8.b_2.g(catMoviesBinding);
                                                                                                            RecyclerView catMoviesView = catMoviesBinding.lstCatMovies;
                                                                                                            q8.b_2.j(catMoviesView, "lstCatMovies");
                                                                                                            L();
                                                                                                            catMoviesView.setLayoutManager(new LinearLayoutManager(1));
                                                                                                            MoviesBinding moviesBinding = binding;
                                                                                                            q8.b_2.g(moviesBinding);
                                                                                                            RecyclerView moviesView = moviesBinding.lstMovies;
                                                                                                            q8.b_2.j(moviesView, "lstMovies");
                                                                                                            L();
                                                                                                            moviesView.setLayoutManager(new GridLayoutManager());
                                                                                                            // Each new view starts paging again from page 1.
                                                                                                            this.pageNumber = 1;
                                                                                                            SharedPreferences sharedPreferences = L().getSharedPreferences("genre_prefs", 0);
                                                                                                            // null when no movie genre id has been saved in
                                                                                                            // genre_prefs yet. MoviesLoadTask receives it as is.
                                                                                                            String genreId = sharedPreferences.getString("genre_movies_id", null);
                                                                                                            Context context = L();
                                                                                                            new DatabaseHelper(context);
                                                                                                            x9.m_2 emptyList = x9.m_2.G;
                                                                                                            CategoryCallback categoryCallback = CategoryCallback.INSTANCE;
                                                                                                            // The category adapter starts out empty and is also
                                                                                                            // kept in the adapter field.
                                                                                                            catMoviesView.setAdapter(adapter = new ContentAdapter(emptyList, categoryCallback));
                                                                                                            // Holder for the loaded list, starting empty, that
                                                                                                            // MoviesLoadTask can replace.
                                                                                                            ga.l_2 itemsRef = new ga.l_2();
                                                                                                            itemsRef.G = emptyList;
                                                                                                            ua.d_2 defaultDispatcher = pa.e0_2.a;
                                                                                                            p7.f_2.x(p7.f_2.d(ta.o_2.a), null, new MoviesLoadTask(itemsRef, this, moviesView, catMoviesView, sharedPreferences, genreId, null), 3);
                                                                                                            return root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void z() {
        j0 = true;
        this.binding = null;
    }
}
