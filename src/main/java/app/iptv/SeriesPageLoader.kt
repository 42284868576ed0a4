package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.iptv.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeriesPageLoader(
    private val owner: MoviesFragment,
    private val recyclerView: RecyclerView,
    private val response: ga.l_2,
    private val preferences: SharedPreferences,
    private val serverUrl: String
) {

    suspend fun load() {
        try {
            // Only the first UserInfo is used. An empty list throws here, and the catch below
            // prints it.
            val list = response.G as List<UserInfo>
            owner.genres = owner.playbackInfo.fetchVodCategories(
                list[0].url,
                list[0].username,
                list[0].password
            )
            // Genres and categories are both assigned before the main-thread step that builds the
            // list from them.
            owner.categories = list
            withContext(Dispatchers.Main) {
                loadGenreList(owner, recyclerView, response, preferences, serverUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
