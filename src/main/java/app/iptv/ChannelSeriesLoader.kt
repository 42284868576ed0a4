package app.iptv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelSeriesLoader(
    private val owner: MoviesFragment,
    private val baseUrl: String,
    private val username: String,
    private val password: String,
    private val serial: String
) {

    suspend fun load() {
        try {
            // The flag is set before any network work. This method never clears it, even when the
            // fetch throws.
            owner.isLoading = true
            withContext(Dispatchers.Main) {
                showLoading(owner)
            }
            val channels =
                owner.playbackInfo.fetchVodStreams(
                    baseUrl,
                    username,
                    password,
                    serial
                )
            // The new page is appended to the full list on this IO thread. updateChannels receives
            // only the new page.
            owner.items.addAll(channels)
            withContext(Dispatchers.Main) {
                updateChannels(owner, channels)
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
