/*
 * The account screen, reached by the home's "Account" button, under an "Account" bar with
 * "Back". Signed out, it signs in by the code the backend sent to an address (the "E-mail" and
 * "Code" fields, "Sign in": AccountRepository.verifyCode) or by a TV login code ("Sign in on TV":
 * startTvLogin, then pollTvLogin every interval until approved or expired). Signed in, it shows
 * the e-mail, the plan and its end date, the devices (LaunchBlock case 1) with "Remove" on each,
 * "Refresh" and "Sign out" (FlagToggleCoroutine). The backend's error code and the reason of a
 * sign-out the backend made are shown as they come.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountRepository.AccountException
import unnamed.AccountRepository.AccountState
import unnamed.AccountRepository.DeviceList
import unnamed.AccountRepository.TvLoginCode
import unnamed.MainScreenContent.button
import unnamed.MainScreenContent.optional
import unnamed.MainScreenContent.text

internal fun accountScreen(back: Action, c: ComposeContext) {
    val account = ComposeNodeHelpers.collectAsState(AccountRepository.accountState, c).value as AccountState
    val scope = MainScreenContent.remember(c) { EffectUtils.createScope(c) } as CoroutineScope
    val email = state(c, "")
    val code = state(c, "")
    val error = state<String?>(c, null)
    val loading = state(c, false)
    val tvLogin = state<TvLoginCode?>(c, null)
    val backButton = ComposableBlock(-1801, false, { composer: Any?, _: Any? ->
        button("Back", { back.invoke() }, ComposeContext.of(composer))
    })
    val body = ComposableBlock(-1802, false, { composer: Any?, _: Any? ->
        val b = ComposeContext.of(composer)
        MainScreenContent.column(b, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16f)) {
            optional(b, -1803, account.signedOutReason != null) { text("Signed out: " + account.signedOutReason, b) }
            optional(b, -1805, error.value != null) { text(error.value!!, b) }
            optional(b, -1807, loading.value) { text("Please wait…", b) }
            optional(b, -1809, account.loggedIn) { signedIn(account, scope, error, loading, b) }
            optional(b, -1811, !account.loggedIn) {
                TextFieldComposables.outlinedTextField(email.value, { email.value = it }, "E-mail", b)
                TextFieldComposables.outlinedTextField(code.value, { code.value = it }, "Code", b)
                button("Sign in", { attempt(scope, error) { AccountRepository.verifyCode(email.value, code.value) } }, b)
                val tv = tvLogin.value
                optional(b, -1813, tv != null) {
                    text("TV code: " + tv!!.code, b)
                    text("Approve it at " + tv.url, b)
                }
                optional(b, -1815, tv == null) {
                    button("Sign in on TV", { attempt(scope, error) { signInOnTv(tvLogin) } }, b)
                }
            }
        }
    })
    CoreHelpers.screenScaffold("Account", back, backButton, null, body, c, 0, 8)
}

/** The signed-in part: the e-mail, the plan, the devices with "Remove", "Refresh" and "Sign out". */
private fun signedIn(account: AccountState, scope: CoroutineScope, error: MutableState<String?>, loading: MutableState<Boolean>, c: ComposeContext) {
    val devices = state<DeviceList?>(c, null)
    EffectUtils.launchedEffect(c, AppCoroutine(devices, error, null, 1), account.email)
    text(account.email ?: "", c)
    val until = if (account.validUntilMs > 0) " until " + DateFormat.getDateInstance().format(Date(account.validUntilMs)) else ""
    text("Plan: " + (account.plan ?: "none") + until, c)
    val list = devices.value
    optional(c, -1817, list != null) {
        text("Devices (" + list!!.devices.size + " of " + list.limit + ")", c)
        for (device in list.devices) {
            MainScreenContent.row(c) {
                text(device.name + " · " + device.label + (if (device.isCurrent) " (this device)" else ""), c)
                button("Remove", { attempt(scope, error) { devices.value = AccountRepository.removeDevice(device.id) } }, c)
            }
        }
    }
    button("Refresh", { scope.launch { toggleRefreshFlag(loading) } }, c)
    button("Sign out", { scope.launch { toggleSignOutFlag(loading) } }, c)
}

/** Shows a TV login code and polls it every interval until it is approved (signed in) or expired. */
private suspend fun signInOnTv(shown: MutableState<TvLoginCode?>) {
    try {
        val login = AccountRepository.startTvLogin()
        shown.value = login
        do {
            delay(login.intervalMs)
            val approved = try {
                AccountRepository.pollTvLogin(login)
            } catch (e: AccountException) {
                // A failed request is polled again on the next tick, while the code lasts.
                if (e.code == "expired" || System.currentTimeMillis() >= login.expiresAtMs) throw e
                false
            }
        } while (!approved)
    } finally {
        shown.value = null
    }
}

/** Runs action on scope, showing the message of what it throws (the backend's error code) in error. */
private fun attempt(scope: CoroutineScope, error: MutableState<String?>, action: suspend () -> Unit) {
    scope.launch {
        error.value = null
        try {
            action()
        } catch (e: Exception) {
            error.value = e.message
        }
    }
}

/** A state remembered at this point of the composition, starting at initial. */
@Suppress("UNCHECKED_CAST")
private fun <T> state(c: ComposeContext, initial: T): MutableState<T> =
    MainScreenContent.remember(c) { mutableStateOf(initial) } as MutableState<T>
