/*
 * The outcome of a purchase flow (SubscriptionManager.launchPurchaseFlow, completed by the
 * purchases listener): failed with a message, cancelled by the user, bought, or still pending.
 * SubscriptionManager and AcknowledgeListener import it as Result, ActivityLaunchContinuation
 * its cases as Cancelled, Failure2, Success and Pending; it is not kotlin.Result.
 */
package unnamed

sealed class PurchaseResult<out T> {
    data class Failure(val message: String) : PurchaseResult<Nothing>()

    object Cancelled : PurchaseResult<Nothing>()

    object Success : PurchaseResult<Nothing>()

    object Pending : PurchaseResult<Nothing>()
}
