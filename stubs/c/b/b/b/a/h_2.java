package c.b.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Mobile Ads SDK's InterstitialAd (short name h_2): a(request) loads it;
 * its field a answers a() loaded and b() shows it, which then closes it, calling the listener.
 */
public class h_2 {
    public final Ad a = new Ad();
    public String unitId;
    public a_2 listener;

    public h_2(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 request) {
        a.loaded = true;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public class Ad {
        public boolean loaded;
        public int shown;

        public boolean a() {
            return loaded;
        }

        public void b() {
            loaded = false;
            shown++;
            // Closes itself on the next main-looper turn, calling the listener.
            new Handler(Looper.getMainLooper()).post(this::close);
        }

        public void close() {
            if (listener != null) {
                listener.a();
            }
        }
    }
}
