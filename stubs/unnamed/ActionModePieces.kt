/*
 * Stand-ins for androidx.compose.foundation's text context menu on a floating ActionMode, as
 * ActionModeCoroutine uses it, with plain bodies (no menu items are built here):
 * - ActionModeHolder: the view, an optional hook that may replace the config, the cached show and
 *   hide tasks, the live mode and the session state (reset when a session ends);
 * - ActionModeResult: the deferred a session waits on, completed when the mode is destroyed;
 * - ActionModeConfig: the result, the two menu actions and the view; ActionModeMenuAction: one
 *   menu action of a payload (kind 0 or 1), kept as data; ActionModePayload: opaque;
 * - ShowActionModeTask: starts the floating mode on the view and keeps it in the holder (kind 0);
 *   HolderRunnable: finishes the holder's mode (kind 3);
 * - ActionModeCallback: the ActionMode callback (shows no items, completes the result on destroy);
 * - RequestHost and PendingRequest: the state slot holding the request in progress and the
 *   request's completion.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred

class ActionModeHolder(@JvmField val view: View) {
    @JvmField var configure: ((ActionModeConfig) -> ActionModeConfig?)? = null
    @JvmField var showTask: Runnable? = null
    @JvmField var hideTask: Runnable? = null
    @JvmField var mode: ActionMode? = null
    @JvmField val state = ActionModeState()
}

class ActionModeState {
    @JvmField var active = false

    fun reset() {
        active = false
    }
}

interface ActionModePayload

class ActionModeResult {
    @JvmField val deferred = CompletableDeferred<Unit>()
}

class ActionModeMenuAction(
    @JvmField val holder: ActionModeHolder,
    @JvmField val payload: ActionModePayload,
    @JvmField val kind: Int,
)

class ActionModeConfig(
    @JvmField val result: ActionModeResult,
    @JvmField val primaryAction: ActionModeMenuAction,
    @JvmField val secondaryAction: ActionModeMenuAction,
    @JvmField val view: View,
)

class ShowActionModeTask(
    @JvmField val holder: ActionModeHolder,
    @JvmField val config: ActionModeConfig,
    @JvmField val result: ActionModeResult,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        holder.state.active = true
        holder.mode = holder.view.startActionMode(ActionModeCallback(config), ActionMode.TYPE_FLOATING)
    }
}

class HolderRunnable(@JvmField val holder: ActionModeHolder, @JvmField val kind: Int) : Runnable {
    override fun run() {
        holder.mode?.finish()
    }
}

class ActionModeCallback(@JvmField val config: ActionModeConfig) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
        config.result.deferred.complete(Unit)
    }
}

class RequestHost {
    @JvmField val activeRequest: MutableState<PendingRequest?> = mutableStateOf(null)
}

class PendingRequest {
    @JvmField val completion = CompletableDeferred<Unit>()
}
