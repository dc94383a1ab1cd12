/*
 * Foreground service that watches internet-capable, non-VPN networks and decides whether the VPN
 * should be connected or disconnected on demand. onCreate enters the foreground, registers a
 * network callback and launches three long-running coroutines on one scope. Each onStartCommand
 * refreshes the notification and relaunches the check coroutine through restartChecks.
 * checkConnection applies the trusted Wi-Fi and on-demand rules against the two per-network maps.
 * The static instance points at the live service between onCreate and onDestroy, and onDestroy
 * unregisters the callback and cancels the scope.
 */
package app.lanretix.vpn.vpn;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.lanretix.strongikev2.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import unnamed.ConnectionStatus;
import unnamed.DeviceNameSanitizer;
import unnamed.Finalizer;
import unnamed.HeaderMaps;
import unnamed.IoDispatcher;
import unnamed.Ikev2VpnController;
import unnamed.NotificationHelper;
import unnamed.OnDemandNetworkCallback;
import unnamed.OnDemandNetworkCallback31;
import unnamed.PermissionUtils;
import unnamed.ProfileStore;
import unnamed.ProtocolSwitchMap;
import unnamed.ResultChecks;
import unnamed.ServiceCoroutine;
import unnamed.SubscriptionComposablesKt;
import unnamed.VpnController;
import unnamed.VpnProtocol;
import unnamed.WifiNotifier;
import unnamed.WifiPolicy;

