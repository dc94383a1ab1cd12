package app.lanretix.vpn;

import backend.BackendServer;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import unnamed.AndroidKeyStoreProvider;
import unnamed.TunnelDevice;

/**
 * Puts the platform stand-ins in place in each Robolectric sandbox before the manifest's
 * application is created, as the platform has them before any app code runs: the AndroidKeyStore
 * provider, and the tunnel device behind VpnService (Robolectric resets its services after every
 * test, so this runs before each one); and the stand-in backend is up, as the app's servers are.
 */
public class PlatformStandInsPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        BackendServer.start();
        AndroidKeyStoreProvider.install();
        try {
            TunnelDevice.install();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
