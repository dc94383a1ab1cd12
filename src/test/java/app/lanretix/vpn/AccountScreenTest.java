/*
 * Robolectric tests that drive the app through the host and helpers inherited from ScreenTest,
 * while BackendServer's static calls set up and inspect the backend: subscriptions, e-mail and TV
 * codes, devices and the device limit. Each step waits for a text before acting on it, then checks
 * what is shown along with the backend's and SubscriptionManager's state. The device limit one
 * test lowers is put back after every test.
 */
package app.lanretix.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SubscriptionManager;

/**
 * The account screen from the home, signing in by the e-mail code and by a TV login code,
 * the devices, sign-out, and the subscription state following the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest extends ScreenTest {
    /**
     * Signed out, this server is listed with " (Premium)" appended; an active subscription shows
     * the bare name, which is how the tests tell it was unlocked.
     */
    private static final String PREMIUM_SERVER = "United States, New York";

    @After
    public void tearDown() {
        // Restores the limit that the device-limit test lowers to 1; the other tests expect
        // "Devices (n of 3)".
        BackendServer.setDeviceLimit(3);
    }

    @Test
    public void signInByCodeRemoveAnotherDeviceAndSignOut() {
        String email = "screen@example.org";
        // The 30L keeps the product in long: 30 × 86,400,000 = 2,592,000,000 ms, which would
        // overflow an int.
        BackendServer.setSubscription(email, System.currentTimeMillis() + 30L * 86_400_000L, "premium_yearly");
        String code = BackendServer.requestEmailCode(email);
        open();
        awaitText(PREMIUM_SERVER + " (Premium)");
        // Picks a code sure to differ from the real one ("111111" only when the real one is
        // "000000"), so the backend answers invalid_code.
        signIn(email, code.equals("000000") ? "111111" : "000000");
        awaitText("invalid_code");
        signIn(email, code);
        awaitText("Devices (1 of 3)");
        awaitText("Plan: premium_yearly until ");
        assertTrue(host.texts().contains(email));

        // Another phone joins; the list is loaded again when the screen is opened again.
        BackendServer.addDevice(email, "Pixel 8");
        tap("Back");
        await("the premium server unlocked", () -> host.texts().contains(PREMIUM_SERVER));
        tap("Account");
        awaitText("Devices (2 of 3)");
        tap("Remove");
        awaitText("cannot_remove_current");
        // Clicks the second child of the parent of the "Pixel 8" node; the count falling back to 1
        // confirms that device was removed.
        assertTrue(host.findNodeByText("Pixel 8").parent.children.get(1).click());
        awaitText("Devices (1 of 3)");
        assertEquals(1, BackendServer.devices(email).size());

        tap("Sign out");
        awaitText("Sign in on TV");
        tap("Back");
        awaitText(PREMIUM_SERVER + " (Premium)");
        assertFalse(SubscriptionManager.INSTANCE.isSubscribed().getValue());
    }

    @Test
    public void tvLoginSignsInOnceApproved() {
        open();
        tap("Account");
        tap("Sign in on TV");
        awaitText("TV code: ");
        String code = BackendServer.pendingTvCode();
        assertTrue(host.texts().contains("TV code: " + code));
        assertTrue(BackendServer.approveTvLogin(code, "tv-screen@example.org"));
        awaitText("tv-screen@example.org");
        awaitText("Devices (1 of 3)");
    }

    @Test
    public void deviceLimitSignOutShowsTheReasonAndEndsTheSubscription() {
        String email = "limit@example.org";
        BackendServer.setSubscription(email, System.currentTimeMillis() + 30L * 86_400_000L, "premium_monthly");
        open();
        signIn(email, BackendServer.requestEmailCode(email));
        awaitText("Plan: premium_monthly until ");
        assertTrue(SubscriptionManager.INSTANCE.isSubscribed().getValue());
        // With the limit at 1, adding a second device puts the account over it, and Refresh should
        // then sign out with reason device_limit.
        BackendServer.setDeviceLimit(1);
        BackendServer.addDevice(email, "Pixel 8");
        tap("Refresh");
        awaitText("Signed out: device_limit");
        assertFalse(SubscriptionManager.INSTANCE.isSubscribed().getValue());
    }

    private void signIn(String email, String code) {
        // Opens the account screen only when the sign-in form isn't already shown, so a retry
        // after invalid_code stays on the same form.
        if (host.findNodeByText("Sign in") == null) {
            tap("Account");
        }
        assertTrue(host.typeInto("E-mail", email));
        assertTrue(host.typeInto("Code", code));
        tap("Sign in");
    }

    private void tap(String text) {
        awaitText(text);
        assertTrue(host.performClick(text));
        // Idling the main looper runs the work the click posted before the next step looks for
        // text.
        shadowOf(getMainLooper()).idle();
    }

}
