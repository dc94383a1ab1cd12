/*
 * The app's root content, which MainActivity shows in its ComposeHostView. It remembers the
 * HomeViewModel with the result launchers it needs (the VPN consent intent, the notification and
 * location permissions): once remembered the view model starts (HomeStateCollector's cases on its
 * flows, the permission request), once forgotten it is cleared. It launches a waiting consent
 * intent (BackgroundLoader variant 2) and shows one of five screens on the stand-in UI: the home,
 * the subscription screen (SubscriptionScreen), the settings, the account (AccountScreen) and the
 * DNS screen (DnsScreen). The home is a column: the status text, the IP line, the traffic while
 * connected, a notice, an error, the Private DNS message (dnsLoadError), the Connect/Disconnect
 * button, "Protocol: ..." with a button per protocol the server offers, "Server: ..." (in DNS
 * mode the saved DNS entry) with a button per server, the "Connect on Demand" switch, and the "DNS
 * protection", "Subscription", "Settings" and "Account" buttons. While connected, the time
 * connected ticks beside the status (AppCoroutine kind 11); under the notice, the update check's
 * answer (LaunchBlock case 15) is a line with an "Update" button that opens the store link.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RememberObserver;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Every composable here takes the ComposeContext and emits through the small helpers at the end of
 * the class. The screen being shown is one of the string keys below, held in a remembered state.
 */
public final class MainScreenContent {
    /**
     * The screen state holds one of these five keys. Any value that matches none of them falls
     * through to the home branch.
     */
    static final String HOME = "home";
    static final String SUBSCRIPTION = "subscription";
    private static final String SETTINGS = "settings";
    static final String ACCOUNT = "account";
    private static final String DNS = "dns";

    public static final ScreenLambda root = new ScreenLambda(-1592475037, false,
            (Function2<Object, Object, Object>) MainScreenContent::content);

    /**
     * Bit 1 of changed and whether (changed & 3) is not 2 tell the composer whether it must run.
     * With changed 2, both arguments are 0 and false, so it may skip and keep what it emitted
     * before.
     */
    private static Object content(Object composer, Object changed) {
        ComposeContext c = ComposeContext.of(composer);
        int flags = ((Number) changed).intValue();
        if (!c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Context context = (Context) c.consume(AndroidLocals.LOCAL_CONTEXT);
        // Home is created once for this slot. Because it is a RememberObserver, the composer calls
        // onRemembered after storing it, which registers the launchers and starts the view model.
        Home home = (Home) remember(c, () -> new Home(context));
        HomeViewModel vm = home.viewModel;
        // The screen starts at HOME and survives recomposition. It is remembered, not saved, so it
        // resets to HOME if the root leaves composition and comes back.
        ObservableState screen = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(HOME));
        Object intent = ComposeNodeHelpers.collectAsState(vm.vpnIntent, c).getValue();
        // The effect is keyed on the collected intent. Each new consent intent cancels the
        // previous run and starts BackgroundLoader variant 2 with the VPN launcher.
        EffectUtils.launchedEffect(c, new BackgroundLoader(vm, home.vpnLauncher, null, (byte) 2), intent);
        // One back action serves every sub-screen, and SubscriptionScreen gets it for both of its
        // callbacks.
        Action back = () -> {
            screen.setValue(HOME);
            return Unit.INSTANCE;
        };
        Object current = screen.getValue();
        // Each branch opens a replace group with its own key, so switching screens replaces the
        // old screen's slots instead of reusing them. Every branch must open exactly one group,
        // because the single end below closes whichever was opened.
        if (SUBSCRIPTION.equals(current)) {
            c.startReplaceGroup(-1301);
            SubscriptionComposablesKt.SubscriptionScreen(back, back, c, 0);
        } else if (SETTINGS.equals(current)) {
            c.startReplaceGroup(-1302);
            settings(home, context, back, c);
        } else if (ACCOUNT.equals(current)) {
            c.startReplaceGroup(-1800);
            AccountScreenKt.accountScreen(back, c);
        } else if (DNS.equals(current)) {
            c.startReplaceGroup(-1304);
            // The DNS screen gets a second callback besides back, which opens the subscription
            // screen.
            DnsScreen.show(vm, back, () -> {
                screen.setValue(SUBSCRIPTION);
                return Unit.INSTANCE;
            }, c);
        } else {
            c.startReplaceGroup(-1303);
            home(vm, screen, c);
        }
        c.end(false);
        return Unit.INSTANCE;
    }

