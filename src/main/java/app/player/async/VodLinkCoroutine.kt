package app.player.async

import ab.y_2
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod
import iptv.CreateLinkTask
import app.iptv.data.IptvSession
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
        url: String?,
        streamType: String,
        extention: String,
        cmd: String?,
    ) {
        vod.trackList = com.bumptech.glide.d_2.j(vod)
        // A first entry with a non-empty password selects the direct URL; otherwise a non-null cmd
        // goes through create_link. With neither, nothing plays.
        if (vod.trackList.isNotEmpty() && vod.trackList[0].password.length > 0) {
            if (url != null) {
                vod.playerView.setPlayer(null)
                val finalUrl =
                    vod.trackList[0].url + "/" + streamType + "/" + vod.trackList[0].username + "/" + vod.trackList[0].password + "/" + url + "." + extention
                vod.loadStream(finalUrl)
            }
        } else if (cmd != null) {
            val apiUrl = IptvSession.baseUrl
            val macAddress = IptvSession.token
            val onLinkCreated = { link: String -> vod.loadStream(link) }

            val client = ab.v_2()
            val baseHost = URI(apiUrl).host

            // Build the create_link request with the session's headers
            val requestBuilder = y_2().apply {
                val url = "$apiUrl/portal.php?type=vod&action=create_link&cmd=$cmd"
                d(url)
                b("Authorization", "Bearer ${IptvSession.deviceKey}")
                b("Referer", apiUrl)
                // The MAC address is taken from IptvSession.token and sent as the mac cookie.
                b("Cookie", "mac=$macAddress;stb_lang=en;timezone=${IptvSession.timeZoneId}")
                b("User-Agent", IptvSession.userAgent.toString())
            }
            val request = requestBuilder.a()

            // The request runs in the background and reports the link to the callback
            GlobalScope.launch(Dispatchers.IO, block = CreateLinkTask(client, request, onLinkCreated))
        }
    }
}
