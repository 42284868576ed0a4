/*
 * Holds typed references to the views of the Movies screen's layout, so callers reach them as
 * fields instead of repeated lookups. bind is the only place that checks them. It looks up every
 * id under the given root in turn and throws at the first one absent. Only then does it pass all
 * the found views to the constructor, which stores them unchanged. missing builds the exception
 * text from the id's resource name. Two ids, controlAds and movie_poster_card, are required by
 * bind but are not kept as fields.
 */
package app.iptv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.utils.AnimatedImageView;

/** The views of fragment_movies.xml that the Movies screen binds, as MoviesFragment.onCreateView finds them. */
public final class MoviesBinding {
    /**
     * The very LinearLayout given to bind; it is not looked up by id, so it needs no entry among
     * the layout's child ids.
     */
    public final LinearLayout rootView;
    public final TextView actorsTextView;
    public final AdView adViewMovie;
    public final TextView addedTextView;
    public final TextView ageTextView;
    public final Button btnGoToAdd;
    public final ImageButton btnOpenExit;
    public final Button btnPlayMovie;
    public final TextView containerExtensionTextView;
    public final TextView descriptionTextView;
    public final TextView directorTextView;
    public final TextView idTextView;
    public final ProgressBar loadingProgressBar;
    /**
     * Typed as AnimatedImageView, so the layout must use that class for this id; a plain ImageView
     * there makes bind's assignment fail with ClassCastException.
     */
    public final AnimatedImageView logoImageView;
    public final ImageView logoImageView2;
    /**
     * This class only holds the two RecyclerViews; giving each one its adapter is left to whoever
     * uses the binding.
     */
    public final RecyclerView lstCatMovies;
    public final RecyclerView lstMovies;
    public final TextView nameTextView;
    public final LinearLayout placeholderNoData;
    public final TextView ratingImdbTextView;
    public final ScrollView scrollDetails;
    public final TextView streamTypeTextView;
    public final TextView urlTextView;
    public final TextView yearTextView;

    /**
     * Stores each argument as given with no null check; only bind guarantees that all of them are
     * non-null, so instances should come from bind.
     */
    public MoviesBinding(LinearLayout rootView, TextView actorsTextView, AdView adViewMovie, TextView addedTextView, TextView ageTextView, Button btnGoToAdd, ImageButton btnOpenExit, Button btnPlayMovie, TextView containerExtensionTextView, TextView descriptionTextView, TextView directorTextView, TextView idTextView, ProgressBar loadingProgressBar, AnimatedImageView logoImageView, ImageView logoImageView2, RecyclerView lstCatMovies, RecyclerView lstMovies, TextView nameTextView, LinearLayout placeholderNoData, TextView ratingImdbTextView, ScrollView scrollDetails, TextView streamTypeTextView, TextView urlTextView, TextView yearTextView) {
        this.rootView = rootView;
        this.actorsTextView = actorsTextView;
        this.adViewMovie = adViewMovie;
        this.addedTextView = addedTextView;
        this.ageTextView = ageTextView;
        this.btnGoToAdd = btnGoToAdd;
        this.btnOpenExit = btnOpenExit;
        this.btnPlayMovie = btnPlayMovie;
        this.containerExtensionTextView = containerExtensionTextView;
        this.descriptionTextView = descriptionTextView;
        this.directorTextView = directorTextView;
        this.idTextView = idTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.logoImageView = logoImageView;
        this.logoImageView2 = logoImageView2;
        this.lstCatMovies = lstCatMovies;
        this.lstMovies = lstMovies;
        this.nameTextView = nameTextView;
        this.placeholderNoData = placeholderNoData;
        this.ratingImdbTextView = ratingImdbTextView;
        this.scrollDetails = scrollDetails;
        this.streamTypeTextView = streamTypeTextView;
        this.urlTextView = urlTextView;
        this.yearTextView = yearTextView;
    }

