/*
 * Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner.get: the lifecycle owner tagged on the
 * view or the nearest ancestor, or null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import app.lanretix.strongikev2.R;

public final class LifecycleUtils {
    public static Object findLifecycleOwner(View view) {
        View current = view;
        while (current != null) {
            Object owner = current.getTag(R.id.view_tree_lifecycle_owner);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
