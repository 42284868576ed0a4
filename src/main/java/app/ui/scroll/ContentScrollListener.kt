package app.ui.scroll

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalog.LiveFragment
import catalog.VodFragment
import com.telridex.foxiptvplayer.fragment.TvFragment
import app.iptv.data.IptvSession
import kotlin.math.min
import app.ui.scroll.a1_2
import app.ui.scroll.x_2

/**
 * Scroll listener shared by the scrollbar and the paged lists: [kind] selects which one
 * [target] is. The paged lists load their next page when the end of the list comes near.
 */
class ContentScrollListener(
    val kind: Int,
    val target: Any,
) : a1_2() {
    /**
     * kind 0 casts target to x_2, 1 to VodFragment, 2 to LiveFragment, and any other value to
     * TvFragment. A mismatched target throws ClassCastException.
     */
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> { // scrollbar: recomputes the thumb positions and sizes
                val scroll = target as x_2
                val offsetH2 = recyclerView.computeHorizontalScrollOffset()
                val offsetV2 = recyclerView.computeVerticalScrollOffset()
                val rangeV2 = scroll.s.computeVerticalScrollRange()
                val heightV2 = scroll.r
                val minScrollV2 = scroll.a
                // The vertical thumb shows only when content is taller than the view and the view
                // is at least the minimum size. This also keeps rangeV2 positive for the divisions
                // below.
                scroll.t = rangeV2 - heightV2 > 0 && heightV2 >= minScrollV2
                val rangeH2 = scroll.s.computeHorizontalScrollRange()
                val widthH2 = scroll.q
                scroll.u = rangeH2 - widthH2 > 0 && widthH2 >= minScrollV2
                if (scroll.t || scroll.u) {
                    if (scroll.t) {
                        // Example: height 1000, range 4000, offset 1000 gives (500 + 1000) * 1000
                        // / 4000 = 375.
                        scroll.l = (((heightV2.toFloat() / 2.0f) + offsetV2) * heightV2 / rangeV2).toInt()
                        // Same numbers give a length of 1000 * 1000 / 4000 = 250. min caps it at
                        // the view height.
                        scroll.k = min(heightV2, (heightV2 * heightV2) / rangeV2)
                    }
                    if (scroll.u) {
                        scroll.o = (((widthH2.toFloat() / 2.0f) + offsetH2) * widthH2 / rangeH2).toInt()
                        scroll.n = min(widthH2, (widthH2 * widthH2) / rangeH2)
                    }
                    // f(1) is called only from states 0 or 1, so any other state is left as it is.
                    if (scroll.v == 0 || scroll.v == 1) {
                        scroll.f(1)
                    }
                } else if (scroll.v != 0) {
                    scroll.f(0)
                }
            }

            1 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.B()
                val lastVisiblePosition = layoutManager.M0()
                val vod = target as VodFragment
                // The next page loads once the last visible item is within 14 of the end. Example:
                // with itemCount 50, this happens at lastVisiblePosition 35. The loading flag
                // suppresses repeat requests.
                if (!vod.isLoading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + vod.pageNumber)
                    VodFragment.loadPage(vod, IptvSession.baseUrl, IptvSession.token, vod.currentCategory)
                }
            }

            2 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.B()
                val lastVisiblePosition = layoutManager.M0()
                val live = target as LiveFragment
                if (!live.loading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + live.page)
                    LiveFragment.loadPage(live, IptvSession.baseUrl, IptvSession.token, live.categoryId)
                }
            }

            else -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.B()
                val lastVisiblePosition = layoutManager.M0()
                val tv = target as TvFragment
                if (!tv.isLoading && (itemCount - 14) <= lastVisiblePosition + 1) {
                    Log.w("onScrolled", ":" + tv.pageNumber)
                    TvFragment.loadPage(tv, IptvSession.baseUrl, IptvSession.token, tv.lastQuery)
                }
            }
        }
    }
}
