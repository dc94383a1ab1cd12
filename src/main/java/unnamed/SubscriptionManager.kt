/*
 * Wraps a Play Billing client in coroutine calls that load subscription plans, read owned
 * purchases and run the purchase screen, and publishes the results through state flows. Each query
 * and purchase path first goes through ensureConnected, which lets only one connection attempt run
 * at a time. Purchase queries acknowledge new purchases, store the tokens of purchased tracked
 * products in subscriptions and set hasPendingPurchases. updateSubscribedState then derives
 * isSubscribed from that flag or from AccountRepository.isPremium(). productIds and client must be
 * assigned before any method runs.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.Serializable
import kotlin.coroutines.resume
import unnamed.PurchaseResult as Result

object SubscriptionManager {

    // ── Configuration ────────────────────────────────────────────────────────
    lateinit var productIds: ArrayList<String>
    lateinit var bestValueProductId: String
    /**
     * Reading a lateinit field before it is assigned throws UninitializedPropertyAccessException,
     * so this configuration has to happen first.
     */
    lateinit var client: BillingClient

    // ── State flows ──────────────────────────────────────────────────────────
    private val _productDetails = MutableStateFlow<List<ProductResult>>(emptyList())
    /**
     * Holds the plans sorted by recurring price, lowest first. It keeps its previous value when
     * the connection fails.
     */
    val productDetails: StateFlow<List<ProductResult>> = _productDetails.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _isSubscribed = MutableStateFlow(false)
    val isSubscribed: StateFlow<Boolean> = _isSubscribed.asStateFlow()

    // True while loadProductDetails runs
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    // Internal state
    // Purchase tokens of the tracked subscriptions
    @Volatile var subscriptions: List<String> = emptyList()
    var lastError: String? = null
    /**
     * Set true when a query finds at least one PURCHASED purchase of a tracked product, or when a
     * launch reports ITEM_ALREADY_OWNED. updateSubscribedState reads it.
     */
    var hasPendingPurchases = false

    // Completed with the outcome of the running purchase flow
    var pendingConnection: CompletableDeferred<Result<Unit>>? = null
    /**
     * Makes concurrent callers wait their turn, so startConnection is never called twice at once;
     * later callers then see isReady.
     */
    private val connectionMutex = Mutex()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and children run on the
     * main thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ── Connection + query methods ──────────────────────────────────────────

    suspend fun ensureConnected(): Boolean = connectionMutex.withLock {
        // withLock returns the block's value, so both the early true and the resumed Boolean
        // become the function's result.
        if (client.isReady) return@withLock true

        suspendCancellableCoroutine { cont ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // The isActive check skips resuming a cancelled continuation. A setup code
                    // other than OK resumes with false.
                    if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }
                // A later disconnect does nothing here; the next call finds isReady false and
                // reconnects.
                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    suspend fun loadProductDetails() {
        // Loading is raised and the old error cleared before connecting, so observers see a fresh
        // attempt.
        _loading.value = true
        _error.value = null
        if (!ensureConnected()) {
            _error.value = "Couldn't connect to Google Play."
            _loading.value = false
            return
        }

        val products = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        val productDetails = suspendCancellableCoroutine<List<ProductDetails>> { cont ->
            client.queryProductDetailsAsync(params) { _, detailsList -> cont.resume(detailsList) }
        }
        // An empty answer sets the error but does not return, so the flow still receives an empty
        // list and loading is cleared.
        if (productDetails.isEmpty()) {
            Log.w("SubscriptionManager", "No products returned. Check the product IDs in Play Console.")
            _error.value = "Couldn't load the plans from Google Play."
        }

        // Products that have no subscription offers are dropped.
        val mapped = productDetails.mapNotNull { details ->
            val offers = details.subscriptionOfferDetails ?: return@mapNotNull null
            // Prefer an offer with a free phase, then the base plan, then the first offer
            val offer = offers.firstOrNull { it.pricingPhases.pricingPhaseList.any { phase -> phase.priceAmountMicros == 0L } }
                ?: offers.firstOrNull { it.offerId == null }
                ?: offers.first()

            val phases = offer.pricingPhases.pricingPhaseList
            // The last phase is taken as the recurring price. For example, phases of 0 micros and
            // then 4990000 micros monthly give hasTrial true and a price of 4990000.
            val pricingPhase = phases.last()
            val hasTrial = phases.any { it.priceAmountMicros == 0L }

            ProductResult(
                details.productId,
                details.name.ifEmpty { details.title },
                pricingPhase.formattedPrice,
                pricingPhase.billingPeriod,
                hasTrial,
                pricingPhase.priceAmountMicros,
                pricingPhase.priceCurrencyCode,
                details,
                offer.offerToken
            )
        }

        // The sort compares raw micros only, so 4990000 comes before 39990000 whatever their
        // billing periods are.
        val sorted = mapped.sortedBy { it.priceAmountMicros }
        _productDetails.value = sorted
        _loading.value = false
    }

    /**
     * Returns isSubscribed after a successful query. If Play can't be reached or the query fails,
     * it returns true when AccountRepository.isPremium() says so, and otherwise null, meaning the
     * state is unknown.
     */
    suspend fun refreshSubscriptions(): Boolean? {
        if (!ensureConnected()) return if (AccountRepository.isPremium()) true else null
        val purchases = suspendCancellableCoroutine<List<Purchase>?> { cont ->
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { result, list ->
                cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
            }
        }
        if (purchases == null) return if (AccountRepository.isPremium()) true else null

        // Acknowledgement is fire-and-forget: the loop doesn't wait for it and its result is
        // ignored.
        purchases.forEach { acknowledgePurchase(it) }

        hasPendingPurchases = purchases.any { containsTrackedProduct(it) }
        // Only PURCHASED purchases of tracked ids contribute tokens; pending purchases are left
        // out.
        subscriptions = purchases.filter { containsTrackedProduct(it) }.map { it.purchaseToken }
        updateSubscribedState()
        updateSubscriptions(purchases, false)
        return _isSubscribed.value
    }

    suspend fun refreshStatus(): Boolean {
        // 600000 ms is ten minutes. A background account refresh starts only when an instance
        // exists and the last check is older than that, and this call does not wait for it.
        if (AccountRepository.instance != null && System.currentTimeMillis() - AccountRepository.lastAccountCheck > 600000L) {
            AccountRepository.scope.launch { AccountRepository.refreshSubscription() }
        }
        queryPurchases(false)
        return _isSubscribed.value
    }

    suspend fun loadSubscriptions(): Serializable {
        // The query runs only when no tokens are cached, so a non-empty list is returned without
        // contacting Play.
        if (subscriptions.isEmpty()) {
            try {
                queryPurchases(false)
            } catch (e: Throwable) {
                // A failed query leaves the cached tokens as they are
            }
        }
        return subscriptions as Serializable
    }

    private suspend fun queryPurchases(refresh: Boolean) {
        // Without a connection, hasPendingPurchases keeps its last value and isSubscribed is
        // recomputed from it and the account state.
        if (!ensureConnected()) {
            updateSubscribedState()
            return
        }
        // Unlike refreshSubscriptions, this ignores the response code and uses the list as it is
        // returned.
        val purchases = suspendCancellableCoroutine<List<Purchase>> { cont ->
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { _, list -> cont.resume(list) }
        }

        purchases.forEach { acknowledgePurchase(it) }

        hasPendingPurchases = purchases.any { containsTrackedProduct(it) }
        subscriptions = purchases.filter { containsTrackedProduct(it) }.map { it.purchaseToken }
        updateSubscribedState()
        updateSubscriptions(purchases, refresh)
    }

    private fun updateSubscriptions(list: List<Purchase>, refresh: Boolean) {
        val tokens = list.filter { containsTrackedProduct(it) }.map { it.purchaseToken }

        // A background account refresh starts whenever at least one tracked token is present and
        // an AccountRepository instance exists.
        if (AccountRepository.instance != null && tokens.isNotEmpty()) {
            AccountRepository.scope.launch { AccountRepository.refreshSubscription() }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Only purchases that are purchased and not yet acknowledged are acknowledged; pending
        // ones are handled by a later query.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            client.acknowledgePurchase(params) { }
        }
    }

    fun updateSubscribedState() {
        // Either source is enough: a tracked purchase found on this device, or premium status from
        // AccountRepository.
        val isNowSubscribed = hasPendingPurchases || AccountRepository.isPremium()
        _isSubscribed.value = isNowSubscribed
    }

    private fun containsTrackedProduct(purchase: Purchase): Boolean {
        // A multi-product purchase matches if any one of its products is tracked.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
        return purchase.products.any { productIds.contains(it) }
    }

    // ── Purchase flow ───────────────────────────────────────────────────────

    suspend fun launchPurchaseFlow(activity: Activity, product: ProductResult): Result<Unit> {
        if (!ensureConnected()) return Result.Failure("Google Play is unavailable.")

        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product.details)
                .setOfferToken(product.subsOfferToken)
                .build()
        )
        billingFlowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
        // The account id is attached only when AccountRepository returns one; otherwise the flow
        // launches without it.
        val obfuscatedAccountId = AccountRepository.getOrCreateInstallId()
        if (obfuscatedAccountId != null) {
            billingFlowParamsBuilder.setObfuscatedAccountId(obfuscatedAccountId)
        }
        val billingFlowParams = billingFlowParamsBuilder.build()

        val purchaseResult = CompletableDeferred<Result<Unit>>()
        // The deferred is stored before launchBillingFlow, so whatever completes pendingConnection
        // during the flow finds this one.
        pendingConnection = purchaseResult
        val billingResult = client.launchBillingFlow(activity, billingFlowParams)

        // If the flow doesn't start, the deferred is cleared and the code is mapped directly.
        // Otherwise this call suspends until pendingConnection is completed.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            pendingConnection = null
            return billingResult.toResult()
        }
        return purchaseResult.await()
    }

    /**
     * Cancel maps to Cancelled. Already owned maps to Success after marking the user subscribed.
     * Any other code maps to Failure with the debug message; for example, code 2 with an empty
     * message gives "Purchase failed (2).".
     */
    fun BillingResult.toResult(): Result<Unit> {
        return when (responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> Result.Cancelled
            // The subscription is already owned, so treat it as active
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Setting the flag before updateSubscribedState makes isSubscribed true at once.
                hasPendingPurchases = true
                updateSubscribedState()
                Result.Success
            }
            else -> Result.Failure(debugMessage.ifEmpty { "Purchase failed ($responseCode)." })
        }
    }
}
