/*
 * Stand-in for AndroidGraphicsContext's ComponentCallbacks2, registered on the application while
 * the host view is attached; it keeps no layer cache, so trimming has nothing to drop.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ConfigurationCallbacks implements ComponentCallbacks2 {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
