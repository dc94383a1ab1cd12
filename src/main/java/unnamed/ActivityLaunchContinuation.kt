/*
 * Runs a purchase flow for one product, holding the loading flag true for the duration of the call
 * and copying a failure's message into the error state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import unnamed.PurchaseResult.Cancelled
import unnamed.PurchaseResult.Failure as Failure2
import unnamed.PurchaseResult.Pending
import unnamed.PurchaseResult.Success

suspend fun `activityLaunchContinuation`(
    context: Context,
    product: ProductResult,
    callback: VpnCallback,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    loadingState.value = true
    // Context must be an Activity; any other Context makes this cast throw.
    val activity = context as Activity
    val result = SubscriptionManager.launchPurchaseFlow(activity, product)
    loadingState.value = false
    // On Cancelled the callback fires only when refreshStatus returns true; Success and Pending
    // change nothing further.
    if (result != Cancelled) {
        if (result !is Failure2) {
            if (result != Success && result != Pending) {
                Errors.noWhenBranchMatched()
            }
        } else {
            errorState.value = result.message
        }
    } else if (SubscriptionManager.refreshStatus()) {
        callback.invoke()
    }
}
