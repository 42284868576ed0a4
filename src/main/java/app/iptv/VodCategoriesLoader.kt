/*
 * Reads the stored users and chooses how the VOD category list is filled. If the first user has a
 * password, the Xtream loader runs in the background. Otherwise the portal's categories come from
 * IptvSession.cache or are fetched with FetchRetry, and either way they are handed to a
 * ResultCallback. With no stored users, the no-data placeholder is shown with a button that opens
 * the playlist screen.
 */
package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import okhttp3.OkHttpClient
import app.ui.scroll.ContentScrollListener
import app.iptv.data.IptvSession
import app.iptv.data.UserInfo
import app.iptv.data.FetchRetry
import app.iptv.data.UserInfoReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Same three-way branch as the TV loader, but this portal branch never seeds IptvSession from the
 * user list. It relies on baseUrl and macAddress being set already.
 */
suspend fun loadVodCategories(
    users: Ref.ObjectRef<List<UserInfo>>,
    moviesFragment: MoviesFragment,
    movieList: RecyclerView,
    categoryList: RecyclerView,
    sharedPreferences: SharedPreferences,
    savedGenreId: String?,
) {
    users.element = UserInfoReader(moviesFragment.requireContext()).read()

    if (users.element.isNotEmpty()){

        // Only the first stored user is checked, and a non-empty password alone selects the Xtream
        // path.
        if ((users.element)[0].password.isNotEmpty()) {

            GlobalScope.launch(Dispatchers.IO) {
                XtreamVodCategoryLoader(
                    sharedPreferences,
                    categoryList,
                    moviesFragment,
                    savedGenreId,
                    users
                ).load()
            }

            // The launch above is not awaited, so the placeholder is hidden before any categories
            // have loaded.
            moviesFragment.hideNoDataPlaceholder()
        } else {
            moviesFragment.hideNoDataPlaceholder()
            val baseUrl = IptvSession.baseUrl
            val macAddress = IptvSession.macAddress
            val callback = ResultCallback(moviesFragment,savedGenreId, categoryList, sharedPreferences, 1)
            // The cache key adds the MAC to the request URL, so the same portal is cached
            // separately for each MAC address.
            val cacheKey: String = "$baseUrl/portal.php?type=vod&action=get_categories&JsHttpRequest=1-xml&mac=$macAddress"
            val url = "$baseUrl/portal.php?type=vod&action=get_categories&JsHttpRequest=1-xml"
            if (IptvSession.cache.containsKey(cacheKey)) {
                // A non-String value stored under this key would throw ClassCastException here.
                val cachedData: String =  (IptvSession.cache[cacheKey]) as String
                // On a cache hit the callback runs at once on the caller's thread, not on
                // Dispatchers.IO.
                callback.onResult(cachedData)
                println("Data fetched from cache (getVodCategories)")
            } else {
                // A fresh OkHttpClient is built only when the cache has no entry for this key.
                val client = OkHttpClient()
                GlobalScope.launch(Dispatchers.IO) {
                    (FetchRetry(url, baseUrl, macAddress, client, cacheKey, callback, null) as suspend CoroutineScope.() -> Any)(this)
                }
            }

            // The listener is attached at once, before categories arrive, and only in the portal
            // branch.
            movieList.addOnScrollListener(ContentScrollListener(1,moviesFragment))

        }

    } else {
        moviesFragment.binding!!.apply {
            moviesFragment.binding!!.btnGoToAdd.setOnClickListener { moviesFragment.launchPlaylist() }
            moviesFragment.binding!!.placeholderNoData.setVisibility(moviesFragment.requireView().getVisibility())
        }
    }

}
