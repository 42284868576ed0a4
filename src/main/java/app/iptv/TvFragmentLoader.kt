package app.iptv

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import app.ui.scroll.ContentScrollListener
import app.iptv.data.IptvSession
import app.iptv.data.UserInfo
import app.iptv.data.FetchGenres
import app.iptv.data.UserInfoReader
import com.telridex.foxiptvplayer.fragment.TvFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Branches on the first stored user. An empty list shows the add-playlist placeholder, a non-empty
 * password loads the Xtream genres directly, and otherwise the portal session is used.
 */
suspend fun loadTvFragment(
    users: Ref.ObjectRef<List<UserInfo>>,
    tvFragment: TvFragment,
    channelGrid: RecyclerView,
    genreList: RecyclerView,
    sharedPreferences: SharedPreferences,
    savedGenreId: String?,
) {
    try {
        users.element = UserInfoReader(tvFragment.requireContext()).read()
        if (users.element.isEmpty()) {
            tvFragment.binding!!.apply {
                tvFragment.binding!!.btnGoToAdd.setOnClickListener { tvFragment.launchPlaylist() }
                tvFragment.binding!!.placeholderNoData.setVisibility(tvFragment.requireView().getVisibility())
            }
        } else if ((users.element)[0].password
                .isNotEmpty()
        ) {
            // The genre load runs on IO without being awaited, so hideNoDataPlaceholder() below runs before it
            // finishes.
            GlobalScope.launch(Dispatchers.IO) {
                XtreamLiveCategoryLoader(
                    sharedPreferences,
                    genreList,
                    tvFragment,
                    savedGenreId, users
                ).load()
            }
            tvFragment.hideNoDataPlaceholder()
        } else {
            tvFragment.hideNoDataPlaceholder()
            // "http://0" marks a session that has not been set up yet
            if (IptvSession.baseUrl == "http://0") {
                // Only the first user seeds the session, and an already set baseUrl is kept. Its
                // username is stored as the MAC address.
                IptvSession.baseUrl = (users.element)[0].url
                IptvSession.macAddress = (users.element)[0].username
            }
            // Read after the seeding above, so the genre request sees the seeded values.
            val url = IptvSession.baseUrl
            val macAddress = IptvSession.macAddress
            val callback = ResultCallback(tvFragment, savedGenreId, genreList, sharedPreferences, 5)
            GlobalScope.launch(Dispatchers.IO) {
                (FetchGenres(url, macAddress, callback, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            channelGrid.addOnScrollListener(ContentScrollListener(3,tvFragment))
        }
    } catch (e: NullPointerException) {
    }
}
