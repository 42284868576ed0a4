/*
 * Builds the main screen in one pass on the activity. It reads the saved accounts, inflates and
 * checks the layout, and binds views into MainActivity fields. It fills the account header from
 * the first entry and wires the three menu tabs, which set the shared static selection and
 * recolour themselves. It then switches to full-screen, starts a one-second clock timer, and wires
 * the account popup, exit and settings buttons. Finally it runs the consent flow once, guarded by
 * a preferences flag. The order matters: setContentView must come before the findViewById calls,
 * and the fields must be assigned before the listeners and the clock use them.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import com.telridex.foxiptvplayer.MainActivity
import com.telridex.foxiptvplayer.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.core.AppUtils
import app.iptv.data.IptvSession
import app.iptv.data.UserInfoReader
import app.iptv.ui.DateUtils
import app.worker.DispatchTask
import com.telridex.foxiptvplayer.activity.tools.NewActivity
import com.telridex.foxiptvplayer.activity.tools.SettingActivity
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Timer

/**
 * This touches views and sets the content view, so it must be called on the UI thread.
 */
suspend fun startup(activity: MainActivity){

    // If no account is saved, the header texts stay as the layout defines them and no handshake is
    // made.
    val users = UserInfoReader(activity).read()

    // Only the first entry of users is used below.
    val root = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
    // findChildViewById searches the views below root, not root itself. A missing header throws
    // with the resource name, so the crash message shows which ID is absent.
    val navHeader = ViewBindings.findChildViewById<View>(root, R.id.nav_header_main)
        ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.nav_header_main)
        )
    // The header layout must contain every view the screen relies on
    val headerIds = intArrayOf(
        R.id.btn_exit,
        R.id.btn_setting,
        R.id.date,
        R.id.divider,
        R.id.divider2,
        R.id.l_add_user,
        R.id.logo,
        R.id.logo_home,
        R.id.menu_live_tv,
        R.id.menu_movies,
        R.id.menu_series,
        R.id.tInfoUser,
        R.id.tInfoUsername,
        R.id.time,
        R.id.tv_live_tv,
        R.id.tv_movies,
        R.id.tv_series
    )
    // The check fails on the first missing ID and runs before setContentView, so a layout lacking
    // any of these views is never shown half bound.
    for (id in headerIds) {
        if (ViewBindings.findChildViewById<View>(navHeader, id) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + navHeader.resources.getResourceName(id)
            )
        }
    }
    // The root of activity_main must be a CoordinatorLayout, or this cast throws
    // ClassCastException.
    activity.setContentView(root as CoordinatorLayout)

    // These lookups only work after setContentView above; called before it, findViewById would
    // return null.
    activity.tInfoUser = activity.findViewById(R.id.tInfoUser)
    activity.tInfoUsername = activity.findViewById(R.id.tInfoUsername)
    activity.l_add_user = activity.findViewById(R.id.l_add_user)
    activity.btn_exit = activity.findViewById(R.id.btn_exit)
    activity.btn_setting = activity.findViewById(R.id.btn_setting)
    activity.dateTextView = activity.findViewById(R.id.date)
    activity.timeTextView = activity.findViewById(R.id.time)
    activity.menu_live_tv = activity.findViewById(R.id.menu_live_tv)
    activity.menu_movies = activity.findViewById(R.id.menu_movies)
    activity.menu_series = activity.findViewById(R.id.menu_series)

    if (users.isNotEmpty()) {
        // An entry with an empty password is handled as a portal account: its URL becomes the base
        // URL and its username becomes the MAC address.
        if(users[0].password.isEmpty()){
            // Both values are stored in the shared IptvSession before requestHandshake, which is
            // passed them.
            IptvSession.baseUrl = users[0].url
            IptvSession.macAddress = users[0].username
            activity.tInfoUser.text = " ${users[0].username} "
            activity.tInfoUsername.text = "Exp. : ${users[0].expDate}"

            // The handshake reply is handled on the UI thread: its token becomes the device key.
            AppUtils.requestHandshake(IptvSession.baseUrl, IptvSession.macAddress) { body ->
                activity.runOnUiThread(DispatchTask(body, activity, 5))
            }
        }else{
            // In the credentials branch, the expiry date is formatted by DateUtils and the maximum
            // connection count is shown beside the username.
            val formattedExpiry = DateUtils.format(users[0].expDate)
            activity.tInfoUser.text = " ${users[0].username} | ${activity.getString(R.string.max_connections)} : ${users[0].maxConn}"
            activity.tInfoUsername.text = "${activity.getString(R.string.exp_date)} : $formattedExpiry"
        }
    }

    // The colours are resolved once and captured by all three tab listeners.
    val unselectedColor = activity.getColor(android.R.color.white)
    val selectedColor = activity.getColor(R.color.colorAccent)

    activity.menu_live_tv.setOnClickListener {
        // Both static fields are set before showSelectedScreen is called; the tabs use indices 0,
        // 1 and 2 for live TV, movies and series.
        MainActivity.isMenuClick = true
        MainActivity.selectedMenu = 0
        activity.showSelectedScreen()
        // Only the live TV tab launches showToastRed, on the activity's scope.
        activity.scope.launch {showToastRed(activity)}
        // All three tabs get their background, text colour and icon tint set on every click, so
        // the result doesn't depend on which tab was selected before.
        activity.menu_live_tv.setBackgroundResource(R.drawable.button_border_red)
        activity.menu_movies.setBackgroundResource(R.drawable.button_border)
        activity.menu_series.setBackgroundResource(R.drawable.button_border)
        // Access child views
        val liveTvIcon = activity.menu_live_tv.getChildAt(0) as ImageView
        // Each menu item must hold an ImageView at child index 0 and a TextView at index 1,
        // otherwise these casts throw.
        val movieIcon = activity.menu_movies.getChildAt(0) as ImageView
        val seriesIcon = activity.menu_series.getChildAt(0) as ImageView

        val liveTvText = (activity.menu_live_tv.getChildAt(1) as TextView)
        val movieText = (activity.menu_movies.getChildAt(1) as TextView)
        val seriesText = (activity.menu_series.getChildAt(1) as TextView)

        liveTvText.setTextColor(selectedColor)
        movieText.setTextColor(unselectedColor)
        seriesText.setTextColor(unselectedColor)

        liveTvIcon.setColorFilter(selectedColor)
        movieIcon.setColorFilter(unselectedColor)
        seriesIcon.setColorFilter(unselectedColor)
    }

    activity.menu_movies.setOnClickListener {
        MainActivity.isMenuClick = true
        // The same scheme as the live TV tab, with movies at index 1 marked as selected.
        MainActivity.selectedMenu = 1
        activity.showSelectedScreen()
        activity.menu_live_tv.setBackgroundResource(R.drawable.button_border)
        activity.menu_movies.setBackgroundResource(R.drawable.button_border_red)
        activity.menu_series.setBackgroundResource(R.drawable.button_border)
        // Access child views
        val liveTvIcon = activity.menu_live_tv.getChildAt(0) as ImageView
        val movieIcon = activity.menu_movies.getChildAt(0) as ImageView
        val seriesIcon = activity.menu_series.getChildAt(0) as ImageView

        val liveTvText = (activity.menu_live_tv.getChildAt(1) as TextView)
        val movieText = (activity.menu_movies.getChildAt(1) as TextView)
        val seriesText = (activity.menu_series.getChildAt(1) as TextView)

        liveTvText.setTextColor(unselectedColor)
        movieText.setTextColor(selectedColor)
        seriesText.setTextColor(unselectedColor)

        liveTvIcon.setColorFilter(unselectedColor)
        movieIcon.setColorFilter(selectedColor)
        seriesIcon.setColorFilter(unselectedColor)
    }

    activity.menu_series.setOnClickListener {
        MainActivity.isMenuClick = true
        // The same scheme, with series at index 2 marked as selected.
        MainActivity.selectedMenu = 2
        activity.showSelectedScreen()
        activity.menu_live_tv.setBackgroundResource(R.drawable.button_border)
        activity.menu_movies.setBackgroundResource(R.drawable.button_border)
        activity.menu_series.setBackgroundResource(R.drawable.button_border_red)
        // Access child views
        val liveTvIcon = activity.menu_live_tv.getChildAt(0) as ImageView
        val movieIcon = activity.menu_movies.getChildAt(0) as ImageView
        val seriesIcon = activity.menu_series.getChildAt(0) as ImageView

        val liveTvText = (activity.menu_live_tv.getChildAt(1) as TextView)
        val movieText = (activity.menu_movies.getChildAt(1) as TextView)
        val seriesText = (activity.menu_series.getChildAt(1) as TextView)

        liveTvText.setTextColor(unselectedColor)
        movieText.setTextColor(unselectedColor)
        seriesText.setTextColor(selectedColor)

        liveTvIcon.setColorFilter(unselectedColor)
        movieIcon.setColorFilter(unselectedColor)
        seriesIcon.setColorFilter(selectedColor)
    }

    activity.apply {
        // Prevent the screen from sleeping
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hide system UI (status and navigation bars)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // The safe call skips this step when the activity has no action bar.
        actionBar?.hide()
    }

    // Set up the date and time TextViews
    activity.dateTextView.text = activity.dateFormat.format(Date())

    // This fills the time at once instead of leaving it blank until the timer fires.
    activity.updateTime()

    // java.util.Timer runs ClockTickTask on its own background thread, with the first run at delay
    // 0 and then every 1000 ms. The Timer is kept in activity.timer.
    val clockTask = ClockTickTask(activity, 0)
    val timer = Timer()
    activity.timer = timer
    timer.scheduleAtFixedRate(clockTask, 0, 1000L)

    activity.l_add_user.setOnClickListener {
        // Adding a user and switching users both open NewActivity and finish this activity.
        // Switching DNS picks the DNS dialog or the connection dialog depending on
        // isNetworkAvailable.
        val accountMenuCallback = object : showPopupMenuCallback {
            override fun onAddUserClicked() {
                val intent = Intent(activity, NewActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            override fun onSwitchUserClicked() {
                val intent = Intent(activity, NewActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            override fun onSwitchDNSClicked() {
                if (isNetworkAvailable(activity)) {
                    activity.scope.launch {showSimpleDNSDialog(activity)}
                } else {
                    activity.scope.launch {showConnectionDialog(activity)}
                }
            }
        }
        showPopupMenu(it, activity, accountMenuCallback)
    }

    activity.btn_exit.setOnClickListener {
        // The activity is finished only when openDialogExit returns true.
        if (activity.openDialogExit()) {
            activity.finish()
        }
    }

    activity.btn_setting.setOnClickListener {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
    }

    // getPreferences is the activity's private preferences file. Once consentFormShown is true,
    // the whole consent request is skipped on later starts.
    val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
    val isFormShown = sharedPref.getBoolean("consentFormShown", false)
    if (!isFormShown) {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                // This callback runs after the form is dismissed or when no form is needed. A load
                // or show error is only logged.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        Log.w("UMP", "${loadAndShowError.errorCode}: ${loadAndShowError.message}")
                    }
                    // The ad loader is started only when the consent state allows ad requests.
                    if (consentInformation.canRequestAds()) {
                        ChatGPT.getAds(activity).initializeAdLoader()
                    }
                    // The flag is written even when loadAndShowError was not null, so the form
                    // flow is not repeated on the next start.
                    activity.getPreferences(Context.MODE_PRIVATE).edit {
                        putBoolean("consentFormShown", true)
                    }
                }
            },
            { formError ->
                // Handle the error.
                Log.w("UMP", "${formError.errorCode}: ${formError.message}")
            })
    }else{
        // With the flag already set, no consent update is requested and the ad loader is not
        // started from here.
        Log.d("UMP", "UMP is Loading ...")
    }

}
