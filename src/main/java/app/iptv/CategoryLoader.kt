/*
 * Loads the series genre list for the owning fragment. It first stores the saved user list on the
 * owner. If the first user has a password, an Xtream loader preloads genres on an IO coroutine.
 * Otherwise the portal request is answered from IptvSession.cache or fetched on an IO coroutine,
 * with ResultCallback receiving the result. With no users, the empty-state placeholder and add
 * button are set up instead.
 */
package app.iptv

import app.callback.ResultCallback
import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.iptv.data.FetchOnce
import app.iptv.data.IptvSession
import app.iptv.data.UserInfoReader
import app.ui.scroll.ContentScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CategoryLoader(
    private val owner: SeriesFragment,
    private val seriesRecycler: RecyclerView,
    private val genreRecycler: RecyclerView,
    private val preferences: SharedPreferences,
    private val savedGenreId: String?
) {

    suspend fun load() {
        // The owner holds the list read here. Only index 0 decides the path below.
        owner.users = UserInfoReader(owner.requireContext()).read()
        if (owner.users.isNotEmpty()) {
            // A non-empty password selects the Xtream path, and an empty one selects the portal
            // path, which uses the MAC.
            if (owner.users[0].password.length > 0) {
                // launch returns at once, so load ends before the genres arrive.
                GlobalScope.launch(Dispatchers.IO) {
                    XtreamSeriesCategoryLoader(
                        owner,
                        genreRecycler,
                        preferences,
                        savedGenreId
                    ).preload()
                }
            } else {
                val baseUrl = IptvSession.baseUrl
                val macAddress = IptvSession.macAddress
                val callback = ResultCallback(
                    owner, savedGenreId, genreRecycler, preferences, 2
                )
                // This URL, which includes the MAC, is the cache key. requestUrl without it is what is
                // actually requested, with the MAC passed separately.
                val cacheKey = "$baseUrl/portal.php?type=series&action=get_categories&JsHttpRequest=1-xml&mac=$macAddress"
                val requestUrl = "$baseUrl/portal.php?type=series&action=get_categories&JsHttpRequest=1-xml"
                // Cached responses are keyed by the URL that includes the MAC address
                if (IptvSession.cache.containsKey(cacheKey)) {
                    // On a cache hit the callback runs on the calling thread. On a miss, FetchOnce
                    // gets the callback on an IO coroutine.
                    callback.invoke(IptvSession.cache[cacheKey]!!)
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        (FetchOnce(requestUrl, baseUrl, macAddress, cacheKey, callback, null) as suspend CoroutineScope.() -> Any)(this)
                    }
                }
                // This listener is added only on the portal path.
                seriesRecycler.addOnScrollListener(ContentScrollListener(2, owner))
            }
        } else {
            // binding!! throws if the view binding is already null.
            owner.binding!!.btnGoToAdd.setOnClickListener(
                ClickListener(
                    0,
                    owner
                )
            )
            // The placeholder copies the root view's visibility.
            owner.binding!!.placeholderNoData.visibility = owner.requireView().visibility
        }
    }
}
