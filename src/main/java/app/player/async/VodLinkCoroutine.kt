package app.player.async

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod
import app.iptv.data.FetchResponseBodyCoroutine
import app.iptv.data.UserInfoReader
import app.worker.DispatchTask
import app.xtream.XtreamClient
import app.iptv.data.IptvSession
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URI

/**
 * Loads the stored list, then plays the VOD either from the first entry's credentials
 * or through a create_link request to the portal.
 */
object VodLinkCoroutine {

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    suspend fun invoke(
        vod: VideoPlayerActivityVod,
        streamId: String?,
        streamType: String,
        extension: String,
        cmd: String?,
    ) {
        vod.accounts = UserInfoReader(vod).read()
        // A first entry with a non-empty password selects the direct URL; otherwise a non-null cmd
        // goes through create_link. With neither, nothing plays.
        if (vod.accounts.isNotEmpty() && vod.accounts[0].password.length > 0) {
            if (streamId != null) {
                vod.playerView.setPlayer(null)
                val finalUrl =
                    XtreamClient.streamUrl(vod.accounts[0].url, streamType, vod.accounts[0].username, vod.accounts[0].password, streamId, extension)
                vod.exoPlayer?.release()
                vod.initializePlayer(finalUrl)
            }
        } else if (cmd != null) {
            val apiUrl = IptvSession.baseUrl
            val macAddress = IptvSession.macAddress
            val onLinkCreated = { body: String -> vod.runOnUiThread(DispatchTask(body, vod, 6)) }

            val client = OkHttpClient()
            val baseHost = URI(apiUrl).host

            // Build the create_link request with the session's headers
            val requestBuilder = Request.Builder().apply {
                val url = "$apiUrl/portal.php?type=vod&action=create_link&cmd=$cmd"
                url(url)
                header("Authorization", "Bearer ${IptvSession.deviceKey}")
                header("Referer", apiUrl)
                // The MAC address is taken from IptvSession.macAddress and sent as the mac cookie.
                header("Cookie", "mac=$macAddress;stb_lang=en;timezone=${IptvSession.timeZoneId}")
                header("User-Agent", IptvSession.userAgent.toString())
            }
            val request = requestBuilder.build()

            // The request runs in the background and reports the link to the callback
            GlobalScope.launch(Dispatchers.IO, block = FetchResponseBodyCoroutine(client, request, onLinkCreated, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
