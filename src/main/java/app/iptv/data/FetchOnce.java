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
 * Makes exactly one request, with no retry and no cache lookup. A good body is stored under the
 * caller's cache key.
 */
public final class FetchOnce extends h_2 implements p_2 {
    public final String url;
    public final String referer;
    public final String mac;
    public final l_2 callback;
    public final String cacheKey;

    public FetchOnce(String url, String referer, String mac, String cacheKey, l_2 callback, e_2 continuation) {
        super(continuation);
        this.url = url;
        this.referer = referer;
        this.mac = mac;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        return new FetchOnce(this.url, this.referer, this.mac, this.cacheKey, this.callback, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // The value j returns is discarded, and this method always returns s_2.a.
        FetchOnce fetch = (FetchOnce) a((pa.v_2) scope, (e_2) continuation);
        s_2 unit = s_2.a;
        fetch.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        String body;
        l_2 callback = this.callback;
        o8.d_2.M(result);
        // A fresh client is built on every call, unlike the retrying fetches, which use the
        // caller's client.
        v_2 client = new v_2();
        y_2 requestBuilder = new y_2();
        requestBuilder.d(this.url);
        StringHelper.appendHeader(new StringBuilder("Bearer "), IptvSession.deviceKey, requestBuilder, "Authorization");
        String refererUrl = this.referer;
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
            if (responseBody != null) {
                body = responseBody.a();
            } else {
                body = null;
            }
            // A body under 5 characters, or no body, is reported once as an error and is not
            // cached. Every path calls the callback exactly once.
            if (response.d() && body != null && body.length() != 0 && body.length() >= 5) {
                IptvSession.cache.put(this.cacheKey, body);
                callback.b(body);
                return s_2.a;
            }
            callback.b("Error: " + response.J);
            return s_2.a;
        } catch (IOException e) {
            callback.b("IOException: " + e.getMessage());
            return s_2.a;
        }
    }
}
