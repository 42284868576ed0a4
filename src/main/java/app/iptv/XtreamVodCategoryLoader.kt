/*
 * Fetches the movie categories of the first account in users through XtreamClient into
 * owner.genres and stores the list as owner.users. It then runs GenreListCoroutine on Main with
 * the preferences, recycler, saved genre id and the users ref.
 */
package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.iptv.data.UserInfo
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class XtreamVodCategoryLoader(
    private val preferences: SharedPreferences,
    private val recyclerView: RecyclerView,
    private val owner: MoviesFragment,
    private val savedGenreId: String?,
    private val users: Ref.ObjectRef<List<UserInfo>>
) {

    suspend fun load() {
        try {
            // Only the first UserInfo is used. An empty list throws here, and the catch below
            // prints it.
            val list = users.element
            // On an exception here neither genres nor users changes, since users is assigned only
            // after the fetch returns.
            owner.genres = XtreamClient.fetchVodCategories(
                list[0].url,
                list[0].username,
                list[0].password
            )
            // Genres and users are both assigned before the main-thread step that builds the
            // list from them.
            owner.users = list
            // GenreListCoroutine receives the ObjectRef itself, not the list read above.
            withContext(Dispatchers.Main) {
                (GenreListCoroutine(preferences, recyclerView, owner, savedGenreId, null, users) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
