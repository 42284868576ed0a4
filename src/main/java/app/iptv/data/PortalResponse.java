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
            for (int i = 0; i < js.length(); i++) {
                JSONObject genre = js.getJSONObject(i);
                genres.add(new Genre(genre.optInt("number"), genre.optString("title"), genre.optString("id"), genre.optString("censored")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return genres;
    }

    /** The movies or series of a vod / series get_ordered_list page (js.data); none when it is not one. */
    public static ArrayList<Channel> parseChannels(String body) {
        ArrayList<Channel> channels = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(body).getJSONObject("js").getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                channels.add(new Channel(item.optString("id"), item.optString("name"), item.optString("screenshot_uri"),
                        item.optString("description"), item.optString("age"), item.optString("added"), item.optString("cmd"),
                        item.optString("director"), item.optString("actors"), item.optString("year"),
                        item.optString("rating_imdb"), item.optString("container_extension"), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }
}
