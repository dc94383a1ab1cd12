/*
 * Stand-in for androidx.activity.result.ActivityResultCallback.
 */
package unnamed;

public interface k2 {
    void a(Object result);
}
