/*
 * A suspend entry point, exposed to Java as a static method through @JvmStatic, that fills
 * VideoPlayerActivity.accounts from UserInfoReader.
 */
package app.player.async

import app.iptv.data.UserInfoReader
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity

/**
 * Loads the saved accounts into the activity.
 */
object LoadAccountsCoroutine {

    @JvmStatic
    suspend fun invoke(activity: VideoPlayerActivity) {
        // Replaces the whole accounts list with the loaded list rather than adding to it.
        activity.accounts = UserInfoReader(activity).read()
    }
}
