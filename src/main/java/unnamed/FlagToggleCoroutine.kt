/*
 * Each function raises the given Compose loading flag, suspends on an AccountRepository call, then
 * lowers it; the sign-out and default variants make the same call.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal suspend fun toggleSignOutFlag(loadingState: MutableState<Boolean>) {
    loadingState.value = true
    AccountRepository.signOut()
    loadingState.value = false
}
internal suspend fun toggleRefreshFlag(loadingState: MutableState<Boolean>) {
    loadingState.value = true
    AccountRepository.refreshSubscription()
    loadingState.value = false
}
internal suspend fun toggleDefaultFlag(loadingState: MutableState<Boolean>) {
    loadingState.value = true
    AccountRepository.signOut()
    loadingState.value = false
}
