/*
 * Static helpers that read a portal's JSON bodies with org.json. parseJs returns the js object.
 * parseGenres reads js as an array and makes a Genre per element. parseVodPage reads the data
 * array inside the js object and makes a Channel per element.
 */
package app.iptv.data;

import app.iptv.ui.Genre;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the JSON bodies a portal answers with; every answer carries its payload under "js". */
public final class PortalResponse {
    private PortalResponse() {
    }

    /** The "js" object of a body, or null when the body is not such an answer. */
    public static JSONObject parseJs(String body) {
        try {
            // optJSONObject gives null when js is missing or not an object, so a non-JSON body and
            // a wrong shape both end as null.
            return new JSONObject(body).optJSONObject("js");
        } catch (JSONException e) {
            return null;
        }
    }

    /** The genres or categories of a get_genres / get_categories answer; none when it is not one. */
    public static List<Genre> parseGenres(String body) {
        List<Genre> genres = new ArrayList<>();
        try {
            JSONArray js = new JSONObject(body).getJSONArray("js");
            // An error at element i keeps the genres added before it, so a bad third element
            // yields a list of two.
            for (int i = 0; i < js.length(); i++) {
                JSONObject genre = js.getJSONObject(i);
                // Missing keys become 0 or an empty string through optInt and optString, not
                // errors.
                genres.add(new Genre(genre.optInt("number"), genre.optString("title"), genre.optString("id"), genre.optString("censored")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return genres;
    }

    /** The movies (or series) of a vod (series) get_ordered_list page ("js" / "data"); none when it is not one. */
    public static List<Channel> parseVodPage(String body) {
        List<Channel> movies = new ArrayList<>();
        JSONObject js = parseJs(body);
        JSONArray data = js == null ? null : js.optJSONArray("data");
        // The null check in the condition makes a missing js or data give an empty list.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject movie = data.optJSONObject(i);
            // screenshot_uri becomes the logo and cmd the url, and streamType is always "movie",
            // series pages included.
            movies.add(new Channel(movie.optString("id"), movie.optString("name"), movie.optString("screenshot_uri"), movie.optString("description"),
                    movie.optString("age"), movie.optString("added"), movie.optString("cmd"), movie.optString("director"), movie.optString("actors"),
                    movie.optString("year"), movie.optString("rating_imdb"), movie.optString("container_extension"), "movie"));
        }
        return movies;
    }
}
