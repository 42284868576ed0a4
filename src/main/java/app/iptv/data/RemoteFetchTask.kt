package app.iptv.data

import android.net.Uri
import android.os.AsyncTask
import ads.AdPlaylistController
import app.iptv.SeriesLambda
import com.google.android.gms.internal.ads.wa_2
import com.google.android.gms.internal.ads.xa
import com.google.android.gms.internal.ads.zh
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import logging.AdLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two modes chosen by constructor: kind 0 fetches series info for a SeriesLambda callback, and
 * kind 1 builds an ad URL for an AdPlaylistController. Both doInBackground and onPostExecute cast
 * target by kind, so kind and target must always be set together.
 */
class RemoteFetchTask :
    AsyncTask<Any?, Void, Any?> {

    val target: Any
    val kind: Int

    constructor(callback: SeriesLambda) : super() {
        this.kind = 0
        this.target = callback
    }

    constructor(target: AdPlaylistController) : super() {
        this.kind = 1
        this.target = target
    }

    /**
     * Kind 1 returns a String URL. Any other kind returns a SeriesInfo, or null on any failure.
     */
    public override fun doInBackground(vararg params: Any?): Any? {
        when (kind) {
            1 -> {
                val adPlaylistController =
                    target as AdPlaylistController
                try {
                    // Waits at most 1000 ms for the ad info future. On interruption, failure or
                    // timeout the error is logged and adInfo keeps its previous value, and the URL
                    // is still built.
                    adPlaylistController.adInfo =
                        adPlaylistController.adInfoFuture[1000L, TimeUnit.MILLISECONDS]
                } catch (e: InterruptedException) {
                    AdLogger.error("", e)
                } catch (e: ExecutionException) {
                    AdLogger.error("", e)
                } catch (e: TimeoutException) {
                    AdLogger.error("", e)
                }

                var uri = Uri.Builder()
                    .scheme("https://")
                    .appendEncodedPath(zh.d.m() as String)
                    .appendQueryParameter(
                        "query",
                        adPlaylistController.queryInfo.query as String
                    )
                    .appendQueryParameter(
                        "pubId",
                        adPlaylistController.queryInfo.pubId as String
                    )
                    .appendQueryParameter(
                        "mappver",
                        adPlaylistController.queryInfo.mappVersion as String
                    )
                    .apply {
                        // The cast is unchecked, so a non-String key or value fails only when it
                        // is read here.
                        @Suppress("UNCHECKED_CAST")
                        for ((key, value) in adPlaylistController.queryInfo.extraParams as Map<String, String>) {
                            appendQueryParameter(key, value)
                        }
                    }
                    .build()

                // Append ad data if available
                val adInfo = adPlaylistController.adInfo
                // If attaching ad data throws xa, the error is logged and the URL without that
                // data is used.
                if (adInfo != null) {
                    try {
                        uri = wa_2.d(uri, adInfo.b.c(adPlaylistController.context))
                    } catch (e: xa) {
                        AdLogger.error("Unable to process ad data", e)
                    }
                }

                // The query is placed after '#' as a fragment, so it is not part of the HTTP
                // request for baseUrl. Example: base "b" with pubId "p" gives
                // "b#query=...&pubId=p&...".
                return adPlaylistController.baseUrl() + "#" + uri.encodedQuery
            }
            else -> {
                // params[0] is the info URL. A null or malformed value makes URL() throw, which is
                // caught below, so the result is null.
                val url = params[0] as String?
                return try {
                    val infoUrl = URL(url)
                    val conn = infoUrl.openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                    // Connect and read each time out after 5 s. A timeout throws, and the result
                    // is null.
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000

                    val reader = BufferedReader(InputStreamReader(conn.inputStream))
                    val response = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        response.append(line).append("\n")
                    }
                    reader.close()

                    val infoJson = JSONObject(response.toString())

                    // === Seasons ===
                    val seasonsArray = infoJson.getJSONArray("seasons")
                    val seasonsList = mutableListOf<Seasons>()
                    // Every Seasons gets this same shared map keyed by season number, not a list
                    // of its own.
                    val seasonsMap = mutableMapOf<Int, MutableList<Episode>>()

                    for (i in 0 until seasonsArray.length()) {
                        val s = seasonsArray.getJSONObject(i)
                        seasonsList.add(
                            Seasons(
                                id = s.getString("id"),
                                episodeCount = s.getInt("episode_count"),
                                name = s.getString("name"),
                                overview = s.getString("overview"),
                                seasonNumber = s.getInt("season_number").toString(),
                                cover = s.getString("cover"),
                                coverBig = s.getString("cover_big"),
                                episodes = seasonsMap
                            )
                        )
                        // Only season numbers listed under "seasons" get a list, and episode keys
                        // for any other season are skipped below.
                        seasonsMap[s.getInt("season_number")] = mutableListOf()
                    }

                    // === Episodes ===
                    val episodesJson = infoJson.getJSONObject("episodes")
                    val seasonKeys = episodesJson.keys()
                    while (seasonKeys.hasNext()) {
                        val seasonKey = seasonKeys.next()
                        // Keys must be integer strings. A non-numeric key throws, and the whole
                        // result becomes null.
                        val seasonNumber = seasonKey.toInt()

                        val episodesList = seasonsMap[seasonNumber] ?: continue
                        val episodesArray: JSONArray = episodesJson.getJSONArray(seasonKey)

                        for (i in 0 until episodesArray.length()) {
                            val ep = episodesArray.getJSONObject(i)
                            // Most fields fall back to defaults, but plot and duration use
                            // getJSONObject("info"). An episode without "info" therefore fails the
                            // whole fetch.
                            episodesList.add(
                                Episode(
                                    id = ep.optString("id", ""),
                                    episode_num = ep.optInt("episode_num", -1),
                                    title = ep.optString("title", ""),
                                    plot = ep.getJSONObject("info").optString("plot", ""),
                                    duration = ep.getJSONObject("info").optString("duration", ""),
                                    movie_image = ep.optJSONObject("info")
                                        ?.optString("movie_image", "") ?: "",
                                    rating = (ep.optJSONObject("info")
                                        ?.optDouble("rating", -1.0) ?: -1.0).toString(),
                                    container_extension = ep.optString("container_extension", "")
                                )
                            )
                        }
                    }

                    // === Series Info ===
                    val seriesInfoJson = infoJson.getJSONObject("info")
                    // Every series info field is required. One missing key fails the whole fetch.
                    SeriesInfo(
                        name = seriesInfoJson.getString("name"),
                        cover = seriesInfoJson.getString("cover"),
                        plot = seriesInfoJson.getString("plot"),
                        cast = seriesInfoJson.getString("cast"),
                        genre = seriesInfoJson.getString("genre"),
                        releaseDate = seriesInfoJson.getString("releaseDate"),
                        rating = seriesInfoJson.getString("rating"),
                        seasonsMap
                    )
                } catch (e: Exception) {
                    // Any exception gives null, and the kind 0 callback receives that null.
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    /**
     * Kind 0 passes the result, possibly null, to the callback. Otherwise the URL is loaded in
     * webView only when it is non-null.
     */
    public override fun onPostExecute(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (SeriesInfo?) -> Unit).invoke(result as SeriesInfo?)
            }
            else -> {
                val adPlaylistController = target as AdPlaylistController
                val str = result as String?
                adPlaylistController.webView.takeIf { str != null }?.loadUrl(str!!)
            }
        }
    }
}
