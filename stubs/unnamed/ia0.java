/*
 * Stand-in for Compose ui's HapticFeedback under its short name.
 */
package unnamed;

public interface ia0 {
    void performFeedback(int type);
}
