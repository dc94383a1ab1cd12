/*
 * Dispatches on an integer to one of fifteen suspending bodies, casting the single captured object
 * to the type that body expects, so a mismatched object throws ClassCastException. The bodies
 * cover key and DNS lookups, interaction-event tracking, spring animations, a delayed
 * notification-permission request, cutting selected text to the clipboard, per-frame callbacks and
 * rebuilding the VPN profile from stored settings. Any id outside 0 to 14 takes the
 * profile-rebuild branch.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.HeaderMaps.store

// Runs one of several coroutine bodies, selected by [id], on the [captured] object.
class ActionCoroutine(
  private val id: Int,
  private val captured: Any
) {
  /**
   * Ids 0, 1, 7 and 12 return their body's value. The others return Unit. Bodies 2, 11 and 13
   * suspend until their event flow completes, and 14 suspends until cancelled.
   */
  suspend operator fun invoke(): Any? {
    return when (id) {
      0 -> (captured as TunnelProfile).let { DeviceKeyCache.fetchKey(it.serverAddress); DeviceKeyCache.getKeyFor(it.serverAddress, it.protocol) }
      1 -> DnsRepository.fetchDnsList()
      2 -> {
        val indicator = captured as InteractionIndicator
        var pressed: Any? = null
        var hovered: Any? = null
        var focused: Any? = null
        // Each event passes through all three trackers in turn, and each tracker is given its own
        // previous result, so the state carries from one event to the next.
        indicator.source.events.collect { event ->
          pressed = indicator.trackPress(event, pressed)
          hovered = indicator.trackHover(event, hovered)
          focused = indicator.trackFocus(event, focused)
        }
      }
      3 -> {
        awaitTask(captured as TaskHandle, null)
        Unit
      }
      4 -> {
        (captured as FloatAnimator).animateTo(1.0f, springSpec(0.8f, 200.0f))
        Unit
      }
      5 -> {
        val state = (captured as OffsetAnimation).state as FloatAnimationState
        animateState(state, 0.0f, springSpec(stiffness = 400.0f, visibilityThreshold = 0.5f), true) { }
        Unit
      }
      6 -> {
        val prefs = store
        // When the stored flag is true, the body returns Unit at once, skipping both the delay and
        // the request.
        val hasRequested = prefs.getBoolean("hasRequestedNotificationPermission", false)
        if (hasRequested) {
          return Unit
        }

        delay(2000)
        (captured as IntentLauncher).launch(
          "android.permission.POST_NOTIFICATIONS"
        )
        Unit
      }
      7 -> {
        val target = (captured as ScopedJobHost).target as ScopedTarget
        // coroutineScope hands start a scope whose child coroutines must finish before this body
        // returns, and any failure in them propagates to the caller.
        coroutineScope { target.start(this) }
      }
      8 -> {
        val worker = captured as ScopedWorker
        coroutineScope { worker.start(this) }
        Unit
      }
      9 -> {
        val manager = captured as SelectionManager
        var cutText: StyledText? = null
        // Removes the selected text from the field, leaving the cursor at the selection start.
        if (!manager.value.selection.collapsed && manager.editable) {
          cutText = manager.value.selectedText()
          val before = manager.value.textBeforeSelection(manager.value.styledText.text.length)
          val after = manager.value.textAfterSelection(manager.value.styledText.text.length)
          val builder = StyledTextBuilder(before)
          builder.append(after)
          val remaining = builder.build()
          val cursor = manager.value.selection.min
          // A range from the cursor to itself is collapsed, so no text stays selected after the
          // cut.
          val newValue = SelectionManager.createValue(remaining, textSpan(cursor, cursor))
          manager.onValueChange(newValue)
          manager.setHandleState(HandleMode.None)
          manager.textState.handled = true
        }
        // cutText is non-null only when text was actually removed, so the clipboard is written
        // only after a real cut and only if a clipboard exists.
        if (cutText != null) {
          val clipboard = manager.clipboard
          if (clipboard != null) {
            val entry = cutText.toClipEntry()
            (clipboard as AndroidClipboard).platform.manager.setPrimaryClip(entry.clipData)
          }
        }
        Unit
      }
      10 -> {
        (captured as Refreshable).refresh()
        Unit
      }
      11 -> {
        val indicator = captured as FocusIndicator
        var focused: Any? = null
        indicator.source.events.collect { event ->
          focused = indicator.trackFocus(event, focused)
        }
      }
      12 -> {
        val pending: Deferred<*> = captured as Deferred<*>
        pending.await()
      }
      13 -> {
        val indicator = captured as HoverPressIndicator
        var hovered: Any? = null
        var pressed: Any? = null
        indicator.source.events.collect { event ->
          hovered = indicator.trackHover(event, hovered)
          pressed = indicator.trackPress(event, pressed)
        }
      }
      14 -> {
        while (true) {
          val listener = captured as FrameListener
          val onFrame: (Long) -> Unit = { time -> listener.onFrame(time) }
          // Each pass suspends until the next frame from the context's frame clock and forwards
          // that frame's time to the listener.
          withFrameNanos { time -> onFrame(time) }
        }
      }
      else -> {
        try {
          val prefs = store
          // Missing values fall back to empty strings and false, so a profile is always built even
          // with nothing stored.
          val server = prefs.getString("SERVER_KEY", "") ?: ""
          val username = prefs.getString("ACCOUNT_KEY", "") ?: ""
          val password = AppServices.kind15.readSecure("KEYCHAIN_PASSWORD_KEY") ?: ""
          val onDemand = prefs.getBoolean("ONDEMAND_KEY", false)
          val profile = CredentialProfile(
            server,
            username,
            password,
            onDemand
          )
          val result = VpnController.runWithRetry() as ServerList?
          // The profile is rewritten only when runWithRetry returns a result and a non-blank
          // server is stored.
          if (result != null && !profile.server.isBlank()) {
            // entry is null when no listed server has the stored host. It is still passed on, and
            // remoteId then becomes null.
            val entry = result.servers.firstOrNull { (it as ServerEntry).address == profile.server } as ServerEntry?
            val credentials = result.resolveEndpoint(entry, SubscriptionManager.isSubscribed.value)
            val updated = profile.copy(username = credentials.email, password = credentials.password)
            // The updated profile is saved here only when applyProfile returns null.
            if (Ikev2VpnController.provisionProfile(updated, entry?.ikev2Ca) == null) {
              updated.save()
            }
          }
          // Profiles are refreshed whether or not the rewrite above ran.
          Ikev2VpnController.startSession(true)
        } finally {
          // Clears the restoring flag even when reading storage or applying the profile throws.
          VpnController.foregroundStarted = false
        }
        Unit
      }
    }
  }
}
