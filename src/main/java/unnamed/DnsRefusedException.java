/*
 * A DoH server's refusal of this device's address (HTTP 403 or 410), which DnsForwarder.forward
 * answers by asking for a new server list instead of trying the other servers.
 */
package unnamed;

import java.io.IOException;

public final class DnsRefusedException extends IOException {
    public DnsRefusedException(String message) {
        super(message);
    }
}
