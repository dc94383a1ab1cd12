/*
 * Thrown by VlessLink when a vless:// or hysteria2:// link can't be used; the message is meant for the user.
 */
package unnamed;

public final class InvalidLinkException extends Exception {
    public InvalidLinkException(String message) {
        super(message);
    }
}
