package app.iptv.data

import android.content.Context

class UserListLoader(private val context: Context) {

    suspend fun load() {
        val data = UserInfoReader(context).read()
        IptvSession.items = data

        // The playlist URL is taken from the first item only when that item has an empty password.
        if (IptvSession.items.isNotEmpty() && IptvSession.items[0].password.isEmpty()) {
            println(IptvSession.items)
            IptvSession.baseUrl = IptvSession.items[0].url
        }
    }
}
