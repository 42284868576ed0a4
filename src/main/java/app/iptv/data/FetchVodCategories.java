/*
 * Downloads VOD categories from a caller-supplied URL in up to three attempts over the injected
 * client. The first accepted body is stored in IptvSession.cache under cacheKey and passed to
 * callback. Method a copies the captured fields into a new instance with the given continuation,
 * and f calls j on that copy. Each failure triggers an error-string callback. After the third
 * failure callback gets the last rejected body, or "Max retries exceeded." when no body was ever
 * read.
 */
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

public final class FetchVodCategories extends h_2 implements p_2 {
    public final String url;
    /**
     * Injected by the caller and reused across attempts.
     */
    public final v_2 client;
    public final String cacheKey;
    public final l_2 callback;
    public final String referer;
    public final String mac;

    public FetchVodCategories(String url, String referer, String mac, v_2 client, String cacheKey, l_2 callback, e_2 continuation) {
        super(continuation);
        this.url = url;
        this.referer = referer;
        this.mac = mac;
        this.client = client;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        return new FetchVodCategories(this.url, this.referer, this.mac, this.client, this.cacheKey, this.callback, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((FetchVodCategories) a((pa.v_2) scope, (e_2) continuation)).j(s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);
        // Remembers the body of the latest rejected response. It survives later IOExceptions
        // unchanged.
        String lastBody = null;
        int attempt = 0;
        while (true) {
            boolean delivered = false;
            s_2 unit = s_2.a;
            // After three failed passes, this branch sends exactly one more callback value and
            // ends the run.
            if (attempt >= 3) {
                // After all attempts, hand over the last body received, if any
                if (lastBody != null) {
                    this.callback.b(lastBody);
                    delivered = true;
                }
                if (!delivered) {
                    this.callback.b("Max retries exceeded.");
                }
                return unit;
            }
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
                b0_2 response = this.client.a(request).e();
                d0_2 responseBody = response.M;
                String body = responseBody != null ? responseBody.a() : null;
                // response.d() must be true and the body must reach 5 characters. A 3-character
                // reply such as "err" is rejected and retried.
                if (response.d() && body != null && body.length() != 0 && body.length() >= 5) {
                    IptvSession.cache.put(this.cacheKey, body);
                    this.callback.b(body);
                    // Printed only after caching and delivering the data, never on a failed
                    // attempt.
                    System.out.println((Object) "Data fetched from server (getVodCategories)");
                    return unit;
                }
                this.callback.b("Error: " + response.J);
                // Example: a rejected "err" on attempt 2, following two IOExceptions, makes "err"
                // the final callback value.
                lastBody = body;
            } catch (IOException e) {
                // Does not update lastBody. If all three attempts throw, the run ends with "Max
                // retries exceeded."
                this.callback.b("IOException: " + e.getMessage());
            }
            attempt++;
        }
    }
}
