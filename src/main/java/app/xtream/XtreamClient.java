package app.xtream;

import fragment.BaseFragment;
import fragment.FragmentHost;
import fragment.FragmentRecord;
import fragment.StringConcat;

import http.HttpClient;
import http.HttpResponse;
import http.RequestBuilder;
import http.ResponseBody;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.measurement.da_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.ya_2;

import evaluator.PlayerMessage;

import util.Clock;

import source.DataSink;
import source.DataSpec;
import source.MediaEventTracker;
import source.MediaItemHolder;
import source.MediaKey;
import source.MediaLoadInfo;

import drm.ChunkInfo;
import drm.ChunkListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import menu.MenuBuilder;
import menu.MenuItemWrapper;
import menu.MenuWrapper;

import request.AdRequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preconditions.ViewUtils;

import collection.IndexedMap;
import collection.ItemCache;
import collection.ValueMap;

import pool.BoundedCache;
import pool.SlotHolder;

import analytics.AppServices;
import analytics.Flags;
import analytics.Logger;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;

import webrequest.RequestWritable;
import webrequest.RequestWriter;

import checks.NullChecks;

import work.Task;

import database.Dao;
import database.Database;
import database.StatementPool;

import statement.SqlStatement;

import executor.TaskExecutor;

import base.Util;

import compare.ModeComparator;

import dash.Candidate;

import callback.HandlerCallback;

import menuitem.SupportMenuItem;

import metadata.MetadataSource;
import metadata.MetadataTable;

import collect.ListUtils;

import store.ChannelStore;

import app.iptv.data.Channel;
import app.iptv.data.ChannelItem;
import app.iptv.ui.Genre;
import app.iptv.data.IptvSession;
import app.emoji.EmojiNode;
import app.emoji.EmojiMetadata;

