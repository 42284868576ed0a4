/*
 * Zero-argument function that reloads a category from its first page for an account reached
 * through XtreamClient. invoke runs reload only for kinds 0 and 1. reload resets a MoviesFragment
 * or TvFragment (adapter, items, pageNumber, currentCategory) and starts the first request with
 * the first UserInfo of data. data must be a Ref.ObjectRef holding a List<UserInfo>, and
 * categoryId must be a String, or the casts throw.
 */
package app.iptv

import app.iptv.data.UserInfo
import com.telridex.foxiptvplayer.fragment.TvFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Kind selects the behaviour: 0 reloads a MoviesFragment category, 1 reloads a TvFragment
 * category; the certificate-list kinds (2 and above) are kept out (XtreamCategoryReloadAction.library.txt).
 */
internal class XtreamCategoryReloadAction(
    private val owner: Any,
    private val categoryId: Any,
    private val data: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Reload kinds always return Unit.
        0, 1 -> { reload(); Unit }
        else -> Unit
    }

    private fun reload() {
        when (kind) {
            0 -> {
                val fragment = owner as MoviesFragment
                // The adapter is detached and the items cleared before paging resets to 1, so the
                // new category starts from its first page.
                fragment.binding!!.lstMovies.adapter = null
                // A null items list stays null; the request still starts.
                fragment.items?.clear()
                fragment.pageNumber = 1
                fragment.currentCategory = categoryId as String
                // The movies branch leaves the request to MoviesFragment.launchVodRequest, while
                // the TV branch launches TvChannelLoader itself.
                MoviesFragment.launchVodRequest(fragment,
                    ((data as Ref.ObjectRef<*>).element as List<UserInfo>)[0].url,
                    (data.element as List<UserInfo>)[0].username,
                    (data.element as List<UserInfo>)[0].password,
                    fragment.currentCategory
                )
            }
            else -> {
                // Only kind 1 reaches this branch, because invoke filters out the other kinds.
                val fragment = owner as TvFragment
                fragment.binding!!.lstCanalsRecycler.adapter = null
                fragment.channelList?.clear()
                fragment.pageNumber = 1
                fragment.currentCategory = categoryId as String
                // data.element is read when the action runs, so it uses the account the ref holds
                // then, not the one it held at construction.
                val url = ((data as Ref.ObjectRef<*>).element as List<UserInfo>)[0].url
                val username = (data.element as List<UserInfo>)[0].username
                val password = (data.element as List<UserInfo>)[0].password
                // The values are captured before launching, so the coroutine uses this query even
                // if currentCategory changes later.
                val query = fragment.currentCategory
                GlobalScope.launch(Dispatchers.IO) {
                    TvChannelLoader(fragment, url, username, password, query).load()
                }
            }
        }
    }
}
