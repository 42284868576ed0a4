/*
 * Downloads a get_series_info JSON answer in the background and turns it into a SeriesInfo, which
 * holds the show's details and a map from season number to its episodes. The seasons array fixes
 * which seasons exist and their order, and episodes are added only to those seasons. Any failure,
 * whether network, HTTP, JSON or number parsing, makes the whole result null instead of a partial
 * object. onPostExecute then gives the result to the stored callback on the main thread.
 */
package app.iptv.data

import android.os.AsyncTask
import app.iptv.SeriesLambda
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/** The series info a get_series_info answer carries: the app's Series. */
typealias SeriesInfo = Series

/**
 * Fetches series info for a SeriesLambda callback. Its one constructor sets kind 0, and
 * onPostExecute casts target by kind, so kind and target must always be set together.
 */
class RemoteFetchTask :
    AsyncTask<Any?, Void, Any?> {

    /**
     * Holds the callback as Any, and onPostExecute casts it back according to kind.
     */
    val target: Any
    val kind: Int

    constructor(callback: SeriesLambda) : super() {
        this.kind = 0
        this.target = callback
    }


    /**
     * Returns a SeriesInfo, or null on any failure.
     */
    public override fun doInBackground(vararg params: Any?): Any? {
        // The when has only an else branch, so every kind runs the same fetch.
        when (kind) {
            else -> {
                // params[0] must be the full request URL; a null or malformed URL ends in the
                // catch and yields null.
                val url = params[0] as String?
                return try {
                    val infoUrl = URL(url)
                    val conn = infoUrl.openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000

                    // For statuses of 400 and above, getInputStream throws, so an error page is
                    // never parsed as JSON.
                    val reader = BufferedReader(InputStreamReader(conn.inputStream))
                    val response = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // The joined lines form a single JSON document for JSONObject to parse.
                        response.append(line).append("\n")
                    }
                    reader.close()

                    val infoJson = JSONObject(response.toString())

                    // === Seasons ===
                    val seasonsArray = infoJson.getJSONArray("seasons")
                    // The episode lists, keyed by season number, go into the series info.
                    val seasonsMap = linkedMapOf<Int, MutableList<Episode>>()

                    for (i in 0 until seasonsArray.length()) {
                        val season = seasonsArray.getJSONObject(i)
                        // Each season starts with an empty list, so a season that has no episodes
                        // entry keeps an empty list; a repeated season_number resets its list.
                        seasonsMap[season.getInt("season_number")] = mutableListOf()
                    }

                    // === Episodes ===
                    val episodesJson = infoJson.getJSONObject("episodes")
                    val seasonKeys = episodesJson.keys()
                    while (seasonKeys.hasNext()) {
                        val seasonKey = seasonKeys.next()
                        // A key that is not numeric throws NumberFormatException, which discards
                        // the whole result.
                        val seasonNumber = seasonKey.toInt()

                        // Episodes under a key missing from seasons are skipped; for example, with
                        // seasons 1 and 2 and episode keys "1" and "3", the map becomes {1=[…],
                        // 2=[]}.
                        val episodesList = seasonsMap[seasonNumber] ?: continue
                        val episodesArray: JSONArray = episodesJson.getJSONArray(seasonKey)

                        for (i in 0 until episodesArray.length()) {
                            val episode = episodesArray.getJSONObject(i)
                            // An episode without an "info" object throws at getJSONObject and
                            // fails the whole fetch. A missing rating becomes "-1.0", and 8.5
                            // becomes "8.5".
                            episodesList.add(
                                Episode(
                                    episode.optString("id", ""),
                                    episode.optInt("episode_num", -1),
                                    episode.optString("title", ""),
                                    episode.getJSONObject("info").optString("plot", ""),
                                    episode.getJSONObject("info").optString("duration", ""),
                                    episode.optJSONObject("info")
                                        ?.optString("movie_image", "") ?: "",
                                    (episode.optJSONObject("info")
                                        ?.optDouble("rating", -1.0) ?: -1.0).toString(),
                                    episode.optString("container_extension", "")
                                )
                            )
                        }
                    }

                    // === Series Info ===
                    val seriesInfoJson = infoJson.getJSONObject("info")
                    // All seven info fields are required and read with getString, so a numeric
                    // rating such as 7 becomes "7".
                    SeriesInfo(
                        seriesInfoJson.getString("name"),
                        seriesInfoJson.getString("cover"),
                        seriesInfoJson.getString("plot"),
                        seriesInfoJson.getString("cast"),
                        seriesInfoJson.getString("genre"),
                        seriesInfoJson.getString("releaseDate"),
                        seriesInfoJson.getString("rating"),
                        seasonsMap
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Callers must expect null as well as a SeriesInfo.
                    null
                }
            }
        }
    }

    /**
     * Kind 0 passes the result, possibly null, to the callback.
     */
    public override fun onPostExecute(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (SeriesInfo?) -> Unit).invoke(result as SeriesInfo?)
            }
        }
    }
}
