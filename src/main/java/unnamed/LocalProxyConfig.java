/*
 * The engine's local HTTP proxy (an authenticated inbound on 127.0.0.1), as DalnoRoService asks
 * for it in the engine config: a fresh user name and password and a free port per tunnel. The
 * watchdog (VpnRetryTask job 0) probes the tunnel through it.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.SecureRandom;

public final class LocalProxyConfig {
    public final String username;
    public final String password;
    public final int port;

    public LocalProxyConfig(String username, String password, int port) {
        this.username = username;
        this.password = password;
        this.port = port;
    }

    /** Random credentials and a port that is free on the loopback interface right now. */
    public static LocalProxyConfig create() throws IOException {
        SecureRandom random = new SecureRandom();
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        return new LocalProxyConfig("u" + Long.toHexString(random.nextLong()), Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()), port);
    }
}
