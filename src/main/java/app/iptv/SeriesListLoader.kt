/*
 * Loads one category of the series list through XtreamClient into a SeriesFragment. The fetch runs
 * in the caller's context. Only showing the loading view (LoadingShowContinuation) and updating
 * the list (ListUpdateContinuation) switch to Main. Every exception is caught, so callers never
 * see a failure.
 */
package app.iptv

import android.view.View
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSeriesList(
    seriesFragment: SeriesFragment,
    serverUrl: String,
    username: String,
    password: String,
    categoryId: String
) {
    try {
        // The flag is set before switching to Main, so it is already true while the loading view
        // shows.
        seriesFragment.loading = true
        val dispatcher = Dispatchers.Main

        withContext(dispatcher) {
            (LoadingShowContinuation(seriesFragment, null) as suspend CoroutineScope.() -> Any)(this)
        }

        // Items are appended before the Main-thread update, so the update sees the extended list.
        val series = XtreamClient.fetchSeriesList(serverUrl, username, password, categoryId)
            .also { seriesFragment.items.addAll(it) }

        // ListUpdateContinuation is given only the page just fetched, not the whole items list.
        withContext(dispatcher) {
            (ListUpdateContinuation(seriesFragment, series, null) as suspend CoroutineScope.() -> Any)(this)
        }

    } catch (e: Exception) {
        // A failed fetch hides the loading view and clears the flag, so that a later load can run.
        withContext(Dispatchers.Main) {
            seriesFragment.loadingProgressBar.visibility = View.GONE
            seriesFragment.loading = false
        }
    }
}
