/*
 * Stand-in for androidx.activity.result.ActivityResult (result code and data) as the registry
 * hands it on; e is the value delivered to the callback.
 */
package unnamed;

import android.content.Intent;

public class ActivityResult {
    public final int resultCode;
    public final Intent data;
    public Object e;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
        this.e = this;
    }
}
