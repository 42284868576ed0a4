/*
 * Fetches the series categories of the first entry in owner.users through XtreamClient into
 * owner.genres and copies users to xtreamUsers. It then runs GenreSetupCoroutine on Main with the
 * genre recycler, preferences and savedGenreId. Exceptions are printed and end the load.
 */
package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.xtream.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class XtreamSeriesCategoryLoader(
    private val owner: SeriesFragment,
    private val genreRecycler: RecyclerView,
    private val preferences: SharedPreferences,
    private val savedGenreId: String?
) {

    suspend fun preload() {
        try {
            // Only the first saved account is queried. The caller launches this only when that
            // account's password is non-empty.
            owner.genres = XtreamClient.fetchSeriesCategories(
                owner.users[0].url,
                owner.users[0].username,
                owner.users[0].password
            )
            // xtreamUsers gets the same list reference as users, not a copy.
            owner.xtreamUsers = owner.users
            // Both lists are assigned before switching threads, so the main-thread build sees the
            // fetched genres and the account list.
            withContext(Dispatchers.Main) {
                (GenreSetupCoroutine(owner, genreRecycler, preferences, savedGenreId, null) as suspend CoroutineScope.() -> Any)(this)
            }
        } catch (e: Exception) {
            // This also catches an empty users list, which throws at users[0].
            e.printStackTrace()
        }
    }
}
