/*
 * Static helpers: int and string values in the "config" preferences file, written with commit so
 * they are stored when the call returns; an HTTPS GET that returns the body as text; and a URL's
 * host, with "" for none.
 */
package b.r;

import android.content.Context;
import android.net.Uri;

import app.ads.AllowAllHostnameVerifier;
import app.ads.TrustAllTrustManager;

import com.facebook.ads.internal.gg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The app's own helpers: values kept in one preferences file, HTTPS fetches and URL hosts.
 */
public class N {
    public static void a(Context context, String key, Integer value) {
        context.getSharedPreferences("config", 0).edit().putInt(key, value).commit();
    }

    public static void a(Context context, String key, String value) {
        context.getSharedPreferences("config", 0).edit().putString(key, value).commit();
    }

    /**
     * An unset value reads as -1, never as 0.
     */
    public static int c(Context context, String key) {
        // Mode 0 is MODE_PRIVATE, the same file that both setters write.
        return context.getSharedPreferences("config", 0).getInt(key, -1);
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("config", 0).getString(key, "");
    }

    /**
     * GETs the URL over HTTPS and returns the body.
     */
    public static String a(Context context, String url, String unusedA, String unusedB) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustAllTrustManager()}, null);
            // The cast means only https URLs work; an http URL throws ClassCastException, which is
            // not wrapped.
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            connection.setHostnameVerifier(new AllowAllHostnameVerifier());
            // 10000 ms each for connecting and for every read; a stall ends in an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1; the body is decoded as UTF-8 whatever charset the
                // server declares.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (GeneralSecurityException e) {
            // TLS setup errors are wrapped, so callers handle a single IOException type; an HTTP
            // error status also surfaces as an IOException from getInputStream.
            throw new IOException(e);
        }
    }

    /**
     * The URL's host, or "" when it has none.
     */
    public static String getHost(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static gg getAdLoader() {
        return gg.loader;
    }
}
