/*
 * Initializes the app's shared singletons at process start in a fixed order. Preference stores and
 * file paths come first, then split-tunnel, home-mode and trusted-Wi-Fi state restored from the
 * "settings" preferences. After that come the combined VPN status flows, the account state, the
 * billing client, the notification channels and the background tasks. Each component gets its
 * Context or SharedPreferences through a static field before any task is launched on its scope.
 * Each nested block rechecks HeaderMaps.store and throws IllegalStateException if it is null.
 * Every failure, including malformed stored JSON, leaves onCreate unwrapped.
 */
package app.lanretix.vpn;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.data.OpenWifiReceiver;
import app.lanretix.vpn.vpn.OnDemandService;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;

import org.json.JSONArray;

import unnamed.AccountRepository;
import unnamed.AccountRepository.AccountState;
import unnamed.AcknowledgeListener;
import unnamed.AppServices;
import unnamed.BackgroundWork;
import unnamed.CollectionUtils;
import unnamed.CombineTransform;
import unnamed.ConnectionStatus;
import unnamed.ContextSuspendAction;
import unnamed.ContextSuspendTask;
import unnamed.DefaultConfig;
import unnamed.DnsOverHttpsHosts;
import unnamed.DnsRepository;
import unnamed.EmptyLists;
import unnamed.EmptySets;
import unnamed.HeaderMaps;
import unnamed.Ikev2VpnController;
import unnamed.MiscUtils;
import unnamed.ServerListCache;
import unnamed.SplitTunnel;
import unnamed.StringUtils;
import unnamed.SubscriptionComposablesKt;
import unnamed.SubscriptionManager;
import unnamed.SuspendAction;
import unnamed.SuspendStep;
import unnamed.SuspendTask;
import unnamed.VpnController;
import unnamed.VpnNetworkCallback;
import unnamed.VpnProtocol;
import unnamed.WifiNotifier;

