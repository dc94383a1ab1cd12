/*
 * The app's root content, which MainActivity shows in its ComposeHostView. It remembers the
 * HomeViewModel with the two result launchers it needs (the VPN consent intent, the notification
 * permission): once remembered the view model starts (HomeStateCollector's cases on its flows,
 * the permission request), once forgotten it is cleared. It launches a waiting consent intent
 * (BackgroundLoader variant 2) and shows one of three screens on the stand-in UI: the home, the
 * subscription screen (SubscriptionScreen) and the settings (ListenerFunction's list, whose first
 * item is TrustedWifiContent). The home is a column: the status text, the IP line, the traffic
 * while connected, a notice, an error, the Connect/Disconnect button, "Protocol: ..." with a
 * button per protocol the server offers, "Server: ..." with a button per server, the "Connect on
 * Demand" switch, and the "Subscription" and "Settings" buttons.
 * A fourth screen, the DNS screen (DnsScreen), opens from the home's "DNS protection" button; in DNS
 * mode the home's server is the saved DNS entry, and it shows the Private DNS message (dnsLoadError).
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.RememberObserver;

import java.util.List;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MainScreenContent {
    static final String HOME = "home";
    static final String SUBSCRIPTION = "subscription";
    private static final String SETTINGS = "settings";
    private static final String DNS = "dns";

    public static final ScreenLambda root = new ScreenLambda(-1592475037, false,
            (Function2<Object, Object, Object>) MainScreenContent::content);

    private static Object content(Object composer, Object changed) {
        ComposeContext c = ComposeContext.of(composer);
        int flags = ((Number) changed).intValue();
        if (!c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Context context = (Context) c.consume(AndroidLocals.LOCAL_CONTEXT);
        Home home = (Home) remember(c, () -> new Home(context));
        HomeViewModel vm = home.viewModel;
        ObservableState screen = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(HOME));
        Object intent = ComposeNodeHelpers.collectAsState(vm.vpnIntent, c).getValue();
        EffectUtils.launchedEffect(c, new BackgroundLoader(vm, home.vpnLauncher, null, (byte) 2), intent);
        Action back = () -> {
            screen.setValue(HOME);
            return Unit.INSTANCE;
        };
        Object current = screen.getValue();
        if (SUBSCRIPTION.equals(current)) {
            c.startReplaceGroup(-1301);
            SubscriptionComposablesKt.SubscriptionScreen(back, back, c, 0);
        } else if (SETTINGS.equals(current)) {
            c.startReplaceGroup(-1302);
            settings(context, back, c);
        } else if (DNS.equals(current)) {
            c.startReplaceGroup(-1304);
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
        String sent = (String) ComposeNodeHelpers.collectAsState(vm.publicIp, c).getValue();
        String received = (String) ComposeNodeHelpers.collectAsState(vm.ipCountry, c).getValue();
        String error = (String) ComposeNodeHelpers.collectAsState(vm.errorMessage, c).getValue();
        String privateDns = (String) ComposeNodeHelpers.collectAsState(vm.dnsLoadError, c).getValue();
        String noticeId = (String) ComposeNodeHelpers.collectAsState(vm.notificationPermission, c).getValue();
        List<?> notices = (List<?>) ComposeNodeHelpers.collectAsState(vm.notices, c).getValue();
        VpnProtocol protocol = (VpnProtocol) ComposeNodeHelpers.collectAsState(VpnController.protocolState, c).getValue();
        ServerList servers = (ServerList) ComposeNodeHelpers.collectAsState(vm.serverList, c).getValue();
        ServerEntry selected = (ServerEntry) ComposeNodeHelpers.collectAsState(vm.selectedServer, c).getValue();
        boolean freeOnly = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(vm.freeOnlyFlag, c).getValue());
        boolean onDemand = Boolean.TRUE.equals(ComposeNodeHelpers.collectAsState(vm.onDemand, c).getValue());
        boolean live = status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING
                || status == ConnectionStatus.RECONNECTING || status == ConnectionStatus.DISCONNECTING;
        column(c, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16f), () -> {
            TextComposables.text(statusText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((ThemeTypography) c.consume(TypographyLocals.localTypography)).titleLarge, c, 0, 0, 131070);
            optional(c, -1311, ipText != null, () -> text(ipText, c));
            optional(c, -1313, status == ConnectionStatus.CONNECTED && sent != null,
                    () -> text("Sent " + sent + " · Received " + received, c));
            AppNotification notice = null;
            for (Object item : notices) {
                if (((AppNotification) item).getId().equals(noticeId)) {
                    notice = (AppNotification) item;
                }
            }
            AppNotification shown = notice;
            optional(c, -1315, shown != null, () -> {
                text(shown.getMessage(), c);
                button("Hide notice", () -> vm.dismissNotice(shown.getId()), c);
            });
            optional(c, -1317, error != null, () -> {
                text(error, c);
                button("Dismiss", () -> vm.dismissError(), c);
            });
            optional(c, -1319, privateDns != null, () -> {
                text("Private DNS ended: " + privateDns + " is no longer one of our DNS servers.", c);
                button("Dismiss", () -> vm.dnsLoadError.setValue(null), c);
            });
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
            String dnsServer = protocol == VpnProtocol.DNS ? HeaderMaps.store.getString("TunnelProfile.serverName", null) : null;
            text("Server: " + (dnsServer != null ? dnsServer : selected != null ? selected.name : "none"), c);
            column(c, null, () -> {
                if (servers != null) {
                    for (Object item : servers.servers) {
                        ServerEntry server = (ServerEntry) item;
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
                vr1.a(onDemand, (b80) checked -> {
                    vm.toggleOnDemand((Boolean) checked);
                    return Unit.INSTANCE;
                }, null, true, null, c, 0, 4);
            });
            button("DNS protection", () -> screen.setValue(DNS), c);
            button("Subscription", () -> screen.setValue(SUBSCRIPTION), c);
            button("Settings", () -> screen.setValue(SETTINGS), c);
        });
    }

    /** The settings: the trusted Wi-Fi list (ListenerFunction's default kind) under a "Settings" bar with "Back". */
    private static void settings(Context context, Action back, ComposeContext c) {
        ObservableState trusted = ComposeNodeHelpers.collectAsState(WifiNotifier.trustedWifiEnabled, c);
        ObservableState prompt = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ObservableState first = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ObservableState shared = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ObservableState second = (ObservableState) remember(c, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        ComposableBlock backButton = new ComposableBlock(-1321, false, (Function2<Object, Object, Object>) (composer, changed) -> {
            button("Back", () -> back.invoke(), ComposeContext.of(composer));
            return Unit.INSTANCE;
        });
        ComposableBlock body = new ComposableBlock(-1322, false, (Function2<Object, Object, Object>) (composer, changed) -> {
            LazyColumnLayout.lazyColumn(SizeModifiers.fillMaxWidth,
                    new ListenerFunction(context, trusted, prompt, first, shared, second, (byte) 1), ComposeContext.of(composer));
            return Unit.INSTANCE;
        });
        CoreHelpers.screenScaffold("Settings", back, backButton, null, body, c, 0, 8);
    }

    private static String label(VpnProtocol protocol) {
        return protocol == VpnProtocol.WIREGUARD_BACKUP ? protocol.getDisplayName() + " (backup)" : protocol.getDisplayName();
    }

    static void text(String text, ComposeContext c) {
        TextComposables.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
    }

    static void button(String label, Runnable onClick, ComposeContext c) {
        ComposableBlock content = new ComposableBlock(-1331, false, (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
            text(label, ComposeContext.of(composer));
            return Unit.INSTANCE;
        });
        MiscUtils.textButton(() -> {
            onClick.run();
            return Unit.INSTANCE;
        }, null, true, null, null, null, content, c, 0, 2);
    }

    static void column(ComposeContext c, UiModifier modifier, Runnable content) {
        LayoutTreeNode.emit(c, ColumnLayout.measurePolicy(new SpacedArrangement(8f, false, null), UiConstants.start, c, 0), modifier, content);
    }

    static void row(ComposeContext c, Runnable content) {
        LayoutTreeNode.emit(c, RowLayout.measurePolicy(new SpacedArrangement(8f, true, null), UiConstants.centerVertically, c, 0), null, content);
    }

    /** Content shown only when shown is true, in a replace group of its own (as the Compose compiler makes for an if). */
    static void optional(ComposeContext c, int key, boolean shown, Runnable content) {
        c.startReplaceGroup(shown ? key : key - 1);
        if (shown) {
            content.run();
        }
        c.end(false);
    }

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

        Home(Context context) {
            viewModel = new HomeViewModel((Application) context.getApplicationContext());
            vpnLauncher = new IntentLauncher(context, IntentLauncher.START_ACTIVITY_FOR_RESULT, (Function1<Object, Object>) resultCode -> {
                viewModel.onVpnResult(((Integer) resultCode) == Activity.RESULT_OK);
                return Unit.INSTANCE;
            });
            permissionLauncher = new IntentLauncher(context, IntentLauncher.REQUEST_PERMISSION, (Function1<Object, Object>) granted -> {
                viewModel.refreshNotificationsEnabled();
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onRemembered() {
            vpnLauncher.register();
            permissionLauncher.register();
            viewModel.start();
            viewModel.requestNotificationPermission(permissionLauncher);
        }

        @Override
        public void onForgotten() {
            vpnLauncher.unregister();
            permissionLauncher.unregister();
            viewModel.onCleared();
        }

        @Override
        public void onAbandoned() {
            viewModel.onCleared();
        }
    }
}
