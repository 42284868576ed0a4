/*
 * Reads the user_info row marked is_active = 1 and returns it as a list holding zero or one
 * UserInfo. All fourteen expected columns must exist, and only the first matching row is read even
 * when several rows are active. A missing column or an empty result gives an empty list, and each
 * field is read as a string.
 */
package app.iptv.data

import android.content.Context
import android.database.Cursor
import database.DatabaseHelper
import java.io.IOException

class UserInfoReader(private val context: Context) {

    suspend fun read(): List<UserInfo> {
        // Open a readable database using the DatabaseHelper
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        // The ? placeholder is bound to "1", which keeps only rows whose is_active is 1; rows set
        // to 0 are excluded.
        val cursor: Cursor = db.query(
            "user_info", // Table name
            null, // Columns to return (null for all columns)
            "is_active = ?", // WHERE clause
            arrayOf("1"), // Selection arguments
            null, null, null
        )
        // Stays null unless every column is found and a row exists.
        var userInfo: UserInfo? = null
        try {
            // Look up the column indexes of the active user record
            val usernameIndex = cursor.getColumnIndex("username")
            val maxConnectionsIndex = cursor.getColumnIndex("max_connections")
            val expDateIndex = cursor.getColumnIndex("exp_date")
            val nameIndex = cursor.getColumnIndex("name")
            val urlIndex = cursor.getColumnIndex("url")
            val portIndex = cursor.getColumnIndex("port")
            val httpsPortIndex = cursor.getColumnIndex("https_port")
            val passwordIndex = cursor.getColumnIndex("password")
            val statusIndex = cursor.getColumnIndex("status")
            val isTrialIndex = cursor.getColumnIndex("is_trial")
            val activeConsIndex = cursor.getColumnIndex("active_cons")
            val createdAtIndex = cursor.getColumnIndex("created_at")
            val isActiveIndex = cursor.getColumnIndex("is_active")
            val dateAddIndex = cursor.getColumnIndex("date_add")
            // getColumnIndex returns -1 for a column the table lacks, and a single missing column
            // drops the whole record instead of building a partial UserInfo.
            if (usernameIndex != -1 && maxConnectionsIndex != -1 && expDateIndex != -1 &&
                nameIndex != -1 && urlIndex != -1 && portIndex != -1 &&
                httpsPortIndex != -1 && passwordIndex != -1 && statusIndex != -1 &&
                isTrialIndex != -1 && activeConsIndex != -1 && createdAtIndex != -1 &&
                isActiveIndex != -1 && dateAddIndex != -1
            ) {
                // Read data from the cursor
                if (cursor.moveToFirst()) {
                    // getString turns stored numbers into text, so a port of 8080 becomes "8080",
                    // and it returns null for SQL NULL.
                    val userName = cursor.getString(usernameIndex)
                    val maxConnections = cursor.getString(maxConnectionsIndex)
                    val expDate = cursor.getString(expDateIndex)
                    val name = cursor.getString(nameIndex)
                    val url = cursor.getString(urlIndex)
                    val port = cursor.getString(portIndex)
                    val httpsPort = cursor.getString(httpsPortIndex)
                    val password = cursor.getString(passwordIndex)
                    val status = cursor.getString(statusIndex)
                    val isTrial = cursor.getString(isTrialIndex)
                    val activeCons = cursor.getString(activeConsIndex)
                    val createdAt = cursor.getString(createdAtIndex)
                    val isActive = cursor.getString(isActiveIndex)
                    val dateAdd = cursor.getString(dateAddIndex)
                    userInfo = UserInfo(
                        userName, maxConnections, expDate, name,
                        url, port, httpsPort, password, status,
                        isTrial, activeCons, createdAt, isActive, dateAdd
                    )
                } else {
                    println("No data found.")
                }
            } else {
                println("Column index not found.")
            }
            // The cursor and the helper are closed only after every field has been copied out.
            cursor.close()
            dbHelper.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The list form lets callers test isEmpty instead of checking for null.
        return if (userInfo != null) listOf(userInfo) else emptyList()
    }
}
