/*
 * Stand-in for androidx.activity.result.ActivityResultRegistry's CallbackAndContract: the live
 * callback of a key (a).
 */
package unnamed;

public class q2 {
    public k2 a;

    public q2(k2 callback) {
        this.a = callback;
    }
}
