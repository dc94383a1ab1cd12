/*
 * Stand-in for androidx.activity.result.ActivityResultLauncher as rememberLauncherForActivityResult
 * gets it from the ComponentActivity's ActivityResultRegistry, for the two contracts the app uses:
 * StartActivityForResult (launch(Intent); the result is the activity's resultCode) and
 * RequestPermission (launch(String permission); the result is whether it was granted). While
 * registered, the activity (BaseComponentActivity) hands it the result of its request code.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class IntentLauncher {
    public static final int START_ACTIVITY_FOR_RESULT = 0;
    public static final int REQUEST_PERMISSION = 1;
    private static final AtomicInteger NEXT_REQUEST_CODE = new AtomicInteger(0x4c00);

    public final BaseComponentActivity activity;
    public final int contract;
    public final int requestCode;
    private final Function1<Object, ?> onResult;

    public IntentLauncher(Context context, int contract, Function1<Object, ?> onResult) {
        Context current = context;
        while (!(current instanceof BaseComponentActivity) && current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (!(current instanceof BaseComponentActivity)) {
            throw new IllegalStateException("Launcher has no ComponentActivity to register with");
        }
        this.activity = (BaseComponentActivity) current;
        this.contract = contract;
        this.requestCode = NEXT_REQUEST_CODE.getAndIncrement() & 0xffff;
        this.onResult = onResult;
    }

    /** Starts the request: the intent for StartActivityForResult, the permission for RequestPermission. */
    public void launch(Object input) {
        if (contract == REQUEST_PERMISSION) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        } else {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }

    public void register() {
        activity.launchers.put(requestCode, this);
    }

    public void unregister() {
        activity.launchers.remove(requestCode);
    }

    /** The parsed result: an Integer resultCode, or a Boolean granted. */
    void deliver(Object result) {
        onResult.invoke(result);
    }
}
