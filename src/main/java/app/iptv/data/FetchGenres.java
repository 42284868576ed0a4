package app.iptv.data;

import ab.b0_2;
import ab.d0_2;
import ab.v_2;
import ab.y_2;
import ba.h_2;
import fa.l_2;
import fa.p_2;
import java.io.IOException;
import m.x_2;
import util.StringHelper;
import w9.s_2;
import z9.e_2;

/**
 * Loads the genre list for one base URL and MAC, and serves later calls from the shared session
 * cache instead of the network.
 */
public final class FetchGenres extends h_2 implements p_2 {
    public final l_2 callback;
    public final String baseUrl;
    public final String mac;

    public FetchGenres(String baseUrl, String mac, l_2 callback, e_2 continuation) {
        super(continuation);
        this.baseUrl = baseUrl;
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        return new FetchGenres(this.baseUrl, this.mac, this.callback, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((FetchGenres) a((pa.v_2) scope, (e_2) continuation)).j(s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);
        // The cache key includes the MAC so different devices do not share genres
        String cacheKey = this.baseUrl + "/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml&mac=" + this.mac;
        // The request URL carries no MAC; the portal gets it only from the Cookie header.
        String joinUrl = StringHelper.joinUrl(this.baseUrl, "/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml");
        s_2 unit = s_2.a;
        l_2 callback = this.callback;
        // A cache hit counts as success: the stored body goes to the callback and no request is
        // made.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object cached = IptvSession.cache.get(cacheKey);
            q8.b_2.g(cached);
            callback.b(cached);
            return unit;
        }
        v_2 client = new v_2();
        // Two attempts. Each failed attempt reports its own error to the callback, so a caller can
        // get two error strings and no final summary.
        for (int attempt = 0; attempt < 2; attempt++) {
            y_2 requestBuilder = new y_2();
            requestBuilder.d(joinUrl);
            // Headers are rebuilt on every attempt, so session values that change between attempts
            // are picked up.
            StringHelper.appendHeader(new StringBuilder("Bearer "), IptvSession.deviceKey, requestBuilder, "Authorization");
            String refererUrl = this.baseUrl;
            requestBuilder.b("Referer", refererUrl);
            StringBuilder cookie = new StringBuilder("mac=");
            cookie.append(this.mac);
            cookie.append(";stb_lang=en;timezone=");
            StringHelper.appendHeader(cookie, IptvSession.timeZoneId, requestBuilder, "Cookie");
            requestBuilder.b("User-Agent", IptvSession.userAgent);
            x_2 request = requestBuilder.a();
            try {
                b0_2 response = client.a(request).e();
                d0_2 responseBody = response.M;
                String body = responseBody != null ? responseBody.a() : null;
                if (body == null) {
                    body = "";
                }
                // A body shorter than 5 characters is a failure and is never cached. A missing
                // body was turned into "" above, so it also fails here.
                if (response.d() && body.length() > 0 && body.length() >= 5) {
                    IptvSession.cache.put(cacheKey, body);
                    callback.b(body);
                    return unit;
                }
                callback.b("Error: " + response.J);
            } catch (IOException e) {
                callback.b("IOException: " + e.getMessage());
            }
        }
        return unit;
    }
}
