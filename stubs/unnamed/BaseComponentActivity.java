/*
 * Stand-in for androidx.activity.ComponentActivity, the Activity that MainActivity extends: the
 * plain android.app.Activity (MainActivity tags the decor view with itself as the lifecycle,
 * view-model-store and saved-state owner) with its ActivityResultRegistry, which hands activity
 * and permission results to the registered launchers (IntentLauncher) by request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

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
}
