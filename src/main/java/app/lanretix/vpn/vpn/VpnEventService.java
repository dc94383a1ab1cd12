/*
 * Handles VPN event intents on API 33 and later. It logs their categories and extras, turns IKE
 * and network error events into an IKEv2 disconnect or a state refresh, and pauses Connect on
 * Demand when the VPN was deactivated. Every start, including a null intent or one on an older
 * release, ends with stopSelf and no restart.
 */
package app.lanretix.vpn.vpn;

import android.app.Service;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.Set;

import kotlinx.coroutines.Job;

import unnamed.CollectionJoins;
import unnamed.ExtraFormatter;
import unnamed.Ikev2VpnController;
import unnamed.SetConstants;
import unnamed.VpnController;

public final class VpnEventService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents and releases before API 33 skip all handling and go straight to stopSelf.
        if (intent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Set categories = intent.getCategories();
            // A missing category set becomes an empty set, so the contains checks below never see
            // null.
            if (categories == null) {
                categories = SetConstants.EMPTY_SET;
            }
            BaseBundle extras = intent.getExtras();
            Set<String> keySet;
            String str;
            if (extras != null && (keySet = extras.keySet()) != null) {
                str = CollectionJoins.joinToString(keySet, null, null, null, new ExtraFormatter(intent, (byte) 10), 31);
            } else {
                str = null;
            }
            Log.i("VpnEventService", "VPN event " + categories + ": " + str);
            if (categories.contains("android.net.category.EVENT_IKE_ERROR")
                    || categories.contains("android.net.category.EVENT_NETWORK_ERROR")) {
                // A missing error code reads as -1. For example, an IKE event with code 7 yields
                // "IKE error 7", and a network event without a code yields "Network error -1".
                int intExtra = intent.getIntExtra("android.net.extra.ERROR_CODE", -1);
                String kind = categories.contains("android.net.category.EVENT_IKE_ERROR") ? "IKE" : "Network";
                String errorMessage = new StringBuilder(kind).append(" error ").append(intExtra).toString();
                Log.w("Ikev2Controller", "IKEv2 error from the system: ".concat(errorMessage));
                // While connecting, the connect job is cancelled and the provisioned profile
                // stopped, with any failure ignored, before the error is reported. Otherwise only
                // the controller's state is refreshed.
                if (Ikev2VpnController.connecting) {
                    Job job = Ikev2VpnController.connectJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    try {
                        Ikev2VpnController.getVpnManager().stopProvisionedVpnProfile();
                    } catch (Throwable th) {
                    }
                    Ikev2VpnController.disconnectWithError(errorMessage, Ikev2VpnController.userInitiated);
                } else {
                    Ikev2VpnController.updateState();
                }
            }
            // Checked separately from the error categories, so one intent can both report an error
            // and pause on demand.
            if (categories.contains("android.net.category.EVENT_DEACTIVATED_BY_USER")) {
                Log.i("VpnController", "VPN turned off by Android or another VPN app; pausing Connect on Demand.");
                VpnController.setOnDemandPaused(true);
            }
        }
        stopSelf(startId);
        // 2 is START_NOT_STICKY: the service lives only for this one event and isn't recreated.
        return 2;
    }
}