    /** Finds each view of fragment_movies under root; a missing one throws, naming its id. */
    public static MoviesBinding bind(LinearLayout root) {
        // findChildViewById searches root's children and their descendants, never root itself. Its
        // generic result is cast on assignment, so a view with this id but another type throws
        // ClassCastException here rather than giving null.
        TextView actorsTextView = ViewBindings.findChildViewById(root, R.id.actorsTextView);
        // Lookups run in this fixed order, so when several ids are absent only the first one in
        // this order is reported.
        if (actorsTextView == null) throw missing(root, R.id.actorsTextView);
        AdView adViewMovie = ViewBindings.findChildViewById(root, R.id.adViewMovie);
        if (adViewMovie == null) throw missing(root, R.id.adViewMovie);
        TextView addedTextView = ViewBindings.findChildViewById(root, R.id.addedTextView);
        if (addedTextView == null) throw missing(root, R.id.addedTextView);
        TextView ageTextView = ViewBindings.findChildViewById(root, R.id.ageTextView);
        if (ageTextView == null) throw missing(root, R.id.ageTextView);
        Button btnGoToAdd = ViewBindings.findChildViewById(root, R.id.btnGoToAdd);
        if (btnGoToAdd == null) throw missing(root, R.id.btnGoToAdd);
        // Id resources keep their layout spelling (btn_open_exit, lst_cat_movies,
        // placeholder_NoData) while fields use camelCase; a rename in the layout must change the
        // R.id reference here, not the field name.
        ImageButton btnOpenExit = ViewBindings.findChildViewById(root, R.id.btn_open_exit);
        if (btnOpenExit == null) throw missing(root, R.id.btn_open_exit);
        Button btnPlayMovie = ViewBindings.findChildViewById(root, R.id.btnPlayMovie);
        if (btnPlayMovie == null) throw missing(root, R.id.btnPlayMovie);
        TextView containerExtensionTextView = ViewBindings.findChildViewById(root, R.id.containerExtensionTextView);
        if (containerExtensionTextView == null) throw missing(root, R.id.containerExtensionTextView);
        // controlAds is looked up only to require it: it is not passed to the constructor, yet a
        // layout without it still makes bind throw.
        LinearLayout controlAds = ViewBindings.findChildViewById(root, R.id.controlAds);
        if (controlAds == null) throw missing(root, R.id.controlAds);
        TextView descriptionTextView = ViewBindings.findChildViewById(root, R.id.descriptionTextView);
        if (descriptionTextView == null) throw missing(root, R.id.descriptionTextView);
        TextView directorTextView = ViewBindings.findChildViewById(root, R.id.directorTextView);
        if (directorTextView == null) throw missing(root, R.id.directorTextView);
        TextView idTextView = ViewBindings.findChildViewById(root, R.id.idTextView);
        if (idTextView == null) throw missing(root, R.id.idTextView);
        ProgressBar loadingProgressBar = ViewBindings.findChildViewById(root, R.id.loadingProgressBar);
        if (loadingProgressBar == null) throw missing(root, R.id.loadingProgressBar);
        AnimatedImageView logoImageView = ViewBindings.findChildViewById(root, R.id.logoImageView);
        if (logoImageView == null) throw missing(root, R.id.logoImageView);
        ImageView logoImageView2 = ViewBindings.findChildViewById(root, R.id.logoImageView2);
        if (logoImageView2 == null) throw missing(root, R.id.logoImageView2);
        RecyclerView lstCatMovies = ViewBindings.findChildViewById(root, R.id.lst_cat_movies);
        if (lstCatMovies == null) throw missing(root, R.id.lst_cat_movies);
        RecyclerView lstMovies = ViewBindings.findChildViewById(root, R.id.lst_movies);
        if (lstMovies == null) throw missing(root, R.id.lst_movies);
        // movie_poster_card works the same way: it is required here and dropped afterwards.
        CardView moviePosterCard = ViewBindings.findChildViewById(root, R.id.movie_poster_card);
        if (moviePosterCard == null) throw missing(root, R.id.movie_poster_card);
        TextView nameTextView = ViewBindings.findChildViewById(root, R.id.nameTextView);
        if (nameTextView == null) throw missing(root, R.id.nameTextView);
        LinearLayout placeholderNoData = ViewBindings.findChildViewById(root, R.id.placeholder_NoData);
        if (placeholderNoData == null) throw missing(root, R.id.placeholder_NoData);
        TextView ratingImdbTextView = ViewBindings.findChildViewById(root, R.id.ratingImdbTextView);
        if (ratingImdbTextView == null) throw missing(root, R.id.ratingImdbTextView);
        ScrollView scrollDetails = ViewBindings.findChildViewById(root, R.id.scrollDetails);
        if (scrollDetails == null) throw missing(root, R.id.scrollDetails);
        TextView streamTypeTextView = ViewBindings.findChildViewById(root, R.id.streamTypeTextView);
        if (streamTypeTextView == null) throw missing(root, R.id.streamTypeTextView);
        TextView urlTextView = ViewBindings.findChildViewById(root, R.id.urlTextView);
        if (urlTextView == null) throw missing(root, R.id.urlTextView);
        TextView yearTextView = ViewBindings.findChildViewById(root, R.id.yearTextView);
        if (yearTextView == null) throw missing(root, R.id.yearTextView);
        // Reached only when every lookup above succeeded, so each argument is non-null. The
        // argument order must match the constructor's parameter order exactly, because many
        // arguments share the TextView type and a swap would still compile.
        return new MoviesBinding(root, actorsTextView, adViewMovie, addedTextView, ageTextView, btnGoToAdd, btnOpenExit, btnPlayMovie, containerExtensionTextView, descriptionTextView, directorTextView, idTextView, loadingProgressBar, logoImageView, logoImageView2, lstCatMovies, lstMovies, nameTextView, placeholderNoData, ratingImdbTextView, scrollDetails, streamTypeTextView, urlTextView, yearTextView);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
     * the compiler sees that the branch ends. The message carries the full resource name in
     * package:id/entry form, ending in :id/lst_movies when that lookup fails.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
