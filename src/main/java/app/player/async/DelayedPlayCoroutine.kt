package app.player.async

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity
import kotlinx.coroutines.delay

/**
 * Waits for the activity's playback delay, then starts playback of the given stream.
 */
object DelayedPlayCoroutine {

    @JvmStatic
    suspend fun invoke(
        activity: VideoPlayerActivity,
        finalNewUrl: String,
        sourceType: String,
        bookmarkName: String,
        playerName: String,
    ) {
        val delayMs = activity.playbackDelay
        // A zero or negative playbackDelay skips the wait, so playback starts at once.
        if (delayMs > 0) {
            delay(delayMs)
        }

        activity.startPlayback(finalNewUrl, sourceType, bookmarkName, playerName)
    }
}
