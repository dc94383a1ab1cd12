/*
 * Stand-in for Compose ui's AndroidComposeView under its short name: a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class z4 extends View {
    public z4(Context context) {
        super(context);
    }
}
