package app.lanretix.vpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import unnamed.ComposeHostView;

/**
 * What the tests that go through MainActivity share: the activity opened as the launcher opens it
 * (or with another intent), its ComposeHostView, waits that run the main looper on, and the
 * activity closed after each test.
 */
public abstract class ScreenTest {
    protected ActivityController<MainActivity> controller;
    protected ComposeHostView host;

    protected static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    protected void open() {
        open(launchIntent());
    }

    protected void open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        host = (ComposeHostView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Grants the permission the activity asked for last, as the user would; the permission is returned. */
    protected String grantRequestedPermission() {
        await("the permission request", () -> shadowOf(controller.get()).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        return request.requestedPermissions[0];
    }

    /** The next service started that matches wanted (others started before it are passed over); waits as await does. */
    protected Intent awaitStartedService(String what, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        await(what, () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && wanted.test(found[0]));
        return found[0];
    }

    protected void awaitText(String text) {
        await("\"" + text + "\"", () -> host.findNodeByText(text) != null);
    }

    /** Runs the main looper on, 50 ms at a time, until the condition holds; at most 10 s of real time. */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what + (host != null ? "\n" + host.dumpTree() : ""));
            }
            sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
