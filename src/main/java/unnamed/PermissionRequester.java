/*
 * Callback that does one of two jobs, chosen by variant, around the notification permission and a
 * feature toggle stored through FeatureSettings. It reads and writes a shared MutableValue that
 * holds a permission-related flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.Unit;

public final class PermissionRequester implements ValueCallback {
    // Selects which of the two callbacks this instance performs.
    public final byte variant;
    public final Context context;
    public final MutableValue permissionState;

    public PermissionRequester(Context context, MutableValue mutableValue, byte b) {
        this.variant = b;
        this.context = context;
        this.permissionState = mutableValue;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        MutableValue mutableValue = this.permissionState;
        Context context = this.context;
        switch (b) {
            // Variant 0 runs as an effect. It stores true only when POST_NOTIFICATIONS is granted
            // (the check returns 0) and the notification manager reports notifications as enabled.
            case 0:
                ((DisposableEffectScope) obj).getClass();
                context.getClass();
                mutableValue.setValue(Boolean.valueOf(PermissionUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED && new NotificationHelper(context).manager.areNotificationsEnabled()));
                return new EffectResult();
            // Any other variant takes a Boolean. false disables the feature. true enables it only
            // when FeatureSettings reports it permitted, and otherwise sets the shared value to
            // TRUE instead of enabling.
            default:
                if (!((Boolean) obj)) {
                    FeatureSettings.setEnabled(context, false);
                } else if (WifiPolicy.hasLocationPermission(context)) {
                    FeatureSettings.setEnabled(context, true);
                } else {
                    mutableValue.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
