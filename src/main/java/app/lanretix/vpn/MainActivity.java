/*
 * Hosts the Compose screen and reacts to the PROTECT_WIFI action, whether it arrives in the
 * launching intent or a later one. onCreate handles the launch intent first. It then applies the
 * bar styles through a cached EdgeToEdgeMode and installs MainScreenContent.root in a
 * ComposeHostView. onNewIntent passes later intents to the same handler.
 */
package app.lanretix.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.lanretix.strongikev2.R;

import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.ComposeHostView;
import unnamed.ConfigChangeMarker;
import unnamed.ConfigChangeView;
import unnamed.ContentLayout;
import unnamed.DarkModeCheck;
import unnamed.EdgeToEdgeMode;
import unnamed.EdgeToEdgeModeApi35;
import unnamed.ScopedTask;
import unnamed.Helpers;
import unnamed.LifecycleUtils;
import unnamed.MainScreenContent;
import unnamed.MiscUtils;
import unnamed.NotificationHelper;
import unnamed.ScreenLambda;
import unnamed.SubscriptionComposablesKt;
import unnamed.ViewModelUtils;
import unnamed.WifiNotifier;

public final class MainActivity extends BaseComponentActivity {
    /**
     * A null intent or any other action returns with no effect. Otherwise the notification with id
     * 5 and no tag is cancelled, and protectRequested is set to TRUE.
     */
    public final void handleProtectWifiIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (!SubscriptionComposablesKt.areEqual(action, "app.lanretix.vpn.PROTECT_WIFI")) {
            return;
        }
        new NotificationHelper(this).manager.cancel(null, 5);
        WifiNotifier.myWifiFlag.setValue(Boolean.TRUE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only on a fresh start. After recreation getIntent() returns the same intent, and
        // handling it again would repeat the protection request.
        if (bundle == null) {
            handleProtectWifiIntent(getIntent());
        }
        BarStyle statusBarStyle = new BarStyle(0, 0, new DarkModeCheck((byte) 1));
        BarStyle navigationBarStyle = new BarStyle(-419430401, -2145707237, new DarkModeCheck((byte) 1));
        Window window = getWindow();
        View view = window.getDecorView();
        // Chosen once per process and cached in Helpers.edgeToEdgeImpl. From API 35 on,
        // EdgeToEdgeModeApi35 is used.
        EdgeToEdgeMode edgeToEdge = Helpers.edgeToEdgeImpl;
        if (edgeToEdge == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                edgeToEdge = new EdgeToEdgeModeApi35();
            } else {
                edgeToEdge = new EdgeToEdgeMode();
            }
            Helpers.edgeToEdgeImpl = edgeToEdge;
        }
        ScopedTask applyStyles = new ScopedTask(edgeToEdge, statusBarStyle, navigationBarStyle, this, view, (byte) 1);
        boolean hasTag = false;
        ViewGroup viewGroup = (ViewGroup) view;
        int i = 0;
        // Scans only the decor view's direct children for a ConfigChangeMarker tag. A null child
        // at an index below getChildCount() throws IndexOutOfBoundsException.
        while (i < viewGroup.getChildCount()) {
            int i2 = i + 1;
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof ConfigChangeMarker) {
                hasTag = true;
                break;
            }
            i = i2;
        }
        // Attach the hidden helper view only once per decor view.
        if (!hasTag) {
            Context context = viewGroup.getContext();
            // The helper is invisible and does not draw. It carries applyStyles and is tagged with
            // edgeToEdge.
            ConfigChangeView helperView = new ConfigChangeView(applyStyles, context);
            helperView.setTag(edgeToEdge);
            helperView.setVisibility(View.GONE);
            helperView.setWillNotDraw(true);
            viewGroup.addView(helperView);
        }
        // The styles are also applied right away, and adjustWindow runs afterwards on the window.
        applyStyles.run();
        edgeToEdge.adjustWindow(getWindow());
        ScreenLambda f = MainScreenContent.root;
        ViewGroup viewGroup4 = getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = viewGroup4.getChildAt(0);
        // An existing ComposeHostView at index 0 of the content frame is reused, and only its
        // content is replaced.
        ComposeHostView existingView = childAt instanceof ComposeHostView ? (ComposeHostView) childAt : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(f);
        } else {
            ComposeHostView composeView = new ComposeHostView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(f);
            Window window3 = getWindow();
            View decorView = window3.getDecorView();
            Object lifecycleOwner = LifecycleUtils.findLifecycleOwner(decorView);
            // Each owner tag is set on the decor view only when no owner is found. All three are
            // set before setContentView attaches the new view.
            if (lifecycleOwner == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            Object viewModelStoreOwner = ViewModelUtils.findViewModelStoreOwner(decorView);
            if (viewModelStoreOwner == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            Object savedStateRegistryOwner = MiscUtils.findSavedStateRegistryOwner(decorView);
            if (savedStateRegistryOwner == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, ContentLayout.DEFAULT_PARAMS);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to a running instance go through the same PROTECT_WIFI check as the
        // launch intent.
        handleProtectWifiIntent(intent);
    }
}
