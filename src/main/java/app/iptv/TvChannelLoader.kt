package app.iptv

import com.telridex.foxiptvplayer.fragment.TvFragment
import android.view.View
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TvChannelLoader(
    private val fragment: TvFragment,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
    private val categoryId: String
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
                    serverUrl,
                    username,
                    password,
                    categoryId
                )
            // The batch is appended on the IO thread. ChannelListCoroutine receives only this batch,
            // plus the server and credentials for the stream links.
            fragment.channelList.addAll(channels)
            withContext(Dispatchers.Main) {
                (ChannelListCoroutine(fragment, channels, serverUrl, username, password, null) as suspend CoroutineScope.() -> Any)(this)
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
