/*
 * The purchases listener that LanretixApp gives the billing client (kind 2, the only kind built):
 * it ends the purchase flow that SubscriptionManager.launchPurchaseFlow waits on by completing
 * pendingConnection. A bought subscription gives Success and refreshes the purchases
 * (acknowledging them and updating the subscribed state); one still pending gives Pending; any
 * other answer is mapped by SubscriptionManager's toResult.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch
import unnamed.PurchaseResult as Result

class AcknowledgeListener(@JvmField val kind: Byte) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val outcome = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PENDING }) {
                Result.Pending
            } else {
                SubscriptionManager.scope.launch { SubscriptionManager.refreshSubscriptions() }
                Result.Success
            }
        } else {
            with(SubscriptionManager) { billingResult.toResult() }
        }
        SubscriptionManager.pendingConnection?.complete(outcome)
        SubscriptionManager.pendingConnection = null
    }
}
