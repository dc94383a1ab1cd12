/*
 * Stand-in for Compose ui's HapticFeedback.
 */
package unnamed;

public interface HapticFeedback {
    void performFeedback(int type);
}
