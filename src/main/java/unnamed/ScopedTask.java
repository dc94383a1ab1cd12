/*
 * Runnable that holds five untyped arguments and a mode byte, and run() casts the arguments
 * according to that mode. Mode 0 measures a string inside a nested mutable snapshot, wrapped in a
 * trace section named "BackgroundTextMeasurement". The snapshot's changes are applied only when
 * measurement finishes without throwing. Any other mode reads whether the status bar and the
 * navigation bar should be dark from the view's resources. It then hands both styles, the
 * activity's window and the view to a style applier. The caller must place arguments in the order
 * the chosen mode casts them, or run() fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Trace;
import android.view.View;
import android.view.Window;

import app.lanretix.vpn.MainActivity;

public final class ScopedTask implements Runnable {
    public final byte mode;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The mode byte comes last, although run() reads it first; the five objects are stored in the
     * order given, as arg0 to arg4.
     */
    public ScopedTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.mode = b;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Layout parentCoordinates = (Layout) this.arg0;
                Density density = (Density) this.arg1;
                String substring = (String) this.arg2;
                TextStyle textStyle = (TextStyle) this.arg3;
                TextCallback textCallback = (TextCallback) this.arg4;
                // endSection in the outer finally pairs with this call on every path, including
                // the exception thrown when no mutable snapshot can be taken.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
                    MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
                    MutableSnapshot takeMutable;
                    // Fails fast when the current snapshot is read-only, or when takeMutable
                    // returns null; nothing has been measured at that point.
                    if (mutableSnapshot == null || (takeMutable = mutableSnapshot.takeMutable(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // Measurement runs in a nested snapshot that is always disposed
                        // afterwards, whether or not measure() throws.
                        Snapshot takeNested = takeMutable.takeNested();
                        try {
                            new TextMeasurer(substring, Finalizer.wrap(parentCoordinates, density), EmptyItems.INSTANCE, EmptyItems.INSTANCE, textCallback, textStyle).measureHandle.measure();
                        } finally {
                            Snapshot.dispose(takeNested);
                        }
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } catch (Throwable th3) {
                            // On any failure the mutable snapshot is disposed and the same
                            // throwable is rethrown, so its changes are never applied.
                            takeMutable.dispose();
                            throw th3;
                        }
                    }
                    // Changes are applied before disposal; reversing the two would throw away the
                    // measurement's writes.
                    takeMutable.getApplyResult().apply();
                    takeMutable.dispose();
                } finally {
                    Trace.endSection();
                }
                return;
            default:
                ConfigChangeMarker styleApplier = (EdgeToEdgeMode) this.arg0;
                BarStyle statusBarStyle = (BarStyle) this.arg1;
                BarStyle navigationBarStyle = (BarStyle) this.arg2;
                Activity activity = (MainActivity) this.arg3;
                View view = (View) this.arg4;
                Window window = activity.getWindow();
                Resources resources = view.getResources();
                // The resolver runs against the view's resources, not the activity's, once for
                // each bar style; the status-bar result comes first and the navigation-bar result
                // is passed last.
                boolean statusBarDark = (Boolean) statusBarStyle.resolver.invoke(resources);
                Resources resources1 = view.getResources();
                styleApplier.apply(statusBarStyle, navigationBarStyle, window, view, statusBarDark, (Boolean) navigationBarStyle.resolver.invoke(resources1));
                return;
        }
    }
}
