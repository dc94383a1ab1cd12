/*
 * Stand-in for androidx.compose.ui.platform.GlobalSnapshotManager's "sent" flag: set when a global
 * snapshot write has signalled the apply loop (LaunchBlock case 10), cleared by the loop.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SnapshotSignals {
    public static final AtomicBoolean pending = new AtomicBoolean(false);
}
