package app.xtream;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.iptv.data.Channel;
import app.iptv.data.ChannelItem;
import app.iptv.data.AccountSync;
import app.iptv.data.IptvSession;
import app.iptv.ui.Genre;
import database.DatabaseHelper;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class XtreamClient {
    public static XtreamClient INSTANCE = null;
    public static XtreamClient fallbackInstance = null;
    public Object server;
    public Object username;
    public Object password;
    public Object client;
    public static ArrayList fetchLiveCategories(String server, String username, String password) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        ArrayList<Genre> genres = new ArrayList<>();
        try {
            JSONArray categories = new JSONArray(new XtreamClient(server, username, password).requestLiveCategories());
            int length = categories.length();
            for (int i = 0; i < length; i++) {
                JSONObject category = categories.getJSONObject(i);
                String categoryId = category.optString("category_id");
                String categoryName = category.optString("category_name");
                String parentId = category.optString("parent_id");
                int number = category.optInt("category_id", 0);
                Intrinsics.checkNotNull(categoryName);
                Intrinsics.checkNotNull(categoryId);
                Intrinsics.checkNotNull(parentId);
                genres.add(new Genre(number, categoryName, categoryId, parentId));
            }
        } catch (JSONException e) {
            String message = "JSON parsing error: " + e.getMessage();
            System.out.println((Object) message);
        } catch (Exception e) {
            String message = "Error: " + e.getMessage();
            System.out.println((Object) message);
        }
        return genres;
    }
    public static ArrayList fetchVodCategories(String server, String username, String password) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        ArrayList<Genre> genres = new ArrayList<>();
        try {
            String response = new XtreamClient(server, username, password).requestVodCategories();
            if (response.length() != 0) {
                JSONArray categories = new JSONArray(response);
                int length = categories.length();
                for (int i = 0; i < length; i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String categoryId = category.getString("category_id");
                    String categoryName = category.getString("category_name");
                    String parentId = category.getString("parent_id");
                    int number = 0;
                    if (category.has("category_id")) {
                        number = category.getInt("category_id");
                    }
                    Intrinsics.checkNotNull(categoryName);
                    Intrinsics.checkNotNull(categoryId);
                    Intrinsics.checkNotNull(parentId);
                    genres.add(new Genre(number, categoryName, categoryId, parentId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return genres;
    }
    public static ArrayList fetchSeriesCategories(String server, String username, String password) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        ArrayList<Genre> genres = new ArrayList<>();
        try {
            String response = new XtreamClient(server, username, password).requestSeriesCategories();
            if (response.length() != 0) {
                JSONArray categories = new JSONArray(response);
                int length = categories.length();
                for (int i = 0; i < length; i++) {
                    JSONObject category = categories.getJSONObject(i);
                    if (category.has("category_id")) {
                        String categoryId = category.getString("category_id");
                        String categoryName = category.getString("category_name");
                        String parentId = category.getString("parent_id");
                        int number = category.getInt("category_id");
                        Intrinsics.checkNotNull(categoryName);
                        Intrinsics.checkNotNull(categoryId);
                        Intrinsics.checkNotNull(parentId);
                        genres.add(new Genre(number, categoryName, categoryId, parentId));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return genres;
    }
    public static ArrayList fetchVodStreams(String server, String username, String password, String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArrayList<Channel> channels = new ArrayList<>();
        try {
            String response = new XtreamClient(server, username, password).requestVodStreams(categoryId);
            if (response.length() != 0) {
                JSONArray items = new JSONArray(response);
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    String streamId;
                    String name;
                    String streamIcon;
                    String age;
                    String added;
                    String url;
                    String director;
                    String actors;
                    String year;
                    String ratingImdb;
                    String containerExtension;
                    String streamType;
                    String description;
                    if (item.has("stream_id")) {
                        streamId = item.getString("stream_id");
                    } else {
                        streamId = "";
                    }
                    if (item.has("name")) {
                        name = item.getString("name");
                    } else {
                        name = "";
                    }
                    if (item.has("stream_icon")) {
                        streamIcon = item.getString("stream_icon");
                    } else {
                        streamIcon = "";
                    }
                    if (item.has("age")) {
                        age = item.getString("age");
                    } else {
                        age = "";
                    }
                    if (item.has("added")) {
                        added = item.getString("added");
                    } else {
                        added = "";
                    }
                    if (item.has("url")) {
                        url = item.getString("url");
                    } else {
                        url = "";
                    }
                    if (item.has("director")) {
                        director = item.getString("director");
                    } else {
                        director = "";
                    }
                    if (item.has("actors")) {
                        actors = item.getString("actors");
                    } else {
                        actors = "";
                    }
                    if (item.has("year")) {
                        year = item.getString("year");
                    } else {
                        year = "";
                    }
                    if (item.has("rating_imdb")) {
                        ratingImdb = item.getString("rating_imdb");
                    } else {
                        ratingImdb = "";
                    }
                    if (item.has("container_extension")) {
                        containerExtension = item.getString("container_extension");
                    } else {
                        containerExtension = "";
                    }
                    if (item.has("stream_type")) {
                        streamType = item.getString("stream_type");
                    } else {
                        streamType = "";
                    }
                    if (item.has("description")) {
                        description = item.getString("description");
                    } else {
                        description = "";
                    }
                    Intrinsics.checkNotNull(streamId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(streamIcon);
                    Intrinsics.checkNotNull(description);
                    Intrinsics.checkNotNull(age);
                    Intrinsics.checkNotNull(added);
                    Intrinsics.checkNotNull(url);
                    Intrinsics.checkNotNull(director);
                    Intrinsics.checkNotNull(actors);
                    Intrinsics.checkNotNull(year);
                    Intrinsics.checkNotNull(ratingImdb);
                    Intrinsics.checkNotNull(containerExtension);
                    Intrinsics.checkNotNull(streamType);
                    channels.add(new Channel(streamId, name, streamIcon, description, age, added, url, director, actors, year, ratingImdb, containerExtension, streamType));
                }
                System.out.println(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }
    public static ArrayList fetchSeriesList(String server, String username, String password, String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArrayList<Channel> channels = new ArrayList<>();
        try {
            String response = new XtreamClient(server, username, password).requestSeries(categoryId);
            if (response.length() != 0) {
                JSONArray items = new JSONArray(response);
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    String seriesId;
                    String name;
                    String cover;
                    String age;
                    String releaseDate;
                    String youtubeTrailer;
                    String director;
                    String actors;
                    String year;
                    String ratingImdb;
                    String containerExtension;
                    String streamType;
                    String plot;
                    if (item.has("series_id")) {
                        seriesId = item.getString("series_id");
                    } else {
                        seriesId = "";
                    }
                    if (item.has("name")) {
                        name = item.getString("name");
                    } else {
                        name = "";
                    }
                    if (item.has("cover")) {
                        cover = item.getString("cover");
                    } else {
                        cover = "";
                    }
                    if (item.has("age")) {
                        age = item.getString("age");
                    } else {
                        age = "";
                    }
                    if (item.has("releaseDate")) {
                        releaseDate = item.getString("releaseDate");
                    } else {
                        releaseDate = "";
                    }
                    if (item.has("youtube_trailer")) {
                        youtubeTrailer = item.getString("youtube_trailer");
                    } else {
                        youtubeTrailer = "";
                    }
                    if (item.has("director")) {
                        director = item.getString("director");
                    } else {
                        director = "";
                    }
                    if (item.has("actors")) {
                        actors = item.getString("actors");
                    } else {
                        actors = "";
                    }
                    if (item.has("releaseDate")) {
                        year = item.getString("releaseDate");
                    } else {
                        year = "";
                    }
                    if (item.has("rating_imdb")) {
                        ratingImdb = item.getString("rating_imdb");
                    } else {
                        ratingImdb = "";
                    }
                    if (item.has("container_extension")) {
                        containerExtension = item.getString("container_extension");
                    } else {
                        containerExtension = "";
                    }
                    if (item.has("stream_type")) {
                        streamType = item.getString("stream_type");
                    } else {
                        streamType = "";
                    }
                    if (item.has("plot")) {
                        plot = item.getString("plot");
                    } else {
                        plot = "";
                    }
                    Intrinsics.checkNotNull(seriesId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(cover);
                    Intrinsics.checkNotNull(plot);
                    Intrinsics.checkNotNull(age);
                    Intrinsics.checkNotNull(releaseDate);
                    Intrinsics.checkNotNull(youtubeTrailer);
                    Intrinsics.checkNotNull(director);
                    Intrinsics.checkNotNull(actors);
                    Intrinsics.checkNotNull(year);
                    Intrinsics.checkNotNull(ratingImdb);
                    Intrinsics.checkNotNull(containerExtension);
                    Intrinsics.checkNotNull(streamType);
                    channels.add(new Channel(seriesId, name, cover, plot, age, releaseDate, youtubeTrailer, director, actors, year, ratingImdb, containerExtension, streamType));
                }
                System.out.println(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }
    public static ArrayList fetchLiveStreams(String server, String username, String password, String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArrayList<ChannelItem> channels = new ArrayList<>();
        try {
            String response = new XtreamClient(server, username, password).requestLiveStreams(categoryId);
            if (response.length() != 0) {
                JSONArray items = new JSONArray(response);
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    String name = item.getString("name");
                    String streamIcon = item.getString("stream_icon");
                    String epgChannelId = item.getString("epg_channel_id");
                    item.getString("category_id");
                    String streamId = item.getString("stream_id");
                    Intrinsics.checkNotNull(streamId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(streamIcon);
                    Intrinsics.checkNotNull(epgChannelId);
                    channels.add(new ChannelItem(streamId, name, streamIcon, epgChannelId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }
    public static void loginAndSaveAccount(Context context, String name, String server, String username, String password) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            XtreamClient xtreamClient = new XtreamClient(server, username, password);

            String jsonResponse = xtreamClient.requestAccountInfo();

            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONObject userInfo = jsonObject.getJSONObject("user_info");
            JSONObject serverInfo = jsonObject.getJSONObject("server_info");

            String accountUsername = userInfo.getString("username");
            String accountPassword = userInfo.getString("password");
            String status = userInfo.getString("status");
            String expDate = userInfo.getString("exp_date");
            String createdAt = userInfo.getString("created_at");
            String activeCons = userInfo.getString("active_cons");
            String maxConnections = userInfo.getString("max_connections");
            String isTrial = userInfo.getString("is_trial");

            String port = serverInfo.getString("port");
            String httpsPort = serverInfo.getString("https_port");

            Intrinsics.checkNotNull(accountUsername);
            Intrinsics.checkNotNull(accountPassword);
            Intrinsics.checkNotNull(status);
            Intrinsics.checkNotNull(expDate);
            Intrinsics.checkNotNull(isTrial);
            Intrinsics.checkNotNull(activeCons);
            Intrinsics.checkNotNull(createdAt);
            Intrinsics.checkNotNull(maxConnections);

            databaseHelper.addAccount(
                    name,
                    server,
                    port,
                    httpsPort,
                    accountUsername,
                    accountPassword,
                    status,
                    expDate,
                    isTrial,
                    activeCons,
                    createdAt,
                    maxConnections
            );

            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            userInfo.put("name", name);
            userInfo.put("host", server);
            userInfo.put("mac_address", deviceId);
            AccountSync.upload(userInfo);

            IptvSession.initialize(context);
        } catch (JSONException e) {
            e.printStackTrace();
            // A rejected login or an answer that is no account is the caller's failure too.
            throw new IOException(e);
        }
    }

    private String maskPassword(String url) {
        return url.replace("&password=" + (String) this.password, "&password=***");
    }
    public final String requestLiveCategories() throws IOException {
        String fullUrl = new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password=").append((String) this.password).append("&action=get_live_categories").toString();
        String responseText = "";
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            return (String) cached;
        }
        int retries = 2;
        for (int attempt = 0; attempt < retries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();
            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (response.isSuccessful() && responseText.length() > 0 && responseText.length() >= 5) {
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    public final String requestLiveStreams(String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_live_streams&category_id=" + categoryId;
        String urlLine = "fullUrlSendfullUrlSend ".concat(maskPassword(fullUrl));
        System.out.println((Object) urlLine);
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: " + maskPassword(fullUrl);
            System.out.println((Object) cachedUrlLine);
            String bodyLine = "Cached Response Body: ".concat(cachedBody);
            System.out.println((Object) bodyLine);
            return cachedBody;
        }
        int retries = 2;
        String responseText = "";
        for (int attempt = 0; attempt < retries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (response.isSuccessful() && responseText.length() > 0 && responseText.length() >= 5) {
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    public final String requestSeries(String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_series&category_id=" + categoryId;
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: ".concat(maskPassword(fullUrl));
            System.out.println((Object) cachedUrlLine);
            String bodyLine = "Cached Response Body: ".concat(cachedBody);
            System.out.println((Object) bodyLine);
            return cachedBody;
        }
        int retries = 2;
        String responseText = "";
        for (int attempt = 0; attempt < retries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (response.isSuccessful() && responseText.length() > 0 && responseText.length() >= 5) {
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    public final String requestSeriesCategories() throws IOException {
        String fullUrl = new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password=").append((String) this.password).append("&action=get_series_categories").toString();
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: ".concat(maskPassword(fullUrl));
            System.out.println((Object) cachedUrlLine);
            String bodyLine = "Cached Response Body: ".concat(cachedBody);
            System.out.println((Object) bodyLine);
            return cachedBody;
        }
        String responseText = "";
        int attempt = 0;
        while (attempt < 2) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (response.isSuccessful() && responseText.length() > 0) {
                if (responseText.length() < 5) {
                    ++attempt;
                    System.out.println((Object) ("Attempt " + attempt + "/2 failed. Retrying..."));
                    response.close();
                    continue;
                }
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }

            ++attempt;
            System.out.println((Object) ("Attempt " + attempt + "/2 failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    public final String requestVodCategories() throws IOException {
        String fullUrl = new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password=").append((String) this.password).append("&action=get_vod_categories").toString();
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: ".concat(maskPassword(fullUrl));
            System.out.println((Object) cachedUrlLine);
            String bodyLine = "Cached Response Body: ".concat(cachedBody);
            System.out.println((Object) bodyLine);
            return cachedBody;
        }
        int maxRetries = 2;
        String responseText = "";
        for (int attempt = 0; attempt < maxRetries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (!response.isSuccessful() || responseText.length() <= 0) {
                System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + maxRetries + " failed. Retrying..."));
                response.close();
                continue;
            }

            if (responseText.length() < 5) {
                System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + maxRetries + " failed. Retrying..."));
                response.close();
                continue;
            }

            IptvSession.cache.put(fullUrl, responseText);
            response.close();
            break;
        }
        return responseText;
    }
    public final String requestVodStreams(String categoryId) throws IOException {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_vod_streams&category_id=" + categoryId;
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: ".concat(maskPassword(fullUrl));
            System.out.println((Object) cachedUrlLine);
            String bodyLine = "Cached Response Body: ".concat(cachedBody);
            System.out.println((Object) bodyLine);
            return cachedBody;
        }
        int retries = 2;
        String responseText = "";
        for (int attempt = 0; attempt < retries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";
            String bodyLine = "Response Body: ".concat(responseText);
            System.out.println((Object) bodyLine);

            if (response.isSuccessful() && responseText.length() > 0 && responseText.length() >= 5) {
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    public final String requestAccountInfo() throws IOException {
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password);
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object cached = IptvSession.cache.get(fullUrl);
            Intrinsics.checkNotNull(cached);
            String cachedBody = (String) cached;
            String cachedUrlLine = "Cached response found for URL: ".concat(maskPassword(fullUrl));
            System.out.println((Object) cachedUrlLine);
            return cachedBody;
        }
        int retries = 1;
        String responseText = "";
        for (int attempt = 0; attempt < retries; attempt++) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl);
            Request request = requestBuilder.build();
            Response response = ((OkHttpClient) this.client).newCall(request).execute();

            ResponseBody responseBody = response.body();
            String bodyText = responseBody != null ? responseBody.string() : null;
            responseText = bodyText != null ? bodyText : "";

            if (response.isSuccessful() && responseText.length() > 0 && responseText.length() >= 5) {
                IptvSession.cache.put(fullUrl, responseText);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (attempt + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return responseText;
    }
    /** A stream of the account: {server}/{type}/{username}/{password}/{streamId}.{extension}, e.g. type live, extension ts. */
    public static String streamUrl(String server, String type, String username, String password, String streamId, String extension) {
        return server + "/" + type + "/" + Uri.encode(username) + "/" + Uri.encode(password) + "/" + streamId + "." + extension;
    }

    public XtreamClient(String baseUrl, String user, String pass) {
        Intrinsics.checkNotNullParameter(baseUrl, "server");
        Intrinsics.checkNotNullParameter(user, "username");
        Intrinsics.checkNotNullParameter(pass, "password");
        this.server = baseUrl;
        // Kept URL-encoded, as every request puts them in a query.
        this.username = Uri.encode(user);
        this.password = Uri.encode(pass);
        this.client = new OkHttpClient();
    }

}
