package app.player.async

import app.iptv.data.UserInfoReader
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity

/**
 * Loads the stored list into the activity.
 */
object LoadChannelsCoroutine {

    @JvmStatic
    suspend fun invoke(activity: VideoPlayerActivity) {
        // Replaces the whole trackList with the loaded list rather than adding to it.
        activity.trackList = UserInfoReader(activity).read()
    }
}
