package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_series.xml that the Series screen binds, as SeriesFragment.onCreateView
 * finds them. recyclerView is the series grid (lstSeries).
 */
public final class SeriesFragmentBinding {
    public final LinearLayout rootView;
    public final TextView actorsTextView;
    public final AdView adViewSeries;
    public final TextView addedTextView;
    public final TextView ageTextView;
    public final Button btnGoToAdd;
    public final TextView containerExtensionTextView;
    public final TextView descriptionTextView;
    public final TextView directorTextView;
    public final RecyclerView episodeRecyclerView;
    public final TextView idTextView;
    public final ProgressBar loadingProgressBar;
    public final ImageView logoImageView;
    public final ImageView logoImageView2;
    public final RecyclerView lstCatSeries;
    public final RecyclerView recyclerView;
    public final TextView nameTextView;
    public final LinearLayout placeholderNoData;
    public final TextView ratingImdbTextView;
    public final ScrollView scrollDetails;
    public final RecyclerView seasonsRecyclerView;
    public final TextView streamTypeTextView;
    public final TextView urlTextView;
    public final TextView yearTextView;

    public SeriesFragmentBinding(LinearLayout rootView, TextView actorsTextView, AdView adViewSeries, TextView addedTextView,
                                 TextView ageTextView, Button btnGoToAdd, TextView containerExtensionTextView,
                                 TextView descriptionTextView, TextView directorTextView, RecyclerView episodeRecyclerView,
                                 TextView idTextView, ProgressBar loadingProgressBar, ImageView logoImageView,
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
}
