/*
 * Fetches the live categories of the first account in users through XtreamClient and stores them
 * as the TvFragment's genres. It then runs TvGenreListCoroutine on Main with the preferences,
 * recycler, saved genre id and the users ref to build the genre list.
 */
package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.iptv.data.UserInfo
import app.xtream.XtreamClient
import com.telridex.foxiptvplayer.fragment.TvFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class XtreamLiveCategoryLoader(
    private val preferences: SharedPreferences,
    private val recyclerView: RecyclerView,
    private val fragment: TvFragment,
    private val savedGenreId: String?,
    private val users: Ref.ObjectRef<List<UserInfo>>
) {

    suspend fun load() {
        try {
            // Only the first UserInfo's credentials are used. An empty list or a failed fetch is
            // printed and skips the UI update.
            val userList = users.element
            // genres is replaced only when the fetch returns; a thrown exception leaves the
            // previous value.
            fragment.genres = XtreamClient.fetchLiveCategories(
                userList[0].url,
                userList[0].username,
                userList[0].password
            )
            // The genres are assigned on the IO thread before TvGenreListCoroutine reads them on main.
            withContext(Dispatchers.Main) {
                (TvGenreListCoroutine(preferences, recyclerView, fragment, savedGenreId, null, users) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
