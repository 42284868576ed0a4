/*
 * Builds the Series screen's view binding from an inflated layout. bind looks up every required
 * child under the root by id, stops at the first one that is absent, and passes the views it found
 * to the constructor, which only stores them. missing turns an absent id into a
 * NullPointerException whose message carries the id's resource name, so the failure points at the
 * layout entry rather than at a later null dereference. The checks run in a fixed order, so when
 * several views are absent the error names the first one in that order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.utils.AnimatedImageView;

import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_series.xml that the Series screen binds, as SeriesFragment.onCreateView
 * finds them. recyclerView is the series grid (lstSeries).
 */
public final class SeriesFragmentBinding {
    /**
     * rootView is the same root that was passed to bind, kept as the binding's outermost view.
     */
    public final LinearLayout rootView;
    public final TextView actorsTextView;
    /**
     * Like the other fields, adViewSeries is guaranteed non-null only when the binding comes from
     * bind; the constructor alone accepts anything.
     */
    public final AdView adViewSeries;
    public final TextView addedTextView;
    public final TextView ageTextView;
    public final Button btnGoToAdd;
    public final TextView containerExtensionTextView;
    public final TextView descriptionTextView;
    public final TextView directorTextView;
    /**
     * The screen has four RecyclerViews: episodeRecyclerView, lstCatSeries, the series grid and
     * seasonsRecyclerView. Each one needs its own adapter and layout manager from the screen.
     */
    public final RecyclerView episodeRecyclerView;
    public final TextView idTextView;
    public final ProgressBar loadingProgressBar;
    /**
     * logoImageView is an AnimatedImageView, whose drift AnimatorEndListener restarts each time it
     * ends. logoImageView2 is a plain ImageView with no such loop.
     */
    public final AnimatedImageView logoImageView;
    public final ImageView logoImageView2;
    public final RecyclerView lstCatSeries;
    /**
     * The field name differs from the layout id, so a search for lstSeries finds the parameter and
     * the lookup in bind but not this field.
     */
    public final RecyclerView recyclerView;
    public final TextView nameTextView;
    /**
     * placeholderNoData matches the layout id placeholder_NoData, which differs in case and
     * underscore from the field name.
     */
    public final LinearLayout placeholderNoData;
    public final TextView ratingImdbTextView;
    public final ScrollView scrollDetails;
    public final RecyclerView seasonsRecyclerView;
    public final TextView streamTypeTextView;
    public final TextView urlTextView;
    public final TextView yearTextView;

    /**
     * The constructor does no checks of its own. Building the binding through bind is what
     * guarantees that every field is non-null.
     */
    public SeriesFragmentBinding(LinearLayout rootView, TextView actorsTextView, AdView adViewSeries, TextView addedTextView,
                                 TextView ageTextView, Button btnGoToAdd, TextView containerExtensionTextView,
                                 TextView descriptionTextView, TextView directorTextView, RecyclerView episodeRecyclerView,
                                 TextView idTextView, ProgressBar loadingProgressBar, AnimatedImageView logoImageView,
                                 ImageView logoImageView2, RecyclerView lstCatSeries, RecyclerView lstSeries,
                                 TextView nameTextView, LinearLayout placeholderNoData, TextView ratingImdbTextView,
                                 ScrollView scrollDetails, RecyclerView seasonsRecyclerView, TextView streamTypeTextView,
                                 TextView urlTextView, TextView yearTextView) {
        this.rootView = rootView;
        this.actorsTextView = actorsTextView;
        this.adViewSeries = adViewSeries;
        this.addedTextView = addedTextView;
        this.ageTextView = ageTextView;
        this.btnGoToAdd = btnGoToAdd;
        this.containerExtensionTextView = containerExtensionTextView;
        this.descriptionTextView = descriptionTextView;
        this.directorTextView = directorTextView;
        this.episodeRecyclerView = episodeRecyclerView;
        this.idTextView = idTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.logoImageView = logoImageView;
        this.logoImageView2 = logoImageView2;
        this.lstCatSeries = lstCatSeries;
        this.recyclerView = lstSeries;
        this.nameTextView = nameTextView;
        this.placeholderNoData = placeholderNoData;
        this.ratingImdbTextView = ratingImdbTextView;
        this.scrollDetails = scrollDetails;
        this.seasonsRecyclerView = seasonsRecyclerView;
        this.streamTypeTextView = streamTypeTextView;
        this.urlTextView = urlTextView;
        this.yearTextView = yearTextView;
    }

