/*
 * Reacts only to boot completion and to replacement of this app's own package, handing the context
 * to Finalizer.startOnBoot; every other action is ignored.
 */
package app.lanretix.vpn.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Finalizer;
import unnamed.SubscriptionComposablesKt;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (SubscriptionComposablesKt.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || SubscriptionComposablesKt.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            OnDemandService.refresh(context);
        }
    }
}
