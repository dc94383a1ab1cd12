/*
 * Thrown by WireGuardConfig when the wireguard:// settings or the device key can't be used; the message is meant for the user.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
