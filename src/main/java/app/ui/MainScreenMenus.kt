/*
 * Top-level helpers for the main screen: an account popup menu that forwards each choice to a
 * callback, a connectivity check, and some dialogs and a toast. The suspend helpers build views
 * and dialogs directly, so they must run on the main thread. The class at the end only wraps the
 * ads SDK's start call.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import app.iptv.data.UserInfoReader
import com.google.android.gms.ads.MobileAds
import com.telridex.foxiptvplayer.MainActivity
import com.telridex.foxiptvplayer.R
import database.DatabaseHelper

/** The choices of the account menu under the header's user area. */
interface showPopupMenuCallback {
    fun onAddUserClicked()
    fun onSwitchUserClicked()
    fun onSwitchDNSClicked()
}

fun showPopupMenu(anchor: View, activity: MainActivity, callback: showPopupMenuCallback) {
    val popup = PopupMenu(activity, anchor)
    // Item id and order are the same number: 0 adds a user, 1 switches user, 2 switches server.
    popup.menu.add(0, 0, 0, R.string.add_user)
    popup.menu.add(0, 1, 1, R.string.switch_user)
    popup.menu.add(0, 2, 2, R.string.switch_dns)
    popup.setOnMenuItemClickListener { item ->
        when (item.itemId) {
            0 -> callback.onAddUserClicked()
            1 -> callback.onSwitchUserClicked()
            else -> callback.onSwitchDNSClicked()
        }
        // Returning true marks the click as handled.
        true
    }
    popup.show()
}

fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives false; the call needs the network-state
    // permission.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // Only the declared internet capability is checked, not whether the network has been validated
    // as reachable.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** Lets the user point the active account at another server address, then reloads the screen. */
suspend fun showSimpleDNSDialog(activity: MainActivity) {
    val users = UserInfoReader(activity).read()
    if (users.isEmpty()) {
        Toast.makeText(activity, R.string.no_user, Toast.LENGTH_SHORT).show()
        return
    }
    val input = EditText(activity)
    // Prefilled with the url of the first saved account.
    input.setText(users[0].url)
    AlertDialog.Builder(activity)
        .setTitle(R.string.switch_dns)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val values = ContentValues()
            // The trimmed text is written to every user_info row whose is_active is "1".
            values.put("url", input.text.toString().trim())
            DatabaseHelper(activity).writableDatabase.update("user_info", values, "is_active = ?", arrayOf("1"))
            // recreate() rebuilds the activity, so the screen reloads with the new address.
            activity.recreate()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

suspend fun showConnectionDialog(activity: MainActivity) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.no_connection)
        .setMessage(R.string.check_connection)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** A toast on a red background telling that the channels are loading. */
suspend fun showToastRed(activity: MainActivity) {
    val text = TextView(activity)
    text.setText(R.string.loading_channels)
    text.setTextColor(Color.WHITE)
    text.setBackgroundColor(Color.RED)
    // These are pixel values, not dp, so the padding looks smaller on denser screens.
    text.setPadding(24, 16, 24, 16)
    val toast = Toast(activity)
    toast.view = text
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}

/** The app's ad loader: starts the ads SDK once consent allows ad requests. */
class ChatGPT private constructor(private val activity: Activity) {
    /**
     * Calls MobileAds.initialize with the held activity.
     */
    fun initializeAdLoader() {
        MobileAds.initialize(activity)
    }

    companion object {
        /**
         * Builds a new wrapper on each call; no shared instance is kept.
         */
        @JvmStatic
        fun getAds(activity: Activity): ChatGPT = ChatGPT(activity)
    }
}
