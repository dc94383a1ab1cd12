/*
 * Launches whatever activity the manifest marks as the launcher and can tap a node chosen by its
 * text. It then renders the decor view at a fixed size and writes it out as a PNG and as a text
 * tree. findHost searches depth-first for the first ComposeHostView, and the tap goes to that
 * host. dump walks the views recursively, adding two spaces of indent per level. Under each
 * ComposeHostView it also writes that host's composed tree, one level deeper, before the host's
 * child views.
 */
package app.lanretix.vpn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ComposeHostView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the application from the manifest, then the launcher
 * activity with its launcher intent. With -Dtap="label" it first taps the node showing that text
 * (ComposeHostView.performClick) and lets the app settle for about 3 s. Writes target/screen.png
 * and target/screen.txt (the views, with the composed tree of a ComposeHostView). Not part of the
 * test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class name comes from the launch intent's component, so the launcher activity is
        // used rather than a fixed class.
        Class<? extends Activity> main =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // The looper is idled before the tap, so the first composition is already done when the
        // host is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is an empty string, which means no tap.
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            ComposeHostView host = findHost(activity.getWindow().getDecorView());
            // This fails both when there is no compose host and when no node shows the text.
            if (host == null || !host.performClick(tap)) {
                throw new AssertionError("Nothing to tap showing \"" + tap + "\"");
            }
            // Each of the 30 rounds sleeps 100 ms and advances the looper clock by 100 ms, about 3
            // s of real and 3 s of simulated time.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }

        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY at 1080 by 2400 makes the output size independent of
        // Robolectric's default display.
        int width = 1080, height = 2400;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Both output paths are relative to the working directory, and the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/screen.txt", "UTF-8")) {
            dump(root, "", out);
        }
    }

    /**
     * Returns the first host in child order, checking the view itself before its children, or null
     * when none exists.
     */
    private static ComposeHostView findHost(View view) {
        if (view instanceof ComposeHostView) {
            return (ComposeHostView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ComposeHostView host = findHost(group.getChildAt(i));
                if (host != null) {
                    return host;
                }
            }
        }
        return null;
    }

    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // A TextView shows its text in quotes. Other views show their content description, if any,
        // in brackets. Only one of the two appears on a line.
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        out.println(line);
        // The composed tree's lines come one indent level below the host, ahead of its child
        // views.
        if (view instanceof ComposeHostView) {
            for (String node : ((ComposeHostView) view).dumpTree().split("\n")) {
                out.println(indent + "  " + node);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
