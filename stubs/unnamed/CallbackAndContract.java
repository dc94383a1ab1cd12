/*
 * Stand-in for androidx.activity.result.ActivityResultRegistry's CallbackAndContract: the live
 * callback of a key (a).
 */
package unnamed;

public class CallbackAndContract {
    public ActivityResultCallback a;

    public CallbackAndContract(ActivityResultCallback callback) {
        this.a = callback;
    }
}
