/*
 * Stand-in for androidx.compose.material3.ButtonElevation, kept as data: a is the elevation it
 * takes while hovered (the one DpAnimationRunner compares with).
 */
package unnamed;

public final class ButtonElevation {
    public final float a;

    public ButtonElevation(float a) {
        this.a = a;
    }
}