public class LanretixApp extends Application {
    @Override
    public final void onCreate() {
        try {
            super.onCreate();

            // HeaderMaps.store must be assigned here, before any read below. Every later settings
            // lookup goes through this shared field rather than the local b.
            SharedPreferences b = getSharedPreferences("settings", Context.MODE_PRIVATE);
            HeaderMaps.store = b;
            AppServices.prefs = getSharedPreferences("secure", Context.MODE_PRIVATE);

            // AppServices.cacheDir holds a file, not a directory: server_list.json inside the
            // cache directory.
            AppServices.cacheFile = new File(getCacheDir(), "server_list.json");

            // Kept under the files directory rather than cache, so the system does not remove it
            // when it reclaims cache space.
            DnsRepository.cacheFile = new File(getFilesDir(), "dns_list.json");

            // Drop the previous cache format and point at the current one.
            File cacheDir = getCacheDir();
            // delete() returns false when the file is already gone and the result is ignored, so
            // repeating this on every start changes nothing after the first time.
            new File(cacheDir, "server_list_cache_v5.json").delete();
            ServerListCache.cacheFile = new File(getCacheDir(), "server_list_cache_v6.json");
            // Launched only after cacheFile has been assigned on the line above.
            SubscriptionComposablesKt.launch(ServerListCache.scope, null, new SuspendTask(2, null, (byte) 5), 3);

            SplitTunnel.context = getApplicationContext();
            // input is the loop index for the trusted-SSID array further down. It starts at 0 and
            // is used nowhere else.
            int input = 0;
            SharedPreferences b2 = HeaderMaps.store;
            // When store is null, this whole branch is skipped and the outermost throw at the end
            // of the try block runs instead.
            if (b2 != null) {
                // Excluded apps are stored as a JSON array string, and a missing key leaves the
                // empty set. Example: ["a","b"] becomes a two-element list, which is then passed
                // to CollectionUtils.toSet.
                String json = b2.getString("SplitTunnel.excludedApps", null);
                Set excludedApps = EmptySets.INSTANCE;
                if (json != null) {
                    JSONArray arr = new JSONArray(json);
                    int count = arr.length();
                    ArrayList list2 = new ArrayList(count);
                    int i = 0;
                    while (i < count) {
                        list2.add(arr.getString(i));
                        i++;
                    }
                    excludedApps = CollectionUtils.toSet(list2);
                }
                // The state is published even when it is empty, so it always holds what was loaded
                // from settings.
                SplitTunnel.excludedApps.setValue(excludedApps);

                MutableStateFlow mutableStateFlow = SplitTunnel.excludeAndroidAuto;
                SharedPreferences b3 = HeaderMaps.store;
                if (b3 != null) {
                    // Defaults to true, so with no saved choice Android Auto is excluded.
                    Boolean value = b3.getBoolean("SplitTunnel.excludeAndroidAuto", true);
                    mutableStateFlow.setValue(value);

                    MutableStateFlow mutableStateFlow3 = DnsOverHttpsHosts.defaultFlag;
                    SharedPreferences b4 = HeaderMaps.store;
                    if (b4 != null) {
                        // Home mode stays off unless it was saved as enabled.
                        Boolean value2 = b4.getBoolean("HomeMode.enabled", false);
                        mutableStateFlow3.setValue(value2);

                        MutableStateFlow mutableStateFlow4 = WifiNotifier.trustedWifiEnabled;
                        SharedPreferences b5 = HeaderMaps.store;
                        if (b5 != null) {
                            Boolean value3 = b5.getBoolean("isTrustedWifiEnabled", false);
                            mutableStateFlow4.setValue(value3);

                            SharedPreferences b6 = HeaderMaps.store;
                            if (b6 != null) {
                                // Unlike the excluded apps, SSIDs stay in an ArrayList, which
                                // keeps their stored order and duplicates. A missing key publishes
                                // EmptyLists.INSTANCE.
                                String json2 = b6.getString("TrustedWifiSSIDs", null);
                                Object list3 = EmptyLists.INSTANCE;
                                if (json2 != null) {
                                    JSONArray arr2 = new JSONArray(json2);
                                    int count2 = arr2.length();
                                    ArrayList list4 = new ArrayList(count2);
                                    while (input < count2) {
                                        list4.add(arr2.getString(input));
                                        input++;
                                    }
                                    list3 = list4;
                                }
                                WifiNotifier.trustedSsids.setValue(list3);

                                VpnController.app = getApplicationContext();

                                MutableStateFlow mutableStateFlow6 = VpnController.protocolStore;
                                VpnProtocol.Companion protocols = VpnProtocol.Companion;
                                SharedPreferences b1 = HeaderMaps.store;
                                if (b1 == null) {
                                    SubscriptionComposablesKt.throwUninitializedProperty("store");
                                    throw new IllegalStateException("lateinit property store has not been initialized");
                                }
                                // fromName receives null when nothing is saved. Whenever it
                                // returns null, IKEV2 is used. Example: no "ActiveVPNProtocol" key
                                // gives IKEV2 as the active protocol.
                                VpnProtocol savedProtocol = protocols.fromName(b1.getString("ActiveVPNProtocol", null));
                                mutableStateFlow6.setValue(savedProtocol == null ? VpnProtocol.IKEV2 : savedProtocol);

                                // Combine the selected protocol with the state of each backend.
                                CombineTransform statusTransform = new CombineTransform(4, null, (byte) 0);
                                // activeProtocol is the first source, so the transform sees the
                                // chosen protocol next to both backends' status. stateIn starts
                                // the result as DISCONNECTED until the combined flow emits, and
                                // runs it in VpnController.scope.
                                Flow[] statusSources = {
                                        mutableStateFlow6,
                                        DefaultConfig.status,
                                        Ikev2VpnController.stateFlowReadOnly
                                };
                                CoroutineScope vpnScope = VpnController.scope;
                                SharingStarted strategy = SharingStarted.Companion.getEagerly();
                                VpnController.status = FlowKt.stateIn(FlowKt.combine(statusSources[0], statusSources[1], statusSources[2], statusTransform),
                                        vpnScope, strategy, ConnectionStatus.DISCONNECTED);
                                // Details use the same source order and scope but a different
                                // transform, and they start as null rather than as a status.
                                CombineTransform detailsTransform = new CombineTransform(4, null, (byte) 1);
                                Flow[] detailsSources = {
                                        mutableStateFlow6,
                                        DefaultConfig.details,
                                        Ikev2VpnController.connectedSinceReadOnly
                                };
                                VpnController.statusOverride = FlowKt.stateIn(FlowKt.combine(detailsSources[0], detailsSources[1], detailsSources[2], detailsTransform),
                                        vpnScope, strategy, null);

                                // Must be set before the callback registration below, whose else
                                // branch throws if this field is still null.
                                Ikev2VpnController.appContext = getApplicationContext();

                                ConnectivityManager.NetworkCallback callback = new VpnNetworkCallback((byte) 0);

                                // VPN transport; NOT_VPN is removed so VPN networks match.
                                NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_VPN).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();

                                // Registration goes through this static field. Nothing here ever
                                // unregisters the callback, so it stays active for the whole
                                // process.
                                Context context = Ikev2VpnController.appContext;
                                if (context != null) {
                                    ConnectivityManager service = context.getSystemService(ConnectivityManager.class);
                                    service.registerNetworkCallback(request, callback);
                                } else {
                                    SubscriptionComposablesKt.throwUninitializedProperty("app");
                                    throw new IllegalStateException("lateinit property app has not been initialized");
                                }

                                SubscriptionComposablesKt.launch(Ikev2VpnController.scope, null, new SuspendAction(2, null, (byte) 2), 3);

                                // The account section fills appContext and prefs first, because
                                // every read below goes through AccountRepository.prefs.
                                AccountRepository.context = getApplicationContext();
                                SharedPreferences prefs = getSharedPreferences("lanretix_account", Context.MODE_PRIVATE);
                                AccountRepository.prefs = prefs;

                                // The token is read through AppServices.tagFifteen, not from the
                                // lanretix_account prefs. hasToken is true for any non-null value,
                                // including an empty string.
                                String tokenVal = AppServices.kind15.readSecure("lanretix.account.token");
                                AccountRepository.token = tokenVal;
                                boolean hasToken = tokenVal != null;

                                SharedPreferences p1 = AccountRepository.prefs;
                                if (p1 == null) {
                                    SubscriptionComposablesKt.throwUninitializedProperty("prefs");
                                    throw new IllegalStateException("lateinit property prefs has not been initialized");
                                }
                                String lastEmail = p1.getString("email", null);

                                boolean isPrem;
                                // premium is read only when a token exists. Without one, the
                                // account counts as non-premium even if a premium flag is still
                                // stored.
                                if (AccountRepository.token != null) {
                                    SharedPreferences p5 = AccountRepository.prefs;
                                    if (p5 != null) {
                                        isPrem = p5.getBoolean("premium", false);
                                    } else {
                                        SubscriptionComposablesKt.throwUninitializedProperty("prefs");
                                        throw new IllegalStateException("lateinit property prefs has not been initialized");
                                    }
                                } else {
                                    isPrem = false;
                                }

                                SharedPreferences p2 = AccountRepository.prefs;
                                if (p2 == null) {
                                    SubscriptionComposablesKt.throwUninitializedProperty("prefs");
                                    throw new IllegalStateException("lateinit property prefs has not been initialized");
                                }
                                // Defaults: validUntil is 0 and planId is null when nothing was
                                // ever stored.
                                long validUntil = p2.getLong("validUntil", 0L);

                                SharedPreferences p3 = AccountRepository.prefs;
                                if (p3 == null) {
                                    SubscriptionComposablesKt.throwUninitializedProperty("prefs");
                                    throw new IllegalStateException("lateinit property prefs has not been initialized");
                                }
                                String planId = p3.getString("plan", null);

                                // The state is assembled from the five values read above and
                                // published before the account task is launched, so that task
                                // starts with it already set.
                                AccountState accountState = new AccountState(hasToken, lastEmail, isPrem, validUntil, planId, null);
                                AccountRepository.state.setValue(accountState);

                                SubscriptionComposablesKt.launch(AccountRepository.scope, null, new SuspendTask(2, null, (byte) 0), 3);

                                // Trimmed, non-empty subscription product ids from resources.
                                String[] productIdArray = getResources().getStringArray(R.array.subscription_product_ids);
                                // Ids are trimmed in one pass and blanks are dropped in a second.
                                // Example: [" a ", " ", "b"] trims to ["a", "", "b"] and keeps
                                // ["a", "b"].
                                ArrayList trimmedIds = new ArrayList<>(productIdArray.length);
                                for (String productId : productIdArray) {
                                    trimmedIds.add(StringUtils.trim(productId).toString());
                                }
                                ArrayList productIds = new ArrayList<>();
                                int idCount = trimmedIds.size();
                                int idIndex = 0;
                                while (idIndex < idCount) {
                                    Object candidate = trimmedIds.get(idIndex);
                                    idIndex++;
                                    if (((String) candidate).length() > 0) {
                                        productIds.add(candidate);
                                    }
                                }
                                SubscriptionManager.productIds = productIds;
                                String bestValueId = getString(R.string.subscription_best_value_product_id);
                                // The best-value id is trimmed but not checked for emptiness or
                                // against productIds.
                                SubscriptionManager.bestValueProductId = StringUtils.trim(bestValueId).toString();

                                BillingClient.Builder settings = BillingClient.newBuilder(getApplicationContext());

                                settings.setListener(new AcknowledgeListener((byte) 2));

                                settings.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());

                                // Billing client setup; startup stops here if the builder is incomplete.
                                BillingClient client = settings.build();
                                SubscriptionManager.client = client;

                                // Reached only after SubscriptionManager.client is assigned.
                                SubscriptionComposablesKt.launch(SubscriptionManager.scope, null, new SuspendTask(2, null, (byte) 6), 3);

                                // Creating a channel whose id already exists only updates its name
                                // and keeps the user's settings for it, so repeating this on every
                                // start is harmless.
                                NotificationManager service2 = getSystemService(NotificationManager.class);
                                String statusName = getString(R.string.notification_channel_status);
                                NotificationChannel chanStatus = new NotificationChannel("vpn_status", statusName, NotificationManager.IMPORTANCE_LOW);
                                chanStatus.setShowBadge(false);
                                service2.createNotificationChannel(chanStatus);

                                String alertsName = getString(R.string.notification_channel_events);
                                NotificationChannel chanAlerts = new NotificationChannel("vpn_alerts", alertsName, NotificationManager.IMPORTANCE_HIGH);
                                service2.createNotificationChannel(chanAlerts);

                                // Only vpn_status and vpn_alerts are created here. Deleting
                                // vpn_events again after it is gone changes nothing.
                                service2.deleteNotificationChannel("vpn_events");

                                SubscriptionComposablesKt.launch(ServerListCache.scope, null, new SuspendStep(2, null, (byte) 4), 3);

                                // OnDemandService.refresh receives the Application itself rather
                                // than getApplicationContext().
                                OnDemandService.refresh(this);

                                Context context3 = getApplicationContext();
                                // A new scope built from a SupervisorJob plus
                                // Dispatchers.getDefault(). It is stored in no field, so it is
                                // reachable only from the task launched on it.
                                Job job = SupervisorKt.SupervisorJob(null);
                                CoroutineContext dispatcher = job.plus(Dispatchers.getDefault());
                                SubscriptionComposablesKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher),
                                        null, new ContextSuspendTask(context3, null, (byte) 1), 3);

                                // Renewal scheduling receives the Application as its context.
                                MiscUtils.scheduleRenewal(this);

                                // Deliver Wi-Fi network changes to OpenWifiReceiver through a broadcast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    ConnectivityManager connService = getSystemService(ConnectivityManager.class);
                                    if (connService != null) {
                                        Intent intent = new Intent(this, OpenWifiReceiver.class);
                                        // Request code 7 together with this explicit intent
                                        // identifies the PendingIntent. A later getBroadcast with
                                        // the same values resolves to the same one.
                                        PendingIntent pi = PendingIntent.getBroadcast(this, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                        // As in the VPN request, NOT_VPN is removed, so matching
                                        // does not depend on it.
                                        NetworkRequest request2 = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();
                                        try {
                                            // Any failure is swallowed so startup still reaches
                                            // the final launch. OpenWifiReceiver then simply gets
                                            // no broadcasts from this request.
                                            connService.registerNetworkCallback(request2, pi);
                                        } catch (Throwable ignored) { }
                                    }
                                }

                                Context context4 = getApplicationContext();
                                // The last startup step. The background task receives the
                                // application context.
                                SubscriptionComposablesKt.launch(BackgroundWork.scope, null, new ContextSuspendAction(context4, null, (byte) 8), 3);
                                return;
                            }
                            SubscriptionComposablesKt.throwUninitializedProperty("store");
                            throw new IllegalStateException("lateinit property store has not been initialized");
                        }
                        SubscriptionComposablesKt.throwUninitializedProperty("store");
                        throw new IllegalStateException("lateinit property store has not been initialized");
                    }
                    SubscriptionComposablesKt.throwUninitializedProperty("store");
                    throw new IllegalStateException("lateinit property store has not been initialized");
                }
                SubscriptionComposablesKt.throwUninitializedProperty("store");
                throw new IllegalStateException("lateinit property store has not been initialized");
            }
            SubscriptionComposablesKt.throwUninitializedProperty("store");
            throw new IllegalStateException("lateinit property store has not been initialized");
        } catch (Throwable throwable) {
            // Every failure, including the IllegalStateExceptions above and JSONException from a
            // bad stored array, reaches the caller as its original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
