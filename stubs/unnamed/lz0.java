/*
 * Stand-in for the per-dispatcher handler BackCallbackHandler.setEnabled updates (androidx.activity
 * / navigationevent): e is its own enabled flag, f sets whether it is on.
 */
package unnamed;

public class lz0 {
    public boolean e = true;
    public boolean enabled;

    public void f(boolean enabled) {
        this.enabled = enabled;
    }
}
