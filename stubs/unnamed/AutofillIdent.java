/*
 * Stand-in for the Compose host view (AndroidComposeView) the autofill notices name: a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class AutofillIdent extends View {
    public AutofillIdent(Context context) {
        super(context);
    }
}
