/*
 * Stand-in for Compose ui's FocusProperties.canFocus as the CanFocusChecker (FocusState) implements
 * it: reset and read.
 */
package unnamed;

public interface FocusCapability {
    void reset();

    boolean getCanFocus();
}
