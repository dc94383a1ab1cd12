/*
 * Stand-in for androidx.activity.ComponentActivity, the Activity that MainActivity extends: the
 * plain android.app.Activity (MainActivity tags the decor view with itself as the lifecycle,
 * view-model-store and saved-state owner) with its ActivityResultRegistry, which hands activity
 * and permission results to the registered launchers (IntentLauncher) by request code, and its
 * OnBackPressedDispatcher, which hands a back press to the composed screen's back handler and
 * finishes the activity when there is none.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class BaseComponentActivity extends Activity {
    final SparseArray<IntentLauncher> launchers = new SparseArray<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliver(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IntentLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliver(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (!(content instanceof ComposeHostView) || !((ComposeHostView) content).dispatchBack()) {
            super.onBackPressed();
        }
    }
}