public final class XtreamClient implements ActionModeCallback, DataSink, ChunkListener, RequestWritable {
    public static XtreamClient INSTANCE = null;
    public static XtreamClient fallbackInstance = null;
    public Object server;
    public Object username;
    public Object password;
    public Object client;
    public static ArrayList fetchLiveCategories(String str, String str2, String str3) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        ArrayList<Genre> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(new XtreamClient(str, str2, str3).requestLiveCategories());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String optString = jSONObject.optString("category_id");
                String optString2 = jSONObject.optString("category_name");
                String optString3 = jSONObject.optString("parent_id");
                int optInt = jSONObject.optInt("category_id", 0);
                NullChecks.checkNotNull(optString2);
                NullChecks.checkNotNull(optString);
                NullChecks.checkNotNull(optString3);
                arrayList.add(new Genre(optInt, optString2, optString, optString3));
            }
        } catch (JSONException e5) {
            String m = "JSON parsing error: " + e5.getMessage();
            System.out.println((Object) m);
        } catch (Exception e7) {
            String m = "Error: " + e7.getMessage();
            System.out.println((Object) m);
        }
        return arrayList;
    }
    public static ArrayList fetchVodCategories(String str, String str2, String str3) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        ArrayList<Genre> arrayList = new ArrayList<>();
        try {
            String requestVodCategories = new XtreamClient(str, str2, str3).requestVodCategories();
            if (requestVodCategories.length() != 0) {
                JSONArray jSONArray = new JSONArray(requestVodCategories);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("category_id");
                    String string2 = jSONObject.getString("category_name");
                    String string3 = jSONObject.getString("parent_id");
                    int i2 = 0;
                    if (jSONObject.has("category_id")) {
                        i2 = jSONObject.getInt("category_id");
                    }
                    NullChecks.checkNotNull(string2);
                    NullChecks.checkNotNull(string);
                    NullChecks.checkNotNull(string3);
                    arrayList.add(new Genre(i2, string2, string, string3));
                }
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }
    public static ArrayList fetchSeriesCategories(String str, String str2, String str3) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        ArrayList<Genre> arrayList = new ArrayList<>();
        try {
            String requestSeriesCategories = new XtreamClient(str, str2, str3).requestSeriesCategories();
            if (requestSeriesCategories.length() != 0) {
                JSONArray jSONArray = new JSONArray(requestSeriesCategories);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    if (jSONObject.has("category_id")) {
                        String string = jSONObject.getString("category_id");
                        String string2 = jSONObject.getString("category_name");
                        String string3 = jSONObject.getString("parent_id");
                        int i2 = jSONObject.getInt("category_id");
                        NullChecks.checkNotNull(string2);
                        NullChecks.checkNotNull(string);
                        NullChecks.checkNotNull(string3);
                        arrayList.add(new Genre(i2, string2, string, string3));
                    }
                }
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }
    public static synchronized XtreamClient getInstance(Context context, TaskExecutor taskExecutor) {
        if (INSTANCE == null) {
            XtreamClient xtreamClient2 = new XtreamClient();
            Context applicationContext = context.getApplicationContext();
            xtreamClient2.server = new DatabaseHelper(applicationContext, taskExecutor);
            xtreamClient2.username = new HttpRequestHelper(applicationContext, taskExecutor);
            xtreamClient2.password = new HttpRequestHelper2(applicationContext, taskExecutor);
            xtreamClient2.client = new HttpRequestHelper3(applicationContext, taskExecutor);
            INSTANCE = xtreamClient2;
        }
        return INSTANCE;
    }
    public static ArrayList fetchVodStreams(String str, String str2, String str3, String str4) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        NullChecks.checkParameter(str4, "categoryId");
        ArrayList<Channel> arrayList = new ArrayList<>();
        try {
            String requestVodStreams = new XtreamClient(str, str2, str3).requestVodStreams(str4);
            if (requestVodStreams.length() != 0) {
                JSONArray jSONArray = new JSONArray(requestVodStreams);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string;
                    String string2;
                    String string3;
                    String string4;
                    String string5;
                    String string6;
                    String string7;
                    String string8;
                    String string9;
                    String string10;
                    String string11;
                    String string12;
                    String string13;
                    if (jSONObject.has("stream_id")) {
                        string = jSONObject.getString("stream_id");
                    } else {
                        string = "";
                    }
                    String str5 = string;
                    if (jSONObject.has("name")) {
                        string2 = jSONObject.getString("name");
                    } else {
                        string2 = "";
                    }
                    String str6 = string2;
                    if (jSONObject.has("stream_icon")) {
                        string3 = jSONObject.getString("stream_icon");
                    } else {
                        string3 = "";
                    }
                    String str7 = string3;
                    if (jSONObject.has("age")) {
                        string4 = jSONObject.getString("age");
                    } else {
                        string4 = "";
                    }
                    String str9 = string4;
                    if (jSONObject.has("added")) {
                        string5 = jSONObject.getString("added");
                    } else {
                        string5 = "";
                    }
                    String str10 = string5;
                    if (jSONObject.has("url")) {
                        string6 = jSONObject.getString("url");
                    } else {
                        string6 = "";
                    }
                    String str11 = string6;
                    if (jSONObject.has("director")) {
                        string7 = jSONObject.getString("director");
                    } else {
                        string7 = "";
                    }
                    String str12 = string7;
                    if (jSONObject.has("actors")) {
                        string8 = jSONObject.getString("actors");
                    } else {
                        string8 = "";
                    }
                    String str13 = string8;
                    if (jSONObject.has("year")) {
                        string9 = jSONObject.getString("year");
                    } else {
                        string9 = "";
                    }
                    String str14 = string9;
                    if (jSONObject.has("rating_imdb")) {
                        string10 = jSONObject.getString("rating_imdb");
                    } else {
                        string10 = "";
                    }
                    String str15 = string10;
                    if (jSONObject.has("container_extension")) {
                        string11 = jSONObject.getString("container_extension");
                    } else {
                        string11 = "";
                    }
                    String str16 = string11;
                    if (jSONObject.has("stream_type")) {
                        string12 = jSONObject.getString("stream_type");
                    } else {
                        string12 = "";
                    }
                    String str17 = string12;
                    if (jSONObject.has("description")) {
                        string13 = jSONObject.getString("description");
                    } else {
                        string13 = "";
                    }
                    String str18 = string13;
                    NullChecks.checkNotNull(str5);
                    NullChecks.checkNotNull(str6);
                    NullChecks.checkNotNull(str7);
                    NullChecks.checkNotNull(str18);
                    NullChecks.checkNotNull(str9);
                    NullChecks.checkNotNull(str10);
                    NullChecks.checkNotNull(str11);
                    NullChecks.checkNotNull(str12);
                    NullChecks.checkNotNull(str13);
                    NullChecks.checkNotNull(str14);
                    NullChecks.checkNotNull(str15);
                    NullChecks.checkNotNull(str16);
                    NullChecks.checkNotNull(str17);
                    arrayList.add(new Channel(str5, str6, str7, str18, str9, str10, str11, str12, str13, str14, str15, str16, str17));
                }
                System.out.println((Object) requestVodStreams);
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }
    public static ArrayList fetchSeriesList(String str, String str2, String str3, String str4) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        NullChecks.checkParameter(str4, "categoryId");
        ArrayList<Channel> arrayList = new ArrayList<>();
        try {
            String requestSeries = new XtreamClient(str, str2, str3).requestSeries(str4);
            if (requestSeries.length() != 0) {
                JSONArray jSONArray = new JSONArray(requestSeries);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string;
                    String string2;
                    String string3;
                    String string4;
                    String string5;
                    String string6;
                    String string7;
                    String string8;
                    String string9;
                    String string10;
                    String string11;
                    String string12;
                    String string13;
                    if (jSONObject.has("series_id")) {
                        string = jSONObject.getString("series_id");
                    } else {
                        string = "";
                    }
                    String str5 = string;
                    if (jSONObject.has("name")) {
                        string2 = jSONObject.getString("name");
                    } else {
                        string2 = "";
                    }
                    String str6 = string2;
                    if (jSONObject.has("cover")) {
                        string3 = jSONObject.getString("cover");
                    } else {
                        string3 = "";
                    }
                    String str7 = string3;
                    if (jSONObject.has("age")) {
                        string4 = jSONObject.getString("age");
                    } else {
                        string4 = "";
                    }
                    String str9 = string4;
                    if (jSONObject.has("releaseDate")) {
                        string5 = jSONObject.getString("releaseDate");
                    } else {
                        string5 = "";
                    }
                    String str10 = string5;
                    if (jSONObject.has("youtube_trailer")) {
                        string6 = jSONObject.getString("youtube_trailer");
                    } else {
                        string6 = "";
                    }
                    String str11 = string6;
                    if (jSONObject.has("director")) {
                        string7 = jSONObject.getString("director");
                    } else {
                        string7 = "";
                    }
                    String str12 = string7;
                    if (jSONObject.has("actors")) {
                        string8 = jSONObject.getString("actors");
                    } else {
                        string8 = "";
                    }
                    String str13 = string8;
                    if (jSONObject.has("releaseDate")) {
                        string9 = jSONObject.getString("releaseDate");
                    } else {
                        string9 = "";
                    }
                    String str14 = string9;
                    if (jSONObject.has("rating_imdb")) {
                        string10 = jSONObject.getString("rating_imdb");
                    } else {
                        string10 = "";
                    }
                    String str15 = string10;
                    if (jSONObject.has("container_extension")) {
                        string11 = jSONObject.getString("container_extension");
                    } else {
                        string11 = "";
                    }
                    String str16 = string11;
                    if (jSONObject.has("stream_type")) {
                        string12 = jSONObject.getString("stream_type");
                    } else {
                        string12 = "";
                    }
                    String str17 = string12;
                    if (jSONObject.has("plot")) {
                        string13 = jSONObject.getString("plot");
                    } else {
                        string13 = "";
                    }
                    NullChecks.checkNotNull(str5);
                    NullChecks.checkNotNull(str6);
                    NullChecks.checkNotNull(str7);
                    NullChecks.checkNotNull(string13);
                    NullChecks.checkNotNull(str9);
                    NullChecks.checkNotNull(str10);
                    NullChecks.checkNotNull(str11);
                    NullChecks.checkNotNull(str12);
                    NullChecks.checkNotNull(str13);
                    NullChecks.checkNotNull(str14);
                    NullChecks.checkNotNull(str15);
                    NullChecks.checkNotNull(str16);
                    NullChecks.checkNotNull(str17);
                    arrayList.add(new Channel(str5, str6, str7, string13, str9, str10, str11, str12, str13, str14, str15, str16, str17));
                }
                System.out.println((Object) requestSeries);
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }
    public static ArrayList fetchLiveStreams(String str, String str2, String str3, String str4) {
        NullChecks.checkParameter(str, "server");
        NullChecks.checkParameter(str2, "username");
        NullChecks.checkParameter(str3, "password");
        NullChecks.checkParameter(str4, "categoryId");
        ArrayList<ChannelItem> arrayList = new ArrayList<>();
        try {
            String requestLiveStreams = new XtreamClient(str, str2, str3).requestLiveStreams(str4);
            if (requestLiveStreams.length() != 0) {
                JSONArray jSONArray = new JSONArray(requestLiveStreams);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("name");
                    String string2 = jSONObject.getString("stream_icon");
                    String string3 = jSONObject.getString("epg_channel_id");
                    jSONObject.getString("category_id");
                    String string4 = jSONObject.getString("stream_id");
                    NullChecks.checkNotNull(string4);
                    NullChecks.checkNotNull(string);
                    NullChecks.checkNotNull(string2);
                    NullChecks.checkNotNull(string3);
                    arrayList.add(new ChannelItem(string4, string, string2, string3));
                }
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }
    public static void loginAndSaveAccount(Context context, String name, String server, String username, String password) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(name, "name");
        try {
            ChannelStore channelStore = new ChannelStore(context);
            XtreamClient xtreamClient = new XtreamClient(server, username, password);

            String jsonResponse = xtreamClient.requestAccountInfo();

            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONObject userInfo = jsonObject.getJSONObject("user_info");
            JSONObject serverInfo = jsonObject.getJSONObject("server_info");

            String user_name = userInfo.getString("username");
            String _password = userInfo.getString("password");
            String status = userInfo.getString("status");
            String expDate = userInfo.getString("exp_date");
            String created_at = userInfo.getString("created_at");
            String activeCons = userInfo.getString("active_cons");
            String maxConnections = userInfo.getString("max_connections");
            String isTrial = userInfo.getString("is_trial");

            String port = serverInfo.getString("port");
            String httpsPort = serverInfo.getString("https_port");

            NullChecks.checkNotNull(user_name);
            NullChecks.checkNotNull(_password);
            NullChecks.checkNotNull(status);
            NullChecks.checkNotNull(expDate);
            NullChecks.checkNotNull(isTrial);
            NullChecks.checkNotNull(activeCons);
            NullChecks.checkNotNull(created_at);
            NullChecks.checkNotNull(maxConnections);

            channelStore.saveAccount(
                    name,
                    server,
                    port,
                    httpsPort,
                    user_name,
                    _password,
                    status,
                    expDate,
                    isTrial,
                    activeCons,
                    created_at,
                    maxConnections
            );

            String macAddress = Settings.Secure.getString(context.getContentResolver(), "android_id");
            userInfo.put("name", name);
            userInfo.put("host", server);
            userInfo.put("mac_address", macAddress);
            com.bumptech.glide.c_2.J(userInfo);

            IptvSession.initialize(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void removeExpired(long j, Map map) {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= j) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            map.remove(arrayList.get(i));
        }
    }
    public final List getActiveFragments() {
        if (((ArrayList) this.server).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.server)) {
            return new ArrayList((ArrayList) this.server);
        }
    }
    // Hides the account password when a request URL is printed
    private String maskPassword(String url) {
        return url.replace("&password=" + (String) this.password, "&password=***");
    }
    public final String requestLiveCategories() {
        String fullUrl = StringConcat.appendAndBuild(new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password="), (String) this.password, "&action=get_live_categories");
        String str = "";
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            return (String) obj;
        }
        int i = 2;
        for (int i2 = 0; i2 < i; i2++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();
            ResponseBody responseBody = response.body;
            String string = responseBody != null ? responseBody.string() : null;
            str = string != null ? string : "";
            String m = "Response Body: ".concat(str);
            System.out.println((Object) m);

            if (response.isSuccessful() && str.length() > 0 && str.length() >= 5) {
                IptvSession.cache.put(fullUrl, str);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (i2 + 1) + "/" + i + " failed. Retrying..."));
            response.close();
        }
        return str;
    }
    public final String requestLiveStreams(String categoryId) {
        NullChecks.checkParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_live_streams&category_id=" + categoryId;
        String p = StringConcat.concat("fullUrlSendfullUrlSend ", maskPassword(fullUrl));
        System.out.println((Object) p);
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String str = (String) obj;
            String p2 = "Cached response found for URL: " + maskPassword(fullUrl);
            System.out.println((Object) p2);
            String m = "Cached Response Body: ".concat(str);
            System.out.println((Object) m);
            return str;
        }
        int retries = 2;
        String str2 = "";
        for (int i = 0; i < retries; i++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBody = response.body;
            String string = responseBody != null ? responseBody.string() : null;
            str2 = string != null ? string : "";
            String m = "Response Body: ".concat(str2);
            System.out.println((Object) m);

            if (response.isSuccessful() && str2.length() > 0 && str2.length() >= 5) {
                IptvSession.cache.put(fullUrl, str2);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (i + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return str2;
    }
    @Override
    public final void onLoadStarted(int i, MediaItemHolder mediaItemHolder) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).loadStarted();
        }
    }
    @Override
    public final void onUpstreamDiscarded(int i, MediaItemHolder mediaItemHolder, int i2) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).upstreamDiscarded(i2);
        }
    }
    public final Menu getMenu(MenuBuilder menuBuilder) {
        Menu menu = (Menu) ((IndexedMap) this.client).get(menuBuilder);
        if (menu == null) {
            menu = new MenuWrapper((Context) this.username, menuBuilder);
            ((IndexedMap) this.client).put(menuBuilder, menu);
        }
        return menu;
    }
    public final String requestSeries(String categoryId) {
        NullChecks.checkParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_series&category_id=" + categoryId;
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String str = (String) obj;
            String p = StringConcat.concat("Cached response found for URL: ", maskPassword(fullUrl));
            System.out.println((Object) p);
            String m = "Cached Response Body: ".concat(str);
            System.out.println((Object) m);
            return str;
        }
        int retries = 2;
        String str2 = "";
        for (int i = 0; i < retries; i++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBody = response.body;
            String string = responseBody != null ? responseBody.string() : null;
            str2 = string != null ? string : "";
            String m = "Response Body: ".concat(str2);
            System.out.println((Object) m);

            if (response.isSuccessful() && str2.length() > 0 && str2.length() >= 5) {
                IptvSession.cache.put(fullUrl, str2);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (i + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return str2;
    }
    public final String requestSeriesCategories() {
        String fullUrl = StringConcat.appendAndBuild(new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password="), (String) this.password, "&action=get_series_categories");
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String responseBody = (String) obj;
            String str = StringConcat.concat("Cached response found for URL: ", maskPassword(fullUrl));
            System.out.println((Object) str);
            String m = "Cached Response Body: ".concat(responseBody);
            System.out.println((Object) m);
            return responseBody;
        }
        String responseBody = "";
        int attempt = 0;
        while (attempt < 2) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBodyData = response.body;
            String string = responseBodyData != null ? responseBodyData.string() : null;
            responseBody = string != null ? string : "";
            String str2 = "Response Body: ".concat(responseBody);
            System.out.println((Object) str2);

            if (response.isSuccessful() && responseBody.length() > 0) {
                if (responseBody.length() < 5) {
                    ++attempt;
                    System.out.println((Object) ("Attempt " + attempt + "/2 failed. Retrying..."));
                    response.close();
                    continue;
                }
                IptvSession.cache.put(fullUrl, responseBody);
                response.close();
                break;
            }

            ++attempt;
            System.out.println((Object) ("Attempt " + attempt + "/2 failed. Retrying..."));
            response.close();
        }
        return responseBody;
    }
    public final String requestVodCategories() {
        String fullUrl = StringConcat.appendAndBuild(new StringBuilder().append((String) this.server).append("/player_api.php?username=").append((String) this.username).append("&password="), (String) this.password, "&action=get_vod_categories");
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String responseBody = (String) obj;
            String str = StringConcat.concat("Cached response found for URL: ", maskPassword(fullUrl));
            System.out.println((Object) str);
            String m = "Cached Response Body: ".concat(responseBody);
            System.out.println((Object) m);
            return responseBody;
        }
        int maxRetries = 2;
        String responseBody = "";
        for (int i = 0; i < maxRetries; i++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBodyData = response.body;
            String string = responseBodyData != null ? responseBodyData.string() : null;
            responseBody = string != null ? string : "";
            String str = "Response Body: ".concat(responseBody);
            System.out.println((Object) str);

            if (!response.isSuccessful() || responseBody.length() <= 0) {
                System.out.println((Object) ("Attempt " + (i + 1) + "/" + maxRetries + " failed. Retrying..."));
                response.close();
                continue;
            }

            if (responseBody.length() < 5) {
                System.out.println((Object) ("Attempt " + (i + 1) + "/" + maxRetries + " failed. Retrying..."));
                response.close();
                continue;
            }

            IptvSession.cache.put(fullUrl, responseBody);
            response.close();
            break;
        }
        return responseBody;
    }
    @Override
    public final void onSessionReleased() {
    }
    public final String requestVodStreams(String categoryId) {
        NullChecks.checkParameter(categoryId, "categoryId");
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password) + "&action=get_vod_streams&category_id=" + categoryId;
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String str = (String) obj;
            String p = StringConcat.concat("Cached response found for URL: ", maskPassword(fullUrl));
            System.out.println((Object) p);
            String m = "Cached Response Body: ".concat(str);
            System.out.println((Object) m);
            return str;
        }
        int retries = 2;
        String str2 = "";
        for (int i = 0; i < retries; i++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBody = response.body;
            String string = responseBody != null ? responseBody.string() : null;
            str2 = string != null ? string : "";
            String m = "Response Body: ".concat(str2);
            System.out.println((Object) m);

            if (response.isSuccessful() && str2.length() > 0 && str2.length() >= 5) {
                IptvSession.cache.put(fullUrl, str2);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (i + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return str2;
    }
    public final void runInTransaction(Task task) {
        ((Database) this.server).assertNotMainThread();
        ((Database) this.server).beginTransaction();
        try {
            ((Dao) this.username).insert(task);
            ((Database) this.server).setTransactionSuccessful();
        } finally {
            ((Database) this.server).endTransaction();
        }
    }
    public final void makeActive(FragmentRecord fragmentRecord) {
        BaseFragment baseFragment = fragmentRecord.fragment;
        String tag = baseFragment.who;
        if (((HashMap) this.username).get(tag) != null) {
            return;
        }
        ((HashMap) this.username).put(baseFragment.who, fragmentRecord);
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + baseFragment);
        }
    }
    public final void makeInactive(FragmentRecord fragmentRecord) {
        BaseFragment fragment = fragmentRecord.fragment;
        if (fragment.retainInstance) {
            ((FragmentHost) this.client).removeRetainedFragment(fragment);
        }
        if (((HashMap) this.username).get(fragment.who) != fragmentRecord) {
            return;
        }
        if (((FragmentRecord) ((HashMap) this.username).put(fragment.who, null)) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }
    public final boolean shouldDispatch(int i, MediaItemHolder mediaItemHolder) {
        MediaItemHolder mediaItemHolderV;
        if (mediaItemHolder != null) {
            MediaEventTracker mediaEventTracker = (MediaEventTracker) this.client;
            mediaItemHolderV = mediaEventTracker.mapPeriodId(this.server, mediaItemHolder);
            if (mediaItemHolderV == null) {
                return false;
            }
        } else {
            mediaItemHolderV = null;
        }

        MediaEventTracker mediaEventTracker2 = (MediaEventTracker) this.client;
        int windowIndexX = mediaEventTracker2.mapWindowIndex(i, this.server);
        MediaKey key = (MediaKey) this.username;
        if (key.windowIndex != windowIndexX || !Clock.areEqual(key.periodId, mediaItemHolderV)) {
            MediaEventTracker mediaEventTracker3 = (MediaEventTracker) this.client;
            MediaKey infoKey = mediaEventTracker3.eventDispatcher;
            this.username = new MediaKey(infoKey.listeners, windowIndexX, mediaItemHolderV);
        }

        ChunkInfo chunkInfo = (ChunkInfo) this.password;
        if (chunkInfo.windowIndex != windowIndexX || !Clock.areEqual(chunkInfo.periodId, mediaItemHolderV)) {
            MediaEventTracker mediaEventTracker4 = (MediaEventTracker) this.client;
            ChunkInfo trackerChunk = mediaEventTracker4.drmEventDispatcher;
            this.password = new ChunkInfo(trackerChunk.listeners, windowIndexX, mediaItemHolderV);
        }

        return true;
    }
    public final DataSpec adjustMediaLoadData(DataSpec dataSpec) {
        MediaEventTracker mediaEventTracker = (MediaEventTracker) this.client;
        Object obj = this.server;
        long j = dataSpec.startTimeMs;
        long jW = mediaEventTracker.mapMediaTime(j, obj);
        MediaEventTracker mediaEventTracker2 = (MediaEventTracker) this.client;
        Object obj2 = this.server;
        long j2 = dataSpec.endTimeMs;
        long jW2 = mediaEventTracker2.mapMediaTime(j2, obj2);
        return (jW == j && jW2 == j2) ? dataSpec : new DataSpec(dataSpec.dataType, dataSpec.trackType, dataSpec.trackFormat, dataSpec.trackSelectionReason, dataSpec.trackSelectionData, jW, jW2);
    }
    public final void drainPending() {
        synchronized (this.server) {
            StringConcat.drain(this.password);
        }
    }
    @Override
    public final boolean onActionItemClicked2(SupportActionMode supportActionMode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.server).onActionItemClicked(getActionModeWrapper(supportActionMode), new MenuItemWrapper((Context) this.username, (SupportMenuItem) menuItem));
    }
    public final void removeFragment(BaseFragment baseFragment) {
        synchronized (((ArrayList) this.server)) {
            ((ArrayList) this.server).remove(baseFragment);
        }
        baseFragment.added = false;
    }
    @Override
    public final boolean onPrepareActionMode2(SupportActionMode supportActionMode, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) this.server).onPrepareActionMode(getActionModeWrapper(supportActionMode), getMenu(menuBuilder));
    }
    public final Candidate pickWeightedRandom(ListUtils listUtils) {
        Candidate candidate;
        ArrayList arrayListFilterRecent = filterRecent(listUtils);
        if (arrayListFilterRecent.size() < 2) {
            candidate = (Candidate) Util.firstOrDefault(arrayListFilterRecent, null);
        } else {
            Collections.sort(arrayListFilterRecent, new ModeComparator(2));
            ArrayList<Pair> arrayList = new ArrayList();
            int i = ((Candidate) arrayListFilterRecent.get(0)).priority;
            for (int i2 = 0; i2 < arrayListFilterRecent.size(); i2++) {
                Candidate candidate2 = (Candidate) arrayListFilterRecent.get(i2);
                if (i != candidate2.priority) {
                    if (arrayList.size() == 1) {
                        return (Candidate) arrayListFilterRecent.get(0);
                    }
                    candidate = (Candidate) ((Map) this.password).get(arrayList);
                    if (candidate != null) {
                        return candidate;
                    }
                    List listSubList = arrayListFilterRecent.subList(0, arrayList.size());
                    int iNextInt = 0;
                    for (int i3 = 0; i3 < listSubList.size(); i3++) {
                        iNextInt += ((Candidate) listSubList.get(i3)).weight;
                    }

                    int iNextInt2 = ((Random) this.client).nextInt(iNextInt);
                    int iNextInt3 = 0;
                    int i4 = 0;
                    while (true) {
                        if (i4 >= listSubList.size()) {
                            candidate = (Candidate) Util.last(listSubList);
                            break;
                        }
                        candidate = (Candidate) listSubList.get(i4);
                        iNextInt3 += candidate.weight;
                        if (iNextInt2 < iNextInt3) {
                            break;
                        }
                        i4++;
                    }
                    ((Map) this.password).put(arrayList, candidate);
                    return candidate;
                }
                Integer num = candidate2.weight;
                String str = candidate2.serviceLocation;
                arrayList.add(new Pair(str, num));
            }
            if (arrayList.size() == 1) {
                return (Candidate) arrayListFilterRecent.get(0);
            }
            candidate = (Candidate) ((Map) this.password).get(arrayList);
            if (candidate != null) {
                return candidate;
            }
            List listSubList2 = arrayListFilterRecent.subList(0, arrayList.size());
            int iNextInt4 = 0;
            for (int i5 = 0; i5 < listSubList2.size(); i5++) {
                iNextInt4 += ((Candidate) listSubList2.get(i5)).weight;
            }

            int iNextInt5 = ((Random) this.client).nextInt(iNextInt4);
            int iNextInt6 = 0;
            int i6 = 0;
            while (true) {
                if (i6 >= listSubList2.size()) {
                    candidate = (Candidate) Util.last(listSubList2);
                    break;
                }
                candidate = (Candidate) listSubList2.get(i6);
                iNextInt6 += candidate.weight;
                if (iNextInt5 < iNextInt6) {
                    break;
                }
                i6++;
            }
            ((Map) this.password).put(arrayList, candidate);
        }
        return candidate;
    }
    @Override
    public final boolean onCreateActionMode2(SupportActionMode supportActionMode, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) this.server).onCreateActionMode(getActionModeWrapper(supportActionMode), getMenu(menuBuilder));
    }
    public final Bundle replaceBundle(String str, Bundle bundle) {
        return bundle != null ? (Bundle) ((HashMap) this.password).put(str, bundle) : (Bundle) ((HashMap) this.password).remove(str);
    }
    @Override
    public final void onMediaLoadCompleted(int i, MediaItemHolder mediaItemHolder, MediaLoadInfo mediaLoadInfo, DataSpec dataSpec) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).loadCompleted(mediaLoadInfo, adjustMediaLoadData(dataSpec));
        }
    }
    public final Bundle readPersistedBundle() {
        if (((Bundle) this.password) == null) {
            String string = ((AppServices) this.client).getPreferences().getString((String) this.server, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String string2 = jSONObject.getString("n");
                            String string3 = jSONObject.getString("t");
                            switch (string3.hashCode()) {
                                case 100:
                                    if (string3.equals("d")) {
                                        bundle.putDouble(string2, Double.parseDouble(jSONObject.getString("v")));
                                        break;
                                    } else {
                                        ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                        break;
                                    }
                                case 108:
                                    if (string3.equals("l")) {
                                        bundle.putLong(string2, Long.parseLong(jSONObject.getString("v")));
                                        break;
                                    } else {
                                        ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                        break;
                                    }
                                case 115:
                                    if (string3.equals("s")) {
                                        bundle.putString(string2, jSONObject.getString("v"));
                                        break;
                                    } else {
                                        ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                        break;
                                    }
                                case 3352:
                                    if (!string3.equals("ia")) {
                                        ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                        break;
                                    } else {
                                        da_2.a();
                                        if (((AppServices) this.client).getConfig().isEnabled(null, Flags.ARRAY_VALUES)) {
                                            String string4 = jSONObject.getString("v");
                                            JSONArray jSONArray2 = new JSONArray(string4);
                                            int length = jSONArray2.length();
                                            int[] iArr = new int[length];
                                            for (int i2 = 0; i2 < length; i2++) {
                                                iArr[i2] = jSONArray2.optInt(i2);
                                            }
                                            bundle.putIntArray(string2, iArr);
                                            break;
                                        } else {
                                            break;
                                        }
                                    }
                                case 3445:
                                    if (!string3.equals("la")) {
                                        ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                        break;
                                    } else {
                                        da_2.a();
                                        if (((AppServices) this.client).getConfig().isEnabled(null, Flags.ARRAY_VALUES)) {
                                            String string5 = jSONObject.getString("v");
                                            JSONArray jSONArray3 = new JSONArray(string5);
                                            int length2 = jSONArray3.length();
                                            long[] jArr = new long[length2];
                                            for (int i3 = 0; i3 < length2; i3++) {
                                                jArr[i3] = jSONArray3.optLong(i3);
                                            }
                                            bundle.putLongArray(string2, jArr);
                                            break;
                                        } else {
                                            break;
                                        }
                                    }
                                default:
                                    ((AppServices) this.client).getLogs().errors.logWith(string3, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException e5) {
                            ((AppServices) this.client).getLogs().errors.log("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    this.password = bundle;
                } catch (JSONException e7) {
                    ((AppServices) this.client).getLogs().errors.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            if (((Bundle) this.password) == null) {
                this.password = (Bundle) this.username;
            }
        }
        if (((AppServices) this.client).getConfig().isEnabled(null, Flags.COPY_BUNDLES)) {
            Bundle bundle2 = (Bundle) this.password;
            Util.checkNotNull(bundle2);
            return new Bundle(bundle2);
        }
        Bundle bundle3 = (Bundle) this.password;
        Util.checkNotNull(bundle3);
        return bundle3;
    }
    @Override
    public final void onLoadError(int i, MediaItemHolder mediaItemHolder, MediaLoadInfo mediaLoadInfo, DataSpec dataSpec, IOException iOException, boolean z4) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).loadError(mediaLoadInfo, adjustMediaLoadData(dataSpec), iOException, z4);
        }
    }
    public final n_2 evaluateStatements(com.google.android.gms.internal.measurement.e_2 expression) {
        n_2 value = n_2.k;
        Iterator itT = expression.t();
        while (itT.hasNext()) {
            int iIntValue = ((Integer) itT.next()).intValue();
            PlayerMessage playerMessage = (PlayerMessage) this.username;
            value = playerMessage.evaluate(this, expression.l(iIntValue));
            if (value instanceof com.google.android.gms.internal.measurement.h_2) {
                break;
            }
        }
        return value;
    }
    @Override
    public final void onActionModeDestroyed2(SupportActionMode supportActionMode) {
        ((ActionMode.Callback) this.server).onDestroyActionMode(getActionModeWrapper(supportActionMode));
    }
    public final n_2 evaluateValue(n_2 value) {
        return ((PlayerMessage) this.username).evaluate(this, value);
    }
    @Override
    public final void onDownstreamCanceled(int i, MediaItemHolder mediaItemHolder) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).downstreamCanceled();
        }
    }
    public final n_2 resolveSymbol(String str) {
        XtreamClient xtreamClient = this;
        while (true) {
            if (((Map) xtreamClient.password).containsKey(str)) {
                return (n_2) ((Map) xtreamClient.password).get(str);
            }
            xtreamClient = (XtreamClient) xtreamClient.server;
            if (xtreamClient == null) {
                throw new IllegalArgumentException(String.format("%s is not defined", str));
            }
        }
    }
    @Override
    public final void onDrmSessionReleased(int i, MediaItemHolder mediaItemHolder) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).sessionReleased();
        }
    }
    public final n_2 evaluateAll(XtreamClient xtreamClient, j4_2... statementArr) {
        n_2 value = n_2.k;
        for (j4_2 statement : statementArr) {
            value = p4_2.n(statement);
            p4_2.w((XtreamClient) this.password);
            if (value instanceof com.google.android.gms.internal.measurement.q_2
                    || value instanceof com.google.android.gms.internal.measurement.o_2) {
                value = ((PlayerMessage) this.server).evaluate(xtreamClient, value);
            }
        }
        return value;
    }
    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        String uri = (String) this.server;
        String verb = (String) this.username;
        Map map = (Map) this.password;
        byte[] bArr = (byte[]) this.client;
        Object config = RequestWriter.config;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value(uri);
        jsonWriter.name("verb").value(verb);
        jsonWriter.endObject();
        RequestWriter.writeHeaders(jsonWriter, map);
        if (bArr != null) {
            jsonWriter.name("body").value(Base64.encodeToString(bArr, 0));
        }
        jsonWriter.endObject();
    }
    public final XtreamClient createChild() {
        return new XtreamClient(this, (PlayerMessage) this.username);
    }
    @Override
    public final void onDrmKeysRestored(int i, MediaItemHolder mediaItemHolder) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).keysRestored();
        }
    }
    public final void saveBundleToPrefs(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        } else if (((AppServices) this.client).getConfig().isEnabled(null, Flags.COPY_BUNDLES)) {
            bundle = new Bundle(bundle);
        }
        SharedPreferences.Editor edit = ((AppServices) this.client).getPreferences().edit();
        if (bundle.size() == 0) {
            edit.remove((String) this.server);
        } else {
            String str = (String) this.server;
            JSONArray jSONArray = new JSONArray();
            for (String str2 : bundle.keySet()) {
                Object obj = bundle.get(str2);
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str2);
                        da_2.a();
                        if (!((AppServices) this.client).getConfig().isEnabled(null, Flags.ARRAY_VALUES)) {
                            jSONObject.put("v", String.valueOf(obj));
                            if (obj instanceof String) {
                                jSONObject.put("t", "s");
                            } else if (obj instanceof Long) {
                                jSONObject.put("t", "l");
                            } else if (obj instanceof Double) {
                                jSONObject.put("t", "d");
                            } else {
                                ((AppServices) this.client).getLogs().errors.logWith(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                        } else if (obj instanceof String) {
                            jSONObject.put("v", String.valueOf(obj));
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("v", String.valueOf(obj));
                            jSONObject.put("t", "l");
                        } else if (obj instanceof int[]) {
                            jSONObject.put("v", Arrays.toString((int[]) obj));
                            jSONObject.put("t", "ia");
                        } else if (obj instanceof long[]) {
                            jSONObject.put("v", Arrays.toString((long[]) obj));
                            jSONObject.put("t", "la");
                        } else if (obj instanceof Double) {
                            jSONObject.put("v", String.valueOf(obj));
                            jSONObject.put("t", "d");
                        } else {
                            Logger logger = ((AppServices) this.client).getLogs().errors;
                            logger.logWith(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e5) {
                        ((AppServices) this.client).getLogs().errors.logWith(e5, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString(str, jSONArray.toString());
        }
        edit.apply();
        this.password = bundle;
    }
    public final void addFragment(BaseFragment baseFragment) {
        if (((ArrayList) this.server).contains(baseFragment)) {
            throw new IllegalStateException("Fragment already added: " + baseFragment);
        }
        synchronized (((ArrayList) this.server)) {
            ((ArrayList) this.server).add(baseFragment);
        }
        baseFragment.added = true;
    }
    public final void setSymbolIfUndefined(String str, n_2 value) {
        if (((Map) this.client).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.password).remove(str);
        } else {
            ((Map) this.password).put(str, value);
        }
    }
    @Override
    public final void onMediaLoadStarted(int i, MediaItemHolder mediaItemHolder, MediaLoadInfo mediaLoadInfo, DataSpec dataSpec) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).loadStarted(mediaLoadInfo, adjustMediaLoadData(dataSpec));
        }
    }
    public final boolean hasSymbol(String str) {
        XtreamClient xtreamClient = this;
        while (true) {
            if (xtreamClient == null) {
                return false;
            }
            if (((Map) xtreamClient.password).containsKey(str)) {
                break;
            }
            xtreamClient = (XtreamClient) xtreamClient.server;
        }
        return true;
    }
    @Override
    public final void onUpstreamMediaDiscarded(int i, MediaItemHolder mediaItemHolder, DataSpec dataSpec) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).upstreamDiscarded(adjustMediaLoadData(dataSpec));
        }
    }
    public final void setSymbol(String str, n_2 value) {
        XtreamClient xtreamClient = this;
        while (true) {
            if (xtreamClient == null) {
                xtreamClient = null;
                break;
            } else if (((Map) xtreamClient.password).containsKey(str)) {
                break;
            } else {
                xtreamClient = (XtreamClient) xtreamClient.server;
            }
        }
        if (xtreamClient == null) {
            xtreamClient = this;
        }
        if (((Map) xtreamClient.client).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) xtreamClient.password).remove(str);
        } else {
            ((Map) xtreamClient.password).put(str, value);
        }
    }
    @Override
    public final void onDownstreamFormatChanged(int i, MediaItemHolder mediaItemHolder, DataSpec dataSpec) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).downstreamFormatChanged(adjustMediaLoadData(dataSpec));
        }
    }
    public final ArrayList filterRecent(ListUtils listUtils) {
        long what = SystemClock.elapsedRealtime();
        removeExpired(what, (Map) this.server);
        removeExpired(what, (Map) this.username);
        ArrayList what2 = new ArrayList();
        for (int i = 0; i < listUtils.size(); i++) {
            Candidate candidate = (Candidate) listUtils.get(i);

            if (((Map) this.server).containsKey(candidate.serviceLocation)) {
                continue;
            }
            if (((Map) this.username).containsKey(candidate.priority)) {
                continue;
            }
            what2.add(candidate);
        }
        return what2;
    }
    public final String requestAccountInfo() {
        String fullUrl = ((String) this.server) + "/player_api.php?username=" + ((String) this.username) + "&password=" + ((String) this.password);
        if (IptvSession.cache.containsKey(fullUrl)) {
            Object obj = IptvSession.cache.get(fullUrl);
            NullChecks.checkNotNull(obj);
            String str = (String) obj;
            String m = StringConcat.concat("Cached response found for URL: ", maskPassword(fullUrl));
            System.out.println((Object) m);
            return str;
        }
        int retries = 1;
        String str2 = "";
        for (int i = 0; i < retries; i++) {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(fullUrl);
            AdRequestParams build = requestBuilder.build();
            HttpResponse response = ((HttpClient) this.client).newCall(build).execute();

            ResponseBody responseBody = response.body;
            String string = responseBody != null ? responseBody.string() : null;
            str2 = string != null ? string : "";

            if (response.isSuccessful() && str2.length() > 0 && str2.length() >= 5) {
                IptvSession.cache.put(fullUrl, str2);
                response.close();
                break;
            }
            System.out.println((Object) ("Attempt " + (i + 1) + "/" + retries + " failed. Retrying..."));
            response.close();
        }
        return str2;
    }
    @Override
    public final void onMediaLoadEnded(int i, MediaItemHolder mediaItemHolder, MediaLoadInfo mediaLoadInfo, DataSpec dataSpec) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((MediaKey) this.username).loadEnded(mediaLoadInfo, adjustMediaLoadData(dataSpec));
        }
    }
    public final void executeUpdate(String str) {
        ((Database) this.server).assertNotMainThread();
        SqlStatement statementA = ((StatementPool) this.password).acquire();
        if (str == null) {
            statementA.bindNull(1);
        } else {
            statementA.bindString(str, 1);
        }
        ((Database) this.server).beginTransaction();
        try {
            statementA.executeUpdateDelete();
            ((Database) this.server).setTransactionSuccessful();
        } finally {
            ((Database) this.server).endTransaction();
            ((StatementPool) this.password).release(statementA);
        }
    }
    public final void deleteAll() {
        ((Database) this.server).assertNotMainThread();
        SqlStatement statementA = ((StatementPool) this.client).acquire();
        ((Database) this.server).beginTransaction();
        try {
            statementA.executeUpdateDelete();
            ((Database) this.server).setTransactionSuccessful();
        } finally {
            ((Database) this.server).endTransaction();
            ((StatementPool) this.client).release(statementA);
        }
    }
    public final void topologicalVisit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList arrayList2 = (ArrayList) ((IndexedMap) this.username).get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                topologicalVisit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        hashSet.remove(obj);
        arrayList.add(obj);
    }
    @Override
    public final void onUpstreamError(int i, MediaItemHolder mediaItemHolder, Exception exc) {
        if (shouldDispatch(i, mediaItemHolder)) {
            ((ChunkInfo) this.password).upstreamError(exc);
        }
    }
    public final BaseFragment findActiveFragment(String str) {
        FragmentRecord fragmentRecord = (FragmentRecord) ((HashMap) this.username).get(str);
        if (fragmentRecord != null) {
            return fragmentRecord.fragment;
        }
        return null;
    }
    public final BaseFragment findFragmentByTag(String str) {
        for (FragmentRecord fragmentRecord : (Collection<FragmentRecord>) ((HashMap) this.username).values()) {
            if (fragmentRecord != null) {
                BaseFragment baseFragment = fragmentRecord.fragment;
                if (!str.equals(baseFragment.who)) {
                    baseFragment = baseFragment.childFragmentManager.fragmentStore.findFragmentByTag(str);
                }
                if (baseFragment != null) {
                    return baseFragment;
                }
            }
        }
        return null;
    }
    public final ActionModeWrapper getActionModeWrapper(SupportActionMode supportActionMode) {
        int size = ((ArrayList) this.password).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper actionModeWrapper = (ActionModeWrapper) ((ArrayList) this.password).get(i);
            if (actionModeWrapper != null && actionModeWrapper.actionMode == supportActionMode) {
                return actionModeWrapper;
            }
        }
        ActionModeWrapper actionModeWrapper2 = new ActionModeWrapper((Context) this.username, supportActionMode);
        ((ArrayList) this.password).add(actionModeWrapper2);
        return actionModeWrapper2;
    }
    public final ArrayList getActiveFragmentList() {
        ArrayList arrayList = new ArrayList();
        for (FragmentRecord fragmentRecord : (Collection<FragmentRecord>) ((HashMap) this.username).values()) {
            if (fragmentRecord != null) {
                arrayList.add(fragmentRecord);
            }
        }
        return arrayList;
    }
    public final ArrayList getAllFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentRecord fragmentRecord : (Collection<FragmentRecord>) ((HashMap) this.username).values()) {
            arrayList.add(fragmentRecord == null ? null : fragmentRecord.fragment);
        }
        return arrayList;
    }
    public XtreamClient(Typeface typeface, MetadataSource metadataSource) {
        this.client = typeface;
        this.server = metadataSource;
        this.password = new EmojiNode(1024);

        // Length of the metadata vector stored in the flatbuffer
        MetadataSource sourceMetadata = (MetadataSource) this.server;
        int vtableOffset = sourceMetadata.offset(6);
        int metadataListLength;
        if (vtableOffset != 0) {
            int fieldPosition = vtableOffset + sourceMetadata.position;
            int vectorPosition = ((ByteBuffer) sourceMetadata.buffer).getInt(fieldPosition) + fieldPosition;
            metadataListLength = ((ByteBuffer) sourceMetadata.buffer).getInt(vectorPosition);
        } else {
            metadataListLength = 0;
        }
        this.username = new char[metadataListLength * 2];

        MetadataSource metadataListSource = (MetadataSource) this.server;
        int listOffset = metadataListSource.offset(6);
        int metadataLength;
        if (listOffset != 0) {
            int fieldPosition = listOffset + metadataListSource.position;
            int vectorPosition = ((ByteBuffer) metadataListSource.buffer).getInt(fieldPosition) + fieldPosition;
            metadataLength = ((ByteBuffer) metadataListSource.buffer).getInt(vectorPosition);
        } else {
            metadataLength = 0;
        }

        for (int i = 0; i < metadataLength; i = i + 1) {
            EmojiMetadata emojiMeta = new EmojiMetadata(this, i);
            MetadataTable metaTable = emojiMeta.getMetadataTable();
            int idOffset = metaTable.offset(4);
            int idValue = idOffset != 0 ? ((ByteBuffer) metaTable.buffer).getInt(idOffset + metaTable.position) : 0;
            Character.toChars(idValue, (char[]) this.username, i * 2);
            ViewUtils.check("invalid metadata codepoint length", emojiMeta.getCodepointsLength() > 0);
            ((EmojiNode) this.password).put(emojiMeta, 0, emojiMeta.getCodepointsLength() - 1);
        }
    }

    public XtreamClient(String baseUrl, String user, String pass) {
        NullChecks.checkParameter(baseUrl, "server");
        NullChecks.checkParameter(user, "username");
        NullChecks.checkParameter(pass, "password");
        this.server = baseUrl;
        this.username = user;
        this.password = pass;
        this.client = new HttpClient();
    }

    public XtreamClient(XtreamClient parent, PlayerMessage playerMsg) {
        this.password = new HashMap<String, n_2>();
        this.client = new HashMap<String, n_2>();
        this.server = parent;
        this.username = playerMsg;
    }

    public XtreamClient(AppServices appServices, String keyName) {
        this.client = appServices;
        Util.checkNotEmpty(keyName);
        this.server = keyName;
        this.username = appServices.getConfig().isEnabled(null, Flags.COPY_BUNDLES) ? new Bundle() : new Bundle();
    }

    public XtreamClient() {
    }

    public XtreamClient(int kind) {
        if (kind == 3) {
            this.server = new BoundedCache(10, 1);
            this.username = new IndexedMap(0);
            this.password = new ArrayList();
            this.client = new HashSet();
        } else if (kind == 5) {
            this.server = new ArrayList();
            this.username = new HashMap();
            this.password = new HashMap();
        } else if (kind == 7) {
            this.server = new ItemCache(0);
            this.username = new SparseArray();
            this.password = new ValueMap();
            this.client = new ItemCache(0);
        } else if (kind != 11) {
            if (kind != 13) {
                if (kind != 15) {
                    if (kind == 18) {
                        this.server = new Object();
                        this.username = new Handler(Looper.getMainLooper(), new HandlerCallback(2, this));
                    } else {
                        this.server = new BoundedCache(256, 0);
                        this.username = new BoundedCache(256, 0);
                        this.password = new BoundedCache(256, 0);
                        this.client = new SlotHolder[32];
                    }
                } else {
                    PlayerMessage playerMessage = new PlayerMessage(29);
                    this.server = playerMessage;
                    XtreamClient browserRequest = new XtreamClient(null, playerMessage);
                    this.password = browserRequest;
                    this.username = browserRequest.createChild();
                    d0_2 moduleMap = new d0_2(4);
                    this.client = moduleMap;
                    ((XtreamClient) this.password).setSymbol("require", new ya_2(moduleMap));
                    d0_2 moduleMap2 = (d0_2) this.client;
                    l1_2 platformFunction = new l1_2();
                    moduleMap2.a.put("internal.platform", platformFunction);
                    ((XtreamClient) this.password).setSymbol("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0d));
                }
            } else {
                this.client = Collections.emptyList();
            }
        } else {
            Random random = new Random();
            this.password = new HashMap();
            this.client = random;
            this.server = new HashMap();
            this.username = new HashMap();
        }
    }
}