    /** Finds each view of fragment_series under root; a missing one throws, naming its id. */
    public static SeriesFragmentBinding bind(LinearLayout root) {
        // findChildViewById searches the root's descendants and returns null when the id is
        // absent. Its result type is inferred from the variable, so a view of a different class
        // under this id fails with a ClassCastException rather than through missing.
        TextView actorsTextView = ViewBindings.findChildViewById(root, R.id.actorsTextView);
        // Each lookup is checked right away, so bind returns either a complete binding or nothing.
        if (actorsTextView == null) throw missing(root, R.id.actorsTextView);
        AdView adViewSeries = ViewBindings.findChildViewById(root, R.id.adViewSeries);
        if (adViewSeries == null) throw missing(root, R.id.adViewSeries);
        TextView addedTextView = ViewBindings.findChildViewById(root, R.id.addedTextView);
        if (addedTextView == null) throw missing(root, R.id.addedTextView);
        TextView ageTextView = ViewBindings.findChildViewById(root, R.id.ageTextView);
        if (ageTextView == null) throw missing(root, R.id.ageTextView);
        Button btnGoToAdd = ViewBindings.findChildViewById(root, R.id.btnGoToAdd);
        if (btnGoToAdd == null) throw missing(root, R.id.btnGoToAdd);
        TextView containerExtensionTextView = ViewBindings.findChildViewById(root, R.id.containerExtensionTextView);
        if (containerExtensionTextView == null) throw missing(root, R.id.containerExtensionTextView);
        LinearLayout controlAds = ViewBindings.findChildViewById(root, R.id.controlAds);
        if (controlAds == null) throw missing(root, R.id.controlAds);
        TextView descriptionTextView = ViewBindings.findChildViewById(root, R.id.descriptionTextView);
        if (descriptionTextView == null) throw missing(root, R.id.descriptionTextView);
        TextView directorTextView = ViewBindings.findChildViewById(root, R.id.directorTextView);
        if (directorTextView == null) throw missing(root, R.id.directorTextView);
        RecyclerView episodeRecyclerView = ViewBindings.findChildViewById(root, R.id.episodeRecyclerView);
        if (episodeRecyclerView == null) throw missing(root, R.id.episodeRecyclerView);
        TextView idTextView = ViewBindings.findChildViewById(root, R.id.idTextView);
        if (idTextView == null) throw missing(root, R.id.idTextView);
        LinearLayout lBtnMovie = ViewBindings.findChildViewById(root, R.id.l_btn_movie);
        if (lBtnMovie == null) throw missing(root, R.id.l_btn_movie);
        ProgressBar loadingProgressBar = ViewBindings.findChildViewById(root, R.id.loadingProgressBar);
        if (loadingProgressBar == null) throw missing(root, R.id.loadingProgressBar);
        AnimatedImageView logoImageView = ViewBindings.findChildViewById(root, R.id.logoImageView);
        if (logoImageView == null) throw missing(root, R.id.logoImageView);
        ImageView logoImageView2 = ViewBindings.findChildViewById(root, R.id.logoImageView2);
        if (logoImageView2 == null) throw missing(root, R.id.logoImageView2);
        RecyclerView lstCatSeries = ViewBindings.findChildViewById(root, R.id.lstCatSeries);
        if (lstCatSeries == null) throw missing(root, R.id.lstCatSeries);
        // lstSeries is found under its layout id and later stored in the recyclerView field.
        RecyclerView lstSeries = ViewBindings.findChildViewById(root, R.id.lstSeries);
        if (lstSeries == null) throw missing(root, R.id.lstSeries);
        CardView moviePosterCard = ViewBindings.findChildViewById(root, R.id.movie_poster_card);
        if (moviePosterCard == null) throw missing(root, R.id.movie_poster_card);
        TextView nameTextView = ViewBindings.findChildViewById(root, R.id.nameTextView);
        if (nameTextView == null) throw missing(root, R.id.nameTextView);
        // This id is written placeholder_NoData in the layout, so a rename in the XML must be
        // matched here and in the R.id reference.
        LinearLayout placeholderNoData = ViewBindings.findChildViewById(root, R.id.placeholder_NoData);
        if (placeholderNoData == null) throw missing(root, R.id.placeholder_NoData);
        TextView ratingImdbTextView = ViewBindings.findChildViewById(root, R.id.ratingImdbTextView);
        if (ratingImdbTextView == null) throw missing(root, R.id.ratingImdbTextView);
        ScrollView scrollDetails = ViewBindings.findChildViewById(root, R.id.scrollDetails);
        if (scrollDetails == null) throw missing(root, R.id.scrollDetails);
        RecyclerView seasonsRecyclerView = ViewBindings.findChildViewById(root, R.id.seasonsRecyclerView);
        if (seasonsRecyclerView == null) throw missing(root, R.id.seasonsRecyclerView);
        TextView streamTypeTextView = ViewBindings.findChildViewById(root, R.id.streamTypeTextView);
        if (streamTypeTextView == null) throw missing(root, R.id.streamTypeTextView);
        TextView urlTextView = ViewBindings.findChildViewById(root, R.id.urlTextView);
        if (urlTextView == null) throw missing(root, R.id.urlTextView);
        TextView yearTextView = ViewBindings.findChildViewById(root, R.id.yearTextView);
        if (yearTextView == null) throw missing(root, R.id.yearTextView);
        // The arguments follow the constructor's parameter order. Many neighbouring parameters are
        // TextViews, so swapping two of them would still compile and silently bind the wrong
        // views.
        return new SeriesFragmentBinding(root, actorsTextView, adViewSeries, addedTextView, ageTextView, btnGoToAdd, containerExtensionTextView, descriptionTextView, directorTextView, episodeRecyclerView, idTextView, loadingProgressBar, logoImageView, logoImageView2, lstCatSeries, lstSeries, nameTextView, placeholderNoData, ratingImdbTextView, scrollDetails, seasonsRecyclerView, streamTypeTextView, urlTextView, yearTextView);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
     * the compiler sees that execution stops there.
     */
    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full name in the form package:id/entry, so the message says
        // exactly which layout id is absent.
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
