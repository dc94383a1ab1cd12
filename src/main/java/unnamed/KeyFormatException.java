/*
 * Thrown by ShadowsocksUrl when an ss:// key can't be used; the message is meant for the user.
 */
package unnamed;

public final class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
