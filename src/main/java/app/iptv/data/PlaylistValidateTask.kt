/*
 * Checks whether a playlist URL answers a GET with HTTP 200 and then either starts a login for it
 * or sends the user back to the main screen with an error message. AsyncTask runs the steps in
 * order: onPreExecute opens the loading screen, doInBackground makes the request off the main
 * thread, and onPostExecute acts on the result. userWebUrl and userListName carry the arguments
 * from the background step to onPostExecute. On success, onPostExecute empties the content tables,
 * marks every stored user inactive and launches UrlLoginCoroutine on an IO coroutine.
 */
package app.iptv.data

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import app.worker.DispatchTask
import app.xtream.XtreamClient
import com.telridex.foxiptvplayer.MainActivity
import com.telridex.foxiptvplayer.R
import com.telridex.foxiptvplayer.activity.tools.LoadingDataActivity
import database.DatabaseHelper
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

class PlaylistValidateTask(val context: Context) :
    AsyncTask<String?, String?, Boolean?>() {
    /**
     * Filled by doInBackground and read by onPostExecute, which AsyncTask always calls after
     * doInBackground returns.
     */
    var userWebUrl = ""
    var userListName = ""
    public override fun doInBackground(vararg strings: String?): Boolean? {
        // Arguments are positional: execute(listName, url), with the name at index 0 and the URL
        // at index 1.
        userWebUrl = strings[1] ?: ""
        userListName = strings[0] ?: ""
        var connection: HttpURLConnection? = null
        var isValid = false
        try {
            val url = URL(userWebUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 10000 // 10 seconds
            connection.readTimeout = 10000 // 10 seconds
            // Reading responseCode sends the request, and any status other than 200, such as 204
            // or 404, counts as invalid.
            val responseCode: Int = connection.responseCode
            isValid = (responseCode == HttpURLConnection.HTTP_OK)
        } catch (e: IOException) {
            e.printStackTrace()
            isValid = false
        } finally {
            // The connection is released on both the success path and the failure path.
            if (connection != null) {
                connection.disconnect()
            }
        }
        return isValid
    }

    public override fun onCancelled() {
        super.onCancelled()
        // A cancelled check returns the user to MainActivity.
        restartMainActivity(context)
    }

    public override fun onPostExecute(isValid: Boolean?) {
        if (isValid!! && (userWebUrl.contains("?") || userWebUrl.contains("&"))) {
            val webUrl = userWebUrl.trim()
            val listName = userListName.trim()
            println("$listName --*--$webUrl")
            // The four content tables are emptied and user_info is updated before the login
            // starts, so the login coroutine begins with empty tables.
            val dbHelper = DatabaseHelper(context)
            val db = dbHelper.writableDatabase
            db.execSQL("DELETE FROM live_streams")
            db.execSQL("DELETE FROM series")
            db.execSQL("DELETE FROM vod_streams")
            db.execSQL("DELETE FROM categories")
            val contentValues = ContentValues()
            contentValues.put("is_active", 0)

            // Mark every stored user as inactive
            val rowsAffected =
                db.update("user_info", contentValues, null, null)
            // With no WHERE clause, the count covers every row in user_info.
            println("$rowsAffected rows updated")
            // Login runs only for URLs containing '?' or '&'. For other URLs the tables are
            // not cleared: they take the message below.
            if (webUrl.contains("?") ||
                webUrl.contains("&")
            ) {

                // The scope belongs to no lifecycle, so the login keeps running on the IO
                // dispatcher after this task has finished.
                CoroutineScope(Dispatchers.IO).launch {
                    UrlLoginCoroutine(this@PlaylistValidateTask, webUrl, XtreamClient("", "", ""), listName, null)
                        .invokeSuspend(Unit)
                }
            }
        } else {
            // Reached for a non-200 response, a network failure, or a URL with neither '?' nor
            // '&'.
            restartMainActivity(context)
            val message: String =
                context.getString(R.string.this_playlist_not_working_Please_try_another_URL)
            if (context is Activity) {
                context.runOnUiThread(DispatchTask(this, message,11))
            }
        }
    }

    public override fun onPreExecute() {
        super.onPreExecute()
        // The loading screen opens only for an Activity context that is not finishing; any other
        // Context skips it.
        if (context is Activity) {
            if (!context.isFinishing) {
                context.startActivity(Intent(context, LoadingDataActivity::class.java))
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        @JvmStatic
        fun restartMainActivity(context: Context) {
            println(" Close all activities except MainActivity")
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            if (context is Activity) {
                context.finishAffinity()
            }
        }
    }
}
