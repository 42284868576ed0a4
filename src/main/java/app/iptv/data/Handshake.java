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
 * Performs the portal handshake with the caller's client. The body goes to the callback and is
 * never cached.
 */
public final class Handshake extends h_2 implements p_2 {
    public final l_2 callback;
    public final String baseUrl;
    public final v_2 client;
    public final String mac;

    public Handshake(String baseUrl, String mac, v_2 client, l_2 callback, e_2 continuation) {
        super(continuation);
        this.baseUrl = baseUrl;
        this.mac = mac;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        return new Handshake(this.baseUrl, this.mac, this.client, this.callback, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((Handshake) a((pa.v_2) scope, (e_2) continuation)).j(s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);
        String lastBody = null;
        int attempt = 0;
        while (true) {
            boolean delivered = false;
            s_2 unit = s_2.a;
            // The handshake is tried only once
            if (attempt >= 1) {
                // Reached only after the single attempt failed. The callback has had the error and
                // now also gets the rejected body or the fixed message.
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
            // Built by plain concatenation rather than joinUrl, and sent with an empty token.
            requestBuilder.d(this.baseUrl + "/portal.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml");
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
                b0_2 response = this.client.a(request).e();
                d0_2 responseBody = response.M;
                String body = responseBody != null ? responseBody.a() : null;
                // Any non-empty body is accepted; there is no 5-character minimum as in the data
                // fetches.
                if (response.d() && body != null && body.length() != 0) {
                    this.callback.b(body);
                    return unit;
                }
                this.callback.b("Error: " + response.J);
                lastBody = body;
            } catch (IOException e) {
                // lastBody stays null here, so "Max retries exceeded." follows this error.
                this.callback.b("IOException: " + e.getMessage());
            }
            attempt++;
        }
    }
}
