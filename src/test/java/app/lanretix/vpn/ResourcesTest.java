/*
 * Checks through the Robolectric application that the app's package name, a format string and a
 * string array all resolve. Together these show that the manifest and resources were loaded.
 */
package app.lanretix.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.lanretix.strongikev2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources resolve through its manifest under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void formatStringsAndProductIdsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app.lanretix.strongikev2", context.getPackageName());
        // The format takes the IP address first and the country second.
        assertEquals("IP: 10.0.0.1 (Norway)",
                context.getString(R.string.home_status_ipFormat_full, "10.0.0.1", "Norway"));
        // assertArrayEquals also checks order, so the monthly product id must come first.
        assertArrayEquals(new String[]{"premium_monthly", "premium_yearly"},
                context.getResources().getStringArray(R.array.subscription_product_ids));
    }
}
