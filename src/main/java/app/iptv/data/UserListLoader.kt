package app.iptv.data

import android.content.Context

class UserListLoader(private val context: Context) {

    suspend fun load() {
        val data = UserInfoReader(context).read()
        IptvSession.users = data

        // The playlist URL is taken from the first user only when that user has an empty password.
        if (IptvSession.users.isNotEmpty() && IptvSession.users[0].password.isEmpty()) {
            println(IptvSession.users)
            IptvSession.baseUrl = IptvSession.users[0].url
        }
    }
}
