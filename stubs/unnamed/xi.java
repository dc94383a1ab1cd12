/*
 * Stand-in for androidx.compose.material3.ButtonElevation, kept as data: a is the elevation it
 * takes while hovered (the one DpAnimationRunner compares with).
 */
package unnamed;

public final class xi {
    public final float a;

    public xi(float a) {
        this.a = a;
    }
}
