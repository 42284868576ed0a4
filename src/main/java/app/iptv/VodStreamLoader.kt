/*
 * Loads one category of movie streams from XtreamClient.fetchVodStreams into a MoviesFragment,
 * with the base URL, credentials and category fixed at construction. load shows the spinner on
 * Main through ShowLoadingCoroutine, then fetches in the caller's context. It appends the result
 * to owner.items and hands the fetched page to UpdateChannelsCoroutine on Main. load returns only
 * after both Main steps end.
 */
package app.iptv

import android.view.View
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VodStreamLoader(
    private val owner: MoviesFragment,
    private val baseUrl: String,
    private val username: String,
    private val password: String,
    private val categoryId: String
) {

    suspend fun load() {
        try {
            // The flag is set before any network work. This method clears it only when the
            // fetch throws.
            owner.isLoading = true
            withContext(Dispatchers.Main) {
                (ShowLoadingCoroutine(owner, null) as suspend CoroutineScope.() -> Any)(this)
            }
            val channels =
                XtreamClient.fetchVodStreams(
                    baseUrl,
                    username,
                    password,
                    categoryId
                )
            // The new page is appended to the full list on this IO thread. UpdateChannelsCoroutine receives
            // only the new page.
            owner.items.addAll(channels)
            withContext(Dispatchers.Main) {
                (UpdateChannelsCoroutine(owner, channels, null) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            // failures are ignored
            // beyond hiding the spinner and clearing the flag, so that a later load can run
            withContext(Dispatchers.Main) {
                owner.loadingProgressBar.visibility = View.GONE
                owner.isLoading = false
            }
        }
    }
}
