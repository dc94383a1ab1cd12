package app.lanretix.vpn;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import unnamed.AndroidKeyStoreProvider;

/**
 * Puts the AndroidKeyStore stand-in provider in place in each Robolectric sandbox before the
 * manifest's application is created, as the platform has its provider before any app code runs.
 */
public class AndroidKeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
