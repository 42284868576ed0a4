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
    private val serverUrl: String?,
    private val response: Ref.ObjectRef<List<UserInfo>>
) {

    suspend fun load() {
        try {
            // Only the first UserInfo's credentials are used. An empty list or a failed fetch is
            // printed and skips the UI update.
            val list = response.element
            fragment.channels = XtreamClient.fetchLiveCategories(
                list[0].url,
                list[0].username,
                list[0].password
            )
            // Channels are assigned on the IO thread before loadTvGenres reads them on main.
            withContext(Dispatchers.Main) {
                (TvGenreListCoroutine(preferences, recyclerView, fragment, serverUrl, null, response) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
