/*
 * Stand-in for androidx.activity.ComponentActivity, the Activity that MainActivity extends. Only
 * the plain android.app.Activity is needed: MainActivity tags the decor view with itself as the
 * lifecycle, view-model-store and saved-state owner.
 */
package unnamed;

import android.app.Activity;

public class BaseComponentActivity extends Activity {
}
