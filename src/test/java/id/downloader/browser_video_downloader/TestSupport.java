/*
 * Shared helpers for the Robolectric tests. They build MainActivity and drain the main looper, and
 * reach the newest tab and its WebView. They also find list items laid out in rows, read and click
 * the latest alert dialog, fake a WebResourceRequest, poll for asynchronous results, and serve
 * media over local HTTP. Most helpers end with idle, so work posted during setup or a click has
 * run before the caller asserts.
 */
package id.downloader.browser_video_downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.downloader.browser.BrowserTab;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as the start command does, and serves media over HTTP on this machine. */
public class TestSupport {
    public static MainActivity main() {
        return main(new Intent());
    }

    public static MainActivity main(Intent intent) {
        // setup drives the activity through create, start and resume, and idle then runs the tasks
        // those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs the tasks due now on the paused main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static BrowserTab lastTab(MainActivity activity) {
        List<BrowserTab> tabs = activity.getMainFragment().tabs;
        // Needs at least one open tab; with an empty list, get(-1) throws.
        return tabs.get(tabs.size() - 1);
    }

    public static WebView web(MainActivity activity) {
        return lastTab(activity).webView;
    }

    /** The index-th item of a list, whose items sit in rows. */
    public static View item(Activity activity, int listId, int index) {
        ViewGroup list = activity.findViewById(listId);
        int row = 0;
        // Each child of the list is a row group; worked example with rows of three: index 5 skips
        // row 0 (5 - 3 = 2) and returns item 2 of row 1.
        while (index >= ((ViewGroup) list.getChildAt(row)).getChildCount()) {
            index -= ((ViewGroup) list.getChildAt(row++)).getChildCount();
        }
        return ((ViewGroup) list.getChildAt(row)).getChildAt(index);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String dialogMessage() {
        // Reads the message of the most recently shown dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static void clickDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    /** A request of the WebView for the URL. */
    public static WebResourceRequest request(String url) {
        // The handler ignores which method is called and returns the parsed Uri, which fits
        // getUrl.
        return (WebResourceRequest) Proxy.newProxyInstance(TestSupport.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    /** Polls until the condition holds, for up to 5 seconds, running the main looper. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 passes of a 50 ms sleep plus an idle make the 5 seconds; the final check
        // counts the effect of the last idle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Serves /NAME.EXT with the type given by the extension, and records the Cookie headers. */
    public static class Media {
        public final HttpServer server;
        public final List<String> cookies = new ArrayList<>();

        public Media() throws Exception {
            // Port 0 lets the system choose a free port, which url reads back; a backlog of 0 uses
            // the system default.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // String.valueOf records the text "null" when no Cookie header arrives, so the
                // list holds one entry per request.
                cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
                String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg" : "text/html";
                byte[] body = ("media " + path).getBytes();
                exchange.getResponseHeaders().add("Content-Type", type);
                // The length is sent up front, and the body is "media " followed by the path.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            // With no executor set, exchanges run on the server's own thread, so cookies fills up
            // off the test thread, and the tests read it through await.
            server.start();
        }

        public String url(String path) {
            return "http://localhost:" + server.getAddress().getPort() + path;
        }
    }
}
