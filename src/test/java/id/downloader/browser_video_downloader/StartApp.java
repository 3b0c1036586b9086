/*
 * Runs the app once along the launcher path and records what appears for a person to inspect,
 * asserting nothing. The splash runs for two seconds of looper time, its next intent can be turned
 * into a text share, MainActivity is built from that intent, and after one more second the visible
 * view tree and a PNG are written. The native graphics mode lets draw produce real pixels. The
 * text file is opened twice, first truncated and then in append mode, so the activation-check
 * lines follow the tree.
 */
package id.downloader.browser_video_downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.config.ConfigServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The start command (see README): with the config server stand-in running, the launcher splash,
 * then MainActivity as it asks, with the -Durl= link shared to it; writes the visible views to
 * target/screen.txt and a picture to target/screen.png, then adds what the activation check did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created at the start of the test and stopped by the teardown.
     */
    ConfigServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        server = new ConfigServer(folder.getRoot().toPath());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The url system property defaults to empty, in which case the intent from the splash is
        // passed on unchanged.
        String url = System.getProperty("url", "");
        if (!url.isEmpty()) {
            next.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more second of looper time lets work posted during setup run before the screen is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = main.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter("target/screen.txt")) {
            out.println(main.getClass().getSimpleName() + (main.isFinishing() ? " (finishing)" : ""));
            print(root, "", out);
        }
        // The bitmap takes the decor view's laid-out size; the quality of 100 has no effect for
        // PNG, which is lossless.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The result is not checked: up to five seconds are given for the activation check to
        // finish the activity, and the state is recorded either way.
        TestSupport.await(main::isFinishing);
        // Append mode keeps the tree written above.
        try (PrintWriter out = new PrintWriter(new FileWriter("target/screen.txt", true))) {
            out.println("After the activation check: " + main.getClass().getSimpleName() + (main.isFinishing() ? " (finishing)" : ""));
            out.println("Latest toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private static void print(View view, String indent, PrintWriter out) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, such as View.NO_ID, are printed without a name because
        // getResourceEntryName needs a real resource id.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        // The loop tests the type on each pass, so a leaf prints only its own line; each level
        // adds two spaces of indent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }
}
