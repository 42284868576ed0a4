package app.iptv

import app.iptv.data.UserInfo
import com.telridex.foxiptvplayer.fragment.TvFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.security.cert.X509Certificate

/**
 * Kind selects the behaviour: 0 reloads a MoviesFragment category, 1 reloads a TvFragment
 * category, and 2 and above work on certificate lists.
 */
internal class LazyChainResolver(
    private val owner: Any,
    private val input: Any,
    private val data: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Reload kinds always return Unit.
        0, 1 -> { reload(); Unit }
        2 -> {
            val b = (owner as ab.e_2).b
            val v = data as List<*>
            // If b is null or c returns null, the data list is used unchanged. Every element must
            // be an X509Certificate, or the map throws ClassCastException.
            val base = if (b != null) b.c(input as String, v) ?: v else v
            base.map { it as X509Certificate }
        }
        else -> {
            // This branch requires b to be non-null.
            val b = (owner as ab.e_2).b!!
            val list = (input as ab.m_2).a()
            b.c((data as ab.a_2).i.d, list)
        }
    }

    private fun reload() {
        when (kind) {
            0 -> {
                val fragment = owner as MoviesFragment
                // The adapter is detached and the items cleared before paging resets to 1, so the
                // new category starts from its first page.
                fragment.binding!!.rvMovies.adapter = null
                fragment.items?.clear()
                fragment.pageNumber = 1
                fragment.currentCategory = input as String
                fragment.playStream(
                    ((data as ga.l_2).G as List<UserInfo>)[0].url,
                    (data.G as List<UserInfo>)[0].username,
                    (data.G as List<UserInfo>)[0].password,
                    fragment.currentCategory
                )
            }

            else -> {
                val fragment = owner as TvFragment
                fragment.binding!!.rvChannels.adapter = null
                fragment.channelList?.clear()
                fragment.pageNumber = 1
                fragment.lastQuery = input as String
                val url = ((data as ga.l_2).G as List<UserInfo>)[0].url
                val username = (data.G as List<UserInfo>)[0].username
                val password = (data.G as List<UserInfo>)[0].password
                // The values are captured before launching, so the coroutine uses this query even
                // if lastQuery changes later.
                val query = fragment.lastQuery
                GlobalScope.launch(Dispatchers.IO) {
                    TvChannelLoader(fragment, url, username, password, query).load()
                }
            }
        }
    }
}
