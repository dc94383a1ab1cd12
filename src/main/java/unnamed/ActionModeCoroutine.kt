/*
 * Shows a floating action mode for a holder, suspends until its result deferred completes, then
 * tears the mode down. Off the view's looper, showing and hiding go through posted tasks. The
 * holder caches those tasks and the live mode between calls. The second function publishes a
 * pending request in a state slot for as long as it waits on that request's completion.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode

internal suspend fun runActionMode(holder: ActionModeHolder, payload: ActionModePayload) {
    val view = holder.view
    val result = ActionModeResult()
    var config = ActionModeConfig(
        result,
        ActionModeMenuAction(holder, payload, 0),
        ActionModeMenuAction(holder, payload, 1),
        view,
    )
    // A configure hook may replace the config, while a null return keeps the original.
    holder.configure?.let { configure ->
        configure(config)?.let { config = it }
    }
    // Off the view's thread the action mode is started through a posted task
    if (Looper.myLooper() != view.handler?.looper) {
        val show = holder.showTask ?: ShowActionModeTask(holder, config, result, 0).also { holder.showTask = it }
        view.post(show)
    } else {
        val mode = view.startActionMode(ActionModeCallback(config), ActionMode.TYPE_FLOATING) ?: return
        holder.mode = mode
    }
    try {
        result.deferred.await()
    } finally {
        holder.state.reset()
        if (Looper.myLooper() != view.handler?.looper) {
            val hide = holder.hideTask ?: HolderRunnable(holder, 3).also { holder.hideTask = it }
            view.post(hide)
        } else {
            holder.mode?.finish()
        }
        holder.showTask?.let { view.removeCallbacks(it) }
        holder.mode = null
    }
}
internal suspend fun applyPayloadState(host: RequestHost, request: PendingRequest) {
    try {
        host.activeRequest.value = request
        request.completion.await()
    } finally {
        host.activeRequest.value = null
    }
}
