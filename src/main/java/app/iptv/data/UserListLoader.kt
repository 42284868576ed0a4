package app.iptv.data

import android.content.Context

class UserListLoader(private val context: Context) {

    suspend fun load() {
        val data = com.bumptech.glide.d_2.j(context)
        UserListStore.items = data

        // The playlist URL is taken from the first item only when that item has an empty password.
        if (UserListStore.items.isNotEmpty() && UserListStore.items[0].password.isEmpty()) {
            println(UserListStore.items)
            UserListStore.playlistUrl = UserListStore.items[0].url
        }
    }
}
