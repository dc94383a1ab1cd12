/*
 * Stand-in for a Compose ui Android view (the one whose snapshot observer callback refreshes it
 * while it is attached to a window): m() is the refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class z71 extends View {
    public z71(Context context) {
        super(context);
    }

    /** The refresh the observer runs. */
    public void m() {
        invalidate();
    }
}
