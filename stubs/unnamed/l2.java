/*
 * Stand-in for androidx.activity.result.ActivityResult (result code and data) as the registry
 * hands it on; e is the value delivered to the callback.
 */
package unnamed;

import android.content.Intent;

public class l2 {
    public final int resultCode;
    public final Intent data;
    public Object e;

    public l2(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
        this.e = this;
    }
}
