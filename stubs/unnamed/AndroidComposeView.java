/*
 * Stand-in for Compose ui's AndroidComposeView: a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class AndroidComposeView extends View {
    public AndroidComposeView(Context context) {
        super(context);
    }
}
