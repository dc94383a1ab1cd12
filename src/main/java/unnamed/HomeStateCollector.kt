/*
 * Routes each incoming value to one of six handlers picked by caseId: notification permission, a
 * Wi-Fi notification reset, the free-only toggle, connection status, the last notice, and
 * connection results. The status handler is the central one. It updates the status label and
 * restarts fallback jobs. It records a traffic baseline on connect and clears it on disconnect,
 * notifying the user. The result handler first tries a fallback and otherwise reports the error,
 * turning Connect on Demand off when it is enabled.
 */
package unnamed

import android.net.TrafficStats
import android.util.Log
import app.lanretix.strongikev2.R
import app.lanretix.vpn.vpn.OnDemandService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeStateCollector(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val caseId: Byte,
) : FlowCollector<Any?> {

    suspend fun handleAutoConnect(isAutoConnect: Boolean) {
        // A null from isFreeOnly() counts as false, and it is read before freeOnlyFlag is written
        // so the true-to-false change can be detected.
        val wasFreeOnly = viewModel.isFreeOnly() ?: false
        viewModel.freeOnlyFlag.value = isAutoConnect
        // A state sync runs only when the flag goes from true to false; reselectServer runs every
        // time.
        if (wasFreeOnly && !isAutoConnect) {
            viewModel.syncConnectionState()
        }
        viewModel.reselectServer()
        if (isAutoConnect) {
            viewModel.viewModelScope.launch(block = ObserveAction(viewModel, null, 0.toByte()))
        }
    }

    /**
     * The cast in each branch must match caseId, or it throws; caseId 5 and any unlisted id fall
     * to the last branch.
     */
    override suspend fun emit(value: Any?) {
        when (caseId.toInt()) {
            0 -> {
                val perm = value as String?
                if (perm != null) {
                    // A permission whose id was dismissed is cleared exactly as a null value would
                    // be.
                    if (perm in viewModel.dismissedIds) {
                        viewModel.notificationPermission.value = null
                    } else {
                        viewModel.notificationPermission.value = perm
                    }
                } else {
                    viewModel.notificationPermission.value = null
                }
            }
            1 -> {
                val autoConnect = value as Boolean
                // Short-circuit means wifiFlag.i(true, false) is only evaluated when autoConnect
                // is true.
                if (autoConnect && WifiNotifier.myWifiFlag.compareAndSet(true, false)) {
                    viewModel.resetNotification()
                }
            }
            2 -> {
                handleAutoConnect(value as Boolean)
            }
            3 -> {
                val currentStatus = value as ConnectionStatus
                // Captured before vpnState is overwritten; both transition checks below compare
                // against it.
                val previousStatus = viewModel.getVpnState()
                viewModel.vpnState.value = currentStatus
                // DISCONNECTED, INVALID and any other status show the tap-to-connect text.
                viewModel.statusText.value = viewModel.getString(
                    when (currentStatus) {
                        ConnectionStatus.CONNECTING -> R.string.home_timer_connecting
                        ConnectionStatus.CONNECTED -> R.string.home_timer_connected
                        ConnectionStatus.DISCONNECTING -> R.string.home_timer_disconnecting
                        ConnectionStatus.RECONNECTING -> R.string.home_timer_reconnecting
                        else -> R.string.home_status_tapToConnect
                    }
                )
                // Only a real change while a fallback is pending restarts work, and the old
                // connectJob gets a(null) before its reference is replaced. For example,
                // CONNECTING to CONNECTED installs RetryConnectionJob.
                if (currentStatus != previousStatus && viewModel.fallbackPending) {
                    when (currentStatus) {
                        ConnectionStatus.CONNECTING -> {
                            viewModel.connectJob?.cancel(null)
                            viewModel.connectJob = viewModel.viewModelScope.launch(block = ConnectionTaskCoroutine(viewModel, null, 14.toByte()))
                        }
                        ConnectionStatus.CONNECTED -> {
                            viewModel.connectJob?.cancel(null)
                            viewModel.connectJob = viewModel.viewModelScope.launch { retryConnectionJob(viewModel) }
                        }
                        else -> { /* no-op */ }
                    }
                }
                // A previous status of INVALID is skipped, so an INVALID to CONNECTED change
                // updates the label but records no baseline and sends no notification.
                if (currentStatus != previousStatus && previousStatus != ConnectionStatus.INVALID) {
                    if (currentStatus == ConnectionStatus.CONNECTED || currentStatus == ConnectionStatus.DISCONNECTED) {
                        viewModel.restartAutoFallback()
                    }
                    if (currentStatus == ConnectionStatus.CONNECTED) {
                        if (previousStatus != ConnectionStatus.CONNECTED) {
                            val isInternal = (VpnController.protocolState.value as VpnProtocol).isInternal()
                            // The baseline is set only once per connected session and cleared when
                            // CONNECTED is left, so a repeated CONNECTED report keeps the first
                            // snapshot. isInternal chooses this app's uid counters over
                            // device-wide totals.
                            if (TrafficCounters.baseline == null) {
                                TrafficCounters.perUid = isInternal
                                // Negative counter values are clamped to zero
                                TrafficCounters.baseline = if (isInternal) {
                                    val myUid = android.os.Process.myUid()
                                    TrafficSnapshot(
                                        TrafficStats.getUidTxBytes(myUid).coerceAtLeast(0L),
                                        TrafficStats.getUidRxBytes(myUid).coerceAtLeast(0L)
                                    )
                                } else {
                                    TrafficSnapshot(
                                        TrafficStats.getTotalTxBytes().coerceAtLeast(0L),
                                        TrafficStats.getTotalRxBytes().coerceAtLeast(0L)
                                    )
                                }
                            }
                            // A null notificationsEnabled counts as disabled.
                            if (viewModel.notificationsEnabled.value == true) {
                                viewModel.viewModelScope.launch { connectedNotificationTask(viewModel) }
                            }
                        }
                    } else if (previousStatus == ConnectionStatus.CONNECTED) {
                        TrafficCounters.baseline = null
                        val ctx = viewModel.context
                        val prefs = HeaderMaps.store
                        // The disconnect notification is gated by the stored preference, not by
                        // notificationsEnabled, and a missing key means off.
                        val enabled = prefs.getBoolean("NotificationsEnabled", false)
                        if (enabled) {
                            val title = ctx.getString(R.string.notification_disconnected_title)
                            val body = ctx.getString(R.string.notification_disconnected_body)
                            Finalizer.showNotification(ctx, 3, title, body)
                        }
                    }
                }
            }
            4 -> {
                val notice = value as Long?
                viewModel.lastNotice.value = notice
            }
            else -> {
                val error = value as ConnectionError
                val v = viewModel
                // Successful results are ignored.
                if (!error.succeeded) {
                    // A pending fallback that tryFallback accepts ends handling, with no error
                    // shown.
                    if (v.fallbackPending && v.tryFallback()) {
                        return
                    }
                    if (v.isOnDemandEnabled()) {
                        Log.w("HomeViewModel", "Kill switch: disabling Connect on Demand after a failed connection.")
                        // Saves a copy of the current profile that keeps server, username and
                        // password and turns the Connect on Demand flag off.
                        v.credentialProfile.copy(
                            onDemand = false
                        ).save()
                        // The profile is rebuilt from the stored values; missing strings become
                        // empty and a missing on-demand flag becomes false.
                        val prefs = HeaderMaps.store
                        val newServer = prefs.getString("SERVER_KEY", "") ?: ""
                        val newAccount = prefs.getString("ACCOUNT_KEY", "") ?: ""
                        val newPassword = AppServices.kind15.readSecure("KEYCHAIN_PASSWORD_KEY") ?: ""
                        val newOnDemand = prefs.getBoolean("ONDEMAND_KEY", false)
                        v.credentialProfile = CredentialProfile(
                            server = newServer,
                            username = newAccount,
                            password = newPassword,
                            onDemand = newOnDemand
                        )
                        // After the profile is reloaded, on-demand is switched off in the view
                        // model and then stopped through Finalizer.
                        v.setOnDemand(enabled = false)
                        val odService = OnDemandService.instance
                        OnDemandService.refresh(v.context)
                        v.showError(v.getString(R.string.home_error_connectionFailedCoDDisabled))
                        val ctx = v.context
                        val title = ctx.getString(R.string.notification_killSwitch_title)
                        val body = ctx.getString(R.string.notification_killSwitch_body)
                        Finalizer.showNotification(ctx, 4, title, body)
                    } else {
                        // Without on-demand, only the formatted error with error.detail is shown.
                        v.showError(v.getString(R.string.home_error_connectionFailedFormat, error.detail))
                    }
                }
            }
        }
    }
}