    private static void home(HomeViewModel vm, ObservableState screen, ComposeContext c) {
        ConnectionStatus status = (ConnectionStatus) ComposeNodeHelpers.collectAsState(vm.vpnState, c).getValue();
        String statusText = (String) ComposeNodeHelpers.collectAsState(vm.statusText, c).getValue();
        String ipText = (String) ComposeNodeHelpers.collectAsState(vm.ipStatusText, c).getValue();
        // The publicIp and ipCountry flows feed the traffic line as the sent and received amounts.
        String sent = (String) ComposeNodeHelpers.collectAsState(vm.publicIp, c).getValue();
        String received = (String) ComposeNodeHelpers.collectAsState(vm.ipCountry, c).getValue();
        String error = (String) ComposeNodeHelpers.collectAsState(vm.errorMessage, c).getValue();
        String privateDns = (String) ComposeNodeHelpers.collectAsState(vm.dnsLoadError, c).getValue();
        String noticeId = (String) ComposeNodeHelpers.collectAsState(vm.notificationPermission, c).getValue();
        List<?> notices = (List<?>) ComposeNodeHelpers.collectAsState(vm.notices, c).getValue();
        VpnProtocol protocol = (VpnProtocol) ComposeNodeHelpers.collectAsState(VpnController.protocolState, c).getValue();
        ServerList servers = (ServerList) ComposeNodeHelpers.collectAsState(vm.serverList, c).getValue();
        ServerEntry selected = (ServerEntry) ComposeNodeHelpers.collectAsState(vm.selectedServer, c).getValue();
        // Comparing with Boolean.TRUE makes a null value read as false.
        boolean freeOnly = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(vm.freeOnlyFlag, c).getValue());
        boolean onDemand = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(vm.onDemand, c).getValue());
        // The transitional statuses count as live, so the button offers Disconnect while
        // connecting, reconnecting or disconnecting. Connect appears only for the other statuses.
        boolean live = status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING
                || status == ConnectionStatus.RECONNECTING || status == ConnectionStatus.DISCONNECTING;
        Long since = (Long) ComposeNodeHelpers.collectAsState(vm.lastNotice, c).getValue();
        // The ticking clock is remembered. The effect below is keyed on since, so it restarts
        // whenever the connection start time changes.
        ClockState clock = (ClockState) remember(c, ClockState::new);
        EffectUtils.launchedEffect(c, new AppCoroutine(since, clock, null, (byte) 11), since);
        // A pair of (update required, store URL). When it is null, the update line is hidden.
        Pair<?, ?> update = (Pair<?, ?>) vm.updateOffer.getValue();
        Context context = (Context) c.consume(AndroidLocals.LOCAL_CONTEXT);
        column(c, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16f), () -> {
            row(c, () -> {
                TextComposables.text(statusText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((ThemeTypography) c.consume(TypographyLocals.localTypography)).titleLarge, c, 0, 0, 131070);
                // The milliseconds since connecting are clamped at 0 and divided into seconds. For
                // example, since 1000 and clock 66000 give 65 seconds, shown as 01:05. The since
                // != null test is what makes the unboxing in the lambda safe.
                optional(c, -1341, status == ConnectionStatus.CONNECTED && since != null,
                        () -> text(DateUtils.formatElapsedTime(Math.max(0, clock.getTime() - since) / 1000), c));
            });
            // Each optional block uses its key when shown and key - 1 when hidden. That is why
            // neighbouring keys step by two (-1311, -1313), so they never collide.
            optional(c, -1311, ipText != null, () -> text(ipText, c));
            optional(c, -1313, status == ConnectionStatus.CONNECTED && sent != null,
                    () -> text("Sent " + sent + " · Received " + received, c));
            AppNotification notice = null;
            // If several notices share the id, the last one wins. With no matching id, shown stays
            // null and the notice block is hidden.
            for (Object item : notices) {
                if (((AppNotification) item).getId().equals(noticeId)) {
                    notice = (AppNotification) item;
                }
            }
            // A final copy of notice, so the lambdas can capture it.
            AppNotification shown = notice;
            optional(c, -1315, shown != null, () -> {
                text(shown.getMessage(), c);
                button("Hide notice", () -> vm.dismissNotice(shown.getId()), c);
            });
            optional(c, -1343, update != null, () -> {
                // When the pair's first element is TRUE, the offer is a required update.
                text(Boolean.TRUE.equals(update.getFirst()) ? "Update required" : "Update available", c);
                button("Update", () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) update.getSecond()))), c);
            });
            optional(c, -1317, error != null, () -> {
                text(error, c);
                button("Dismiss", () -> vm.dismissError(), c);
            });
            optional(c, -1319, privateDns != null, () -> {
                text("Private DNS ended: " + privateDns + " is no longer one of our DNS servers.", c);
                // Dismiss clears dnsLoadError on the flow itself, which hides this block on the
                // next recomposition.
                button("Dismiss", () -> vm.dnsLoadError.setValue(null), c);
            });
            // live is captured when this is composed, so a click acts on the status that was last
            // drawn.
            button(live ? "Disconnect" : "Connect", () -> {
                if (live) {
                    vm.disconnect();
                } else {
                    vm.connect();
                }
            }, c);
            text("Protocol: " + label(protocol), c);
            row(c, () -> {
                for (VpnProtocol offered : vm.getAvailableProtocols()) {
                    button(label(offered), () -> vm.switchProtocol(offered), c);
                }
            });
            // In DNS mode, the name saved under this key takes priority. Without it, the line
            // falls back to the selected server, then to "none".
            String dnsServer = protocol == VpnProtocol.DNS ? HeaderMaps.store.getString("TunnelProfile.serverName", null) : null;
            text("Server: " + (dnsServer != null ? dnsServer : selected != null ? selected.name : "none"), c);
            column(c, null, () -> {
                if (servers != null) {
                    for (Object item : servers.servers) {
                        ServerEntry server = (ServerEntry) item;
                        // A premium server in free-only mode opens the subscription screen instead
                        // of being selected.
                        boolean locked = freeOnly && server.requiresSubscription();
                        button(locked ? server.name + " (Premium)" : server.name, () -> {
                            if (locked) {
                                screen.setValue(SUBSCRIPTION);
                            } else {
                                vm.selectServer(server);
                            }
                        }, c);
                    }
                }
            });
            row(c, () -> {
                text("Connect on Demand", c);
                // The switch hands over the new checked value, and toggleOnDemand receives it as
                // is.
                Switch.a(onDemand, (Function1) checked -> {
                    vm.toggleOnDemand((Boolean) checked);
                    return Unit.INSTANCE;
                }, null, true, null, c, 0, 4);
            });
            button("DNS protection", () -> screen.setValue(DNS), c);
            button("Subscription", () -> screen.setValue(SUBSCRIPTION), c);
            button("Settings", () -> screen.setValue(SETTINGS), c);
            button("Account", () -> screen.setValue(ACCOUNT), c);
        });
    }

    /**
     * The settings under a "Settings" bar with "Back": the list of ListenerFunction's default kind
     * (trusted Wi-Fi with its names, notifications), asking the permissions its items request, then
     * home mode and split tunnelling (Android Auto and the launcher apps of BackgroundLoader
     * variant 5), each switch saved under the key LanretixApp restores.
     */
    private static void settings(Home home, Context context, Action back, ComposeContext c) {
        ObservableState trusted = ComposeNodeHelpers.collectAsState(WifiNotifier.trustedWifiEnabled, c);
        // The list items get this flag to ask for location. askWhenSet launches the request and
        // sets the flag back to FALSE.
        ObservableState prompt = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ObservableState ssids = ComposeNodeHelpers.collectAsState(WifiNotifier.trustedSsids, c);
        ObservableState askNotifications = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ObservableState notificationsAllowed = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        boolean homeMode = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(DnsOverHttpsHosts.defaultFlag, c).getValue());
        boolean excludeAuto = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(SplitTunnel.excludeAndroidAuto, c).getValue());
        Set<?> excluded = (Set<?>) ComposeNodeHelpers.collectAsState(SplitTunnel.excludedApps, c).getValue();
        // This stays null until the IO load below finishes. Then it holds a Pair of two app lists.
        ObservableState apps = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(null));
        // Variant 0 reads whether notifications are permitted again once the permission is answered.
        Object answered = ComposeNodeHelpers.collectAsState(home.viewModel.notificationsEnabled, c).getValue();
        // Keyed on answered, so the effect runs again whenever the view model's
        // notificationsEnabled value changes.
        EffectsKt.DisposableEffect(answered, (Function1) new PermissionRequester(context, notificationsAllowed, (byte) 0), c, 0);
        askWhenSet(prompt, home.locationLauncher, "android.permission.ACCESS_FINE_LOCATION", c);
        askWhenSet(askNotifications, home.permissionLauncher, "android.permission.POST_NOTIFICATIONS", c);
        // Keyed on Unit, so the app list loads once each time the settings screen enters
        // composition. The load runs on the IO dispatcher and writes apps from there.
        EffectUtils.launchedEffect(c, (scope, continuation) -> SubscriptionComposablesKt.launch((CoroutineScope) scope,
                Dispatchers.getIO(), (Function2) (loadScope, loading) -> {
                    apps.setValue(new BackgroundLoader(context, null, (byte) 5).invoke(loadScope, loading));
                    return Unit.INSTANCE;
                }, 2), Unit.INSTANCE);
        ComposableBlock backButton = new ComposableBlock(-1321, false, (Function2<Object, Object, Object>) (composer, changed) -> {
            button("Back", () -> back.invoke(), ComposeContext.of(composer));
            return Unit.INSTANCE;
        });
        ComposableBlock body = new ComposableBlock(-1322, false, (Function2<Object, Object, Object>) (composer, changed) -> {
            ComposeContext bodyContext = ComposeContext.of(composer);
            // The trusted Wi-Fi and notification items come first as a lazy list. The fixed
            // switches follow in a padded column.
            LazyColumnLayout.lazyColumn(SizeModifiers.fillMaxWidth,
                    new ListenerFunction(context, trusted, prompt, ssids, askNotifications, notificationsAllowed, (byte) 1), bodyContext);
            column(bodyContext, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16f), () -> {
                // Home mode is written both to the preferences, where it is restored, and to the
                // in-memory flag, so the current UI updates at once.
                switchRow("Home mode", homeMode, on -> {
                    HeaderMaps.store.edit().putBoolean("HomeMode.enabled", on).apply();
                    DnsOverHttpsHosts.defaultFlag.setValue(on);
                }, bodyContext);
                switchRow("Exclude Android Auto", excludeAuto, SplitTunnel::setExcludeAndroidAuto, bodyContext);
                Pair<?, ?> loaded = (Pair<?, ?>) apps.getValue();
                optional(bodyContext, -1323, loaded != null, () -> {
                    text("Apps kept out of the VPN", bodyContext);
                    // The first list's apps are shown before the second's. Each switch is checked
                    // when the excluded set holds that app's package name.
                    for (List<?> group : Arrays.asList((List<?>) loaded.getFirst(), (List<?>) loaded.getSecond())) {
                        for (Object item : group) {
                            AppEntry app = (AppEntry) item;
                            switchRow(app.label, excluded.contains(app.packageName), on -> SplitTunnel.setExcluded(app.packageName, on), bodyContext);
                        }
                    }
                });
            });
            return Unit.INSTANCE;
        });
        // The scaffold shows the "Settings" title with the back button above the body.
        CoreHelpers.screenScaffold("Settings", back, backButton, null, body, c, 0, 8);
    }

    /** Asks for the permission through the launcher once flag turns TRUE, and resets flag. */
    private static void askWhenSet(ObservableState flag, IntentLauncher launcher, String permission, ComposeContext c) {
        // Keyed on the flag's value. When it turns TRUE, the flag is reset before launching. That
        // change reruns the effect once with FALSE, which does nothing, so each TRUE asks exactly
        // once.
        EffectsKt.DisposableEffect(flag.getValue(), (Function1) scope -> {
            if (Boolean.TRUE.equals(flag.getValue())) {
                flag.setValue(Boolean.FALSE);
                launcher.launch(permission);
            }
            // An empty result, because there is nothing to undo when the effect leaves.
            return new EffectResult();
        }, c, 0);
    }

    private static String label(VpnProtocol protocol) {
        // Only WIREGUARD_BACKUP gets the " (backup)" suffix; every other protocol shows its
        // display name alone.
        return protocol == VpnProtocol.WIREGUARD_BACKUP ? protocol.getDisplayName() + " (backup)" : protocol.getDisplayName();
    }

    static void text(String text, ComposeContext c) {
        // Only the text and composer are given; every other parameter is left to its default.
        TextComposables.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
    }

    static void button(String label, Runnable onClick, ComposeContext c) {
        // The label is drawn as the button's content, called with the scope, the composer and
        // changed.
        ComposableBlock content = new ComposableBlock(-1331, false, (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
            text(label, ComposeContext.of(composer));
            return Unit.INSTANCE;
        });
        // The Runnable is wrapped as an Action that returns Unit. Defaults 2 makes the null
        // modifier resolve to the empty one, and enabled is true.
        MiscUtils.textButton(() -> {
            onClick.run();
            return Unit.INSTANCE;
        }, null, true, null, null, null, content, c, 0, 2);
    }

    /** A row of a label and a switch; onChange gets the new checked value. */
    static void switchRow(String label, boolean checked, Consumer<Boolean> onChange, ComposeContext c) {
        row(c, () -> {
            text(label, c);
            Switch.a(checked, (Function1) on -> {
                onChange.accept((Boolean) on);
                return Unit.INSTANCE;
            }, null, true, null, c, 0, 4);
        });
    }

    static void column(ComposeContext c, UiModifier modifier, Runnable content) {
        // Children are stacked with 8 units between them and aligned to the start.
        LayoutTreeNode.emit(c, ColumnLayout.measurePolicy(new SpacedArrangement(8f, false, null), UiConstants.start, c, 0), modifier, content);
    }

    static void row(ComposeContext c, Runnable content) {
        // Children are placed side by side with 8 units between them and centred vertically.
        LayoutTreeNode.emit(c, RowLayout.measurePolicy(new SpacedArrangement(8f, true, null), UiConstants.centerVertically, c, 0), null, content);
    }

    /** Content shown only when shown is true, in a replace group of its own (as the Compose compiler makes for an if). */
    static void optional(ComposeContext c, int key, boolean shown, Runnable content) {
        // Toggling shown changes the group key, so the composer drops or recreates the content's
        // slots instead of matching them up. For example, key -1311 gives group -1311 when shown
        // and -1312 when hidden.
        c.startReplaceGroup(shown ? key : key - 1);
        if (shown) {
            content.run();
        }
        c.end(false);
    }

    /**
     * The value is stored in the composer's current slot, so calls must come in the same order on
     * each composition. EMPTY marks a slot that is not yet filled, and only then does factory run.
     */
    static Object remember(ComposeContext c, Supplier<Object> factory) {
        Object value = c.rememberedValue();
        if (value == ComposerConstants.EMPTY) {
            value = factory.get();
            c.updateRememberedValue(value);
        }
        return value;
    }

    /** The view model and its launchers: started when the root remembers them, cleared when it forgets them. */
    static final class Home implements RememberObserver {
        final HomeViewModel viewModel;
        final IntentLauncher vpnLauncher;
        final IntentLauncher permissionLauncher;
        final IntentLauncher locationLauncher;

        Home(Context context) {
            // The view model is built from the application context taken from the given context.
            viewModel = new HomeViewModel((Application) context.getApplicationContext());
            // The consent result counts as accepted only for RESULT_OK. RESULT_CANCELED, for
            // example, passes false.
            vpnLauncher = new IntentLauncher(context, IntentLauncher.START_ACTIVITY_FOR_RESULT, (Function1<Object, Object>) resultCode -> {
                viewModel.onVpnResult(((Integer) resultCode) == Activity.RESULT_OK);
                return Unit.INSTANCE;
            });
            // The granted flag is ignored; the view model reads the real permission state again
            // instead.
            permissionLauncher = new IntentLauncher(context, IntentLauncher.REQUEST_PERMISSION, (Function1<Object, Object>) granted -> {
                viewModel.refreshNotificationsEnabled();
                return Unit.INSTANCE;
            });
            // Only a grant turns the feature on; a denial leaves the setting as it was.
            locationLauncher = new IntentLauncher(context, IntentLauncher.REQUEST_PERMISSION, (Function1<Object, Object>) granted -> {
                if ((Boolean) granted) {
                    FeatureSettings.setEnabled(context, true);
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onRemembered() {
            // The launchers are registered before start and before the notification request, which
            // uses permissionLauncher.
            vpnLauncher.register();
            permissionLauncher.register();
            locationLauncher.register();
            viewModel.start();
            viewModel.requestNotificationPermission(permissionLauncher);
        }

        @Override
        public void onForgotten() {
            // The launchers are unregistered before the view model is cleared.
            vpnLauncher.unregister();
            permissionLauncher.unregister();
            locationLauncher.unregister();
            viewModel.onCleared();
        }

        @Override
        public void onAbandoned() {
            // After an abandon, onRemembered never ran and no launcher was registered, so clearing
            // the view model is all that is left to do.
            viewModel.onCleared();
        }
    }
}
