package app.ui.scroll

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telridex.foxiptvplayer.fragment.TvFragment
import app.iptv.data.IptvSession
import app.iptv.MoviesFragment
import app.iptv.SeriesFragment

/**
 * Scroll listener shared by the paged lists: [kind] selects which fragment
 * [target] is. The paged lists load their next page when the end of the list comes near.
 */
class ContentScrollListener(
    val kind: Int,
    val target: Any,
) : RecyclerView.OnScrollListener() {
    /**
     * kind 1 casts target to MoviesFragment, 2 to SeriesFragment, and any other value (the Live TV
     * list passes 3) to TvFragment. A mismatched target throws ClassCastException.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val movies = target as MoviesFragment
                // The next page loads once the last visible item is within 14 of the end. Example:
                // with itemCount 50, this happens at lastVisiblePosition 35. The loading flag
                // suppresses repeat requests.
                if (!movies.isLoading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + movies.pageNumber)
                    MoviesFragment.loadNextPage(movies, IptvSession.baseUrl, IptvSession.macAddress, movies.currentCategory)
                }
            }

            2 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val series = target as SeriesFragment
                if (!series.loading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + series.page)
                    SeriesFragment.loadPage(series, IptvSession.baseUrl, IptvSession.macAddress, series.categoryId)
                }
            }

            else -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val tv = target as TvFragment
                if (!tv.isLoading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + tv.pageNumber)
                    TvFragment.loadPage(tv, IptvSession.baseUrl, IptvSession.macAddress, tv.currentCategory)
                }
            }
        }
    }
}