public final class OnDemandService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this object, so an older
     * instance's teardown cannot wipe a newer one.
     */
    public static volatile OnDemandService instance;
    /**
     * The coroutine launched by restartChecks, kept so the previous one can be cancelled before a
     * new one starts.
     */
    public Job checkJob;
    public OnDemandNetworkCallback networkCallback;
    public int retryCount;
    /**
     * Latest start id from onStartCommand; checkConnection passes it to stopSelf, which stops the
     * service only if no later start has arrived.
     */
    public volatile int startId;
    public final CoroutineScope scope;
    /**
     * True when the current foreground start included the location type; updateNotification reads
     * it to avoid a needless restart and rewrites it after each restart.
     */
    public boolean locationForeground;
    /**
     * Insertion-ordered map from Network to its NetworkCapabilities; a value may be null, which
     * checkConnection treats as capabilities not yet known.
     */
    public final LinkedHashMap capabilitiesByNetwork;
    /**
     * Wi-Fi names by Network, consulted before falling back to WifiPolicy.wifiNameOf.
     */
    public final LinkedHashMap wifiNameByNetwork;

    public OnDemandService() {
        CompletableJob coroutineContext = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(IoDispatcher.INSTANCE));
        capabilitiesByNetwork = new LinkedHashMap();
        wifiNameByNetwork = new LinkedHashMap();
    }

    /**
     * Starts this service in the foreground while Connect on Demand is active, and stops it
     * otherwise. Called whenever the on-demand setting or the protocol changes, and at app start.
     */
    public static void refresh(Context context) {
        Intent intent = new Intent(context, OnDemandService.class);
        if (VpnController.isOnDemandActive()) {
            context.startForegroundService(intent);
        } else {
            context.stopService(intent);
        }
    }

    public final void checkConnection() {
        if (!VpnController.isOnDemandActive()) {
            stopSelf(this.startId);
            return;
        }
        // With no tracked networks there is nothing to judge yet, so the VPN is left as it is.
        if (this.capabilitiesByNetwork.isEmpty()) {
            return;
        }
        String str;
        resolve: {
            // A name is resolved only when the Wi-Fi flag is on. The loop picks the first network,
            // in insertion order, whose capabilities have the Wi-Fi transport.
            if (((Boolean) WifiPolicy.wifiFlags.getValue()).booleanValue()) {
                LinkedHashMap networks = this.capabilitiesByNetwork;
                Iterator it = networks.entrySet().iterator();
                Object next;
                NetworkCapabilities networkCapabilities;
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    networkCapabilities = (NetworkCapabilities) ((Map.Entry) next).getValue();
                } while (networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                Map.Entry entry = (Map.Entry) next;
                lookup: {
                    if (entry == null) {
                        // Without a Wi-Fi network, the name is only looked up while some network's capabilities are still unknown.
                        Iterable values = networks.values();
                        if ((values instanceof Collection) && ((Collection) values).isEmpty()) {
                            break lookup;
                        }
                        Iterator it2 = values.iterator();
                        do {
                            if (!it2.hasNext()) {
                                break lookup;
                            }
                        } while (((NetworkCapabilities) it2.next()) != null);
                    }
                    if (entry != null) {
                        Network network = (Network) entry.getKey();
                        if (network != null) {
                            // A cached name wins. Without one, the name comes from wifiNameOf,
                            // which gets null capabilities when no Wi-Fi entry was found but some
                            // capabilities are still unknown.
                            str = (String) this.wifiNameByNetwork.get(network);
                            if (str != null) {
                                break resolve;
                            }
                        }
                    }
                    str = WifiPolicy.wifiNameOf(this, entry != null ? (NetworkCapabilities) entry.getValue() : null);
                    break resolve;
                }
            }
            // Reached when the flag is off, or when no Wi-Fi network exists and every network's
            // capabilities are known.
            str = null;
        }
        if (((Boolean) WifiPolicy.wifiFlags.getValue()).booleanValue() && str == null) {
            Log.i("OnDemandService", "Wi-Fi name not available; treating the network as untrusted.");
        }
        // Example: trusted list ["Home"] and network A with Wi-Fi capabilities cached as "Home".
        // The condition holds, and if Finalizer.isTrustedWifi() also returns true the VPN is
        // disconnected. If it returns false, the method ends without connecting, since the connect
        // path sits in the else branch.
        if (((Boolean) WifiNotifier.trustedWifiEnabled.getValue()).booleanValue() && str != null && ((List) WifiNotifier.trustedSsids.getValue()).contains(str)) {
            if (Finalizer.isTrustedWifi()) {
                Log.i("OnDemandService", "On a trusted Wi-Fi network; disconnecting.");
                VpnController vpnController = VpnController.INSTANCE;
                VpnController.disconnect();
                return;
            }
        } else {
            // A connection is attempted only when on demand is active, the status is DISCONNECTED
            // and no IKEv2 session is pending.
            if (VpnController.isOnDemandActive() && VpnController.getStatus().getValue() == ConnectionStatus.DISCONNECTED && Ikev2VpnController.pendingSessions.isEmpty()) {
                VpnProtocol protocol = (VpnProtocol) VpnController.protocolState.getValue();
                switch (ProtocolSwitchMap.protocolCases[protocol.ordinal()]) {
                    // This protocol needs a non-blank SERVER_KEY in the store; an uninitialized
                    // store throws rather than returning.
                    case 3: {
                        SharedPreferences store = HeaderMaps.store;
                        if (store == null) {
                            SubscriptionComposablesKt.throwUninitializedProperty("store");
                            throw null;
                        }
                        String string = store.getString("SERVER_KEY", null);
                        if (string != null && !DeviceNameSanitizer.isBlank(string)) {
                            break;
                        }
                        return;
                    }
                    // Other protocols need a selected profile and VPN consent already granted;
                    // VpnService.prepare returns null only when no consent dialog is needed.
                    default:
                        if (ProfileStore.getSelectedProfile() != null) {
                            Context context = VpnController.app;
                            if (context == null) {
                                SubscriptionComposablesKt.throwUninitializedProperty("app");
                                throw null;
                            }
                            if (VpnService.prepare(context) == null) {
                                break;
                            }
                            return;
                        }
                        return;
                }
                // Reached only through the break in either case, after its requirement has been
                // met.
                Log.i("OnDemandService", "Connecting on demand.");
                VpnController.autoStartVpn();
                return;
            }
        }
    }

    /**
     * Cancelling first keeps at most one check coroutine from this method alive. ServiceCoroutine
     * variant 3 is relaunched on every start command.
     */
    public final void restartChecks() {
        Job job = this.checkJob;
        if (job != null) {
            job.cancel(null);
        }
        ServiceCoroutine coroutine = new ServiceCoroutine(this, null, (byte) 3);
        this.checkJob = SubscriptionComposablesKt.launch(this.scope, null, coroutine, 3);
    }

    public final void updateNotification() {
        VpnController vpnController = VpnController.INSTANCE;
        Notification buildNotification;
        // The title and body reflect whether on demand is active; otherwise the trusted Wi-Fi text
        // is shown.
        if (VpnController.isOnDemandActive()) {
            String string = getString(R.string.notification_onDemand_title);
            buildNotification = Finalizer.buildNotification(this, string, getString(R.string.notification_onDemand_body));
        } else {
            String string = getString(R.string.notification_trustedWifi_title);
            buildNotification = Finalizer.buildNotification(this, string, getString(R.string.notification_trustedWifi_body));
        }
        boolean started = false;
        // Below API 34 the service enters the foreground with type 0, and the location handling is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(2, buildNotification, 0);
            return;
        }
        // The location type is requested only when the Wi-Fi flag is on and location permission is
        // held.
        boolean locationAllowed = ((Boolean) WifiPolicy.wifiFlags.getValue()).booleanValue() && WifiPolicy.hasLocationPermission(this);
        // Already in the foreground with location and still allowed: re-posting under the same id
        // 2 replaces the shown notification without restarting the foreground. When notifications
        // can't be posted, the old text stays.
        if (this.locationForeground && locationAllowed) {
            if (PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED && new NotificationHelper(this).manager.areNotificationsEnabled()) {
                new NotificationHelper(this).notify(2, buildNotification);
                return;
            }
        } else {
            // Tries the type with the location bit first (1073741832 is 1073741824 plus 8, the
            // location service type). A failure is logged, locationForeground becomes false and
            // the fallback start runs. This branch also drops the location type when permission is
            // lost while locationForeground was true.
            if (locationAllowed) {
                Object result;
                try {
                    startForeground(2, buildNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                Throwable error = ResultChecks.exceptionOrNull(result);
                if (error != null) {
                    Log.w("OnDemandService", "Couldn't start with location; Wi-Fi names may be hidden.", error);
                }
                if (!(result instanceof Result.Failure)) {
                    started = true;
                }
            }
            this.locationForeground = started;
            if (!started) {
                startForeground(2, buildNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        OnDemandNetworkCallback onDemandNetworkCallback;
        super.onCreate();
        instance = this;
        // The service enters the foreground before the callback or the coroutines can trigger any
        // check.
        updateNotification();
        // Only networks with the internet and not-VPN capabilities are reported, so the VPN's own
        // network is not delivered to the callback.
        NetworkRequest build = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            onDemandNetworkCallback = new OnDemandNetworkCallback31(this, 0);
        } else {
            onDemandNetworkCallback = new OnDemandNetworkCallback(this);
        }
        getSystemService(ConnectivityManager.class).registerNetworkCallback(build, onDemandNetworkCallback);
        // Kept so onDestroy can unregister it.
        this.networkCallback = onDemandNetworkCallback;
        // The three coroutine variants run on the service scope. Their jobs aren't stored; they
        // end when onDestroy cancels the scope.
        SubscriptionComposablesKt.launch(this.scope, null, new ServiceCoroutine(this, null, (byte) 0), 3);
        SubscriptionComposablesKt.launch(this.scope, null, new ServiceCoroutine(this, null, (byte) 1), 3);
        SubscriptionComposablesKt.launch(this.scope, null, new ServiceCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        OnDemandNetworkCallback onDemandNetworkCallback = this.networkCallback;
        if (onDemandNetworkCallback != null) {
            // Unregister failures are swallowed, so teardown always reaches the scope cancel and
            // super.onDestroy.
            try {
                getSystemService(ConnectivityManager.class).unregisterNetworkCallback(onDemandNetworkCallback);
            } catch (Throwable th) {
            }
        }
        // Cancelling the scope also stops checkJob and the three coroutines from onCreate.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        // The notification is refreshed even on the stopping path, so the foreground start happens
        // before stopSelf.
        updateNotification();
        if (!VpnController.isOnDemandActive()) {
            stopSelf(startId);
            // 2 is START_NOT_STICKY, so a disabled service isn't recreated. The 1 below is
            // START_STICKY, so the system restarts an enabled service after killing it.
            return 2;
        }
        restartChecks();
        return 1;
    }
}
