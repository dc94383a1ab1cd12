/*
 * Stand-in for androidx.activity.result.ActivityResultRegistry, as VpnRetryTask reads it: request
 * codes to keys (a), launched keys (d), callbacks by key (e), parked results (f) and pending
 * results (g); a() delivers a result for a request code.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityResultRegistry {
    public final HashMap<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final HashMap<String, CallbackAndContract> e = new HashMap<>();
    public final HashMap<String, Object> f = new HashMap<>();
    public final HashMap<String, Object> g = new HashMap<>();

    /** Delivers the result of requestCode to its key's callback, or parks it when none is live. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        CallbackAndContract entry = e.get(key);
        if (entry == null || entry.a == null || !d.remove(key)) {
            g.remove(key);
            f.put(key, result);
        } else {
            entry.a.a(result);
        }
        return true;
    }
}
