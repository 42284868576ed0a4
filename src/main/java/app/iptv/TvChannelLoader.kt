package app.iptv

import com.telridex.foxiptvplayer.fragment.TvFragment
import android.view.View
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TvChannelLoader(
    private val fragment: TvFragment,
    private val categoryId: String,
    private val username: String,
    private val password: String,
    private val serial: String
) {

    suspend fun load() {
        try {
            // This is set before the fetch and is cleared in this method only on
            // failure.
            fragment.isLoading = true
            withContext(Dispatchers.Main) {
                (ShowTvLoadingCoroutine(fragment, null) as suspend CoroutineScope.() -> Any)(this)
            }
            val channels =
                XtreamClient.fetchLiveStreams(
                    categoryId,
                    username,
                    password,
                    serial
                )
            // The batch is appended on the IO thread. fillChannelList receives only this batch,
            // plus the credentials for later requests.
            fragment.channelList.addAll(channels)
            withContext(Dispatchers.Main) {
                (ChannelListCoroutine(fragment, channels, categoryId, username, password, null) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            // failures are ignored
            // beyond hiding the spinner and clearing the flag, so that a later load can run
            withContext(Dispatchers.Main) {
                fragment.loadingProgressBar.visibility = View.GONE
                fragment.isLoading = false
            }
        }
    }
}
