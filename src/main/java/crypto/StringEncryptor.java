/*
 * The two static helpers are inverses that share one flag set, so transform(encrypt(s)) returns s
 * for any string.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The secure-link format: a link carries its username and password encoded (URL-safe Base64, no
 * padding), so they survive a query string and are not shown in clear. encrypt makes a link's
 * value (ConvertActivity), transform reads it back (AddIPTVSecureLinkActivity).
 */
public final class StringEncryptor {
    /**
     * URL_SAFE swaps + and / for - and _, NO_WRAP drops line breaks and NO_PADDING drops trailing
     * =, so the output needs no escaping in a query string. Decoding must use these same flags.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private StringEncryptor() {
    }

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public static String transform(String encoded) {
        return new String(Base64.decode(encoded, FLAGS), StandardCharsets.UTF_8);
    }
}
