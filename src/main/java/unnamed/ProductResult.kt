/*
 * One subscription plan as SubscriptionManager builds it from the store's ProductDetails (the
 * chosen offer's last pricing phase) and as the subscription screen shows it (SubscriptionComposablesKt
 * calls it SubscriptionProduct): product id, title, formatted price, ISO billing period, whether a
 * free phase exists, price in micros with its currency code, the details and the offer token that
 * the purchase flow needs.
 */
package unnamed

import com.android.billingclient.api.ProductDetails

data class ProductResult(
    @JvmField val productId: String,
    @JvmField val title: String,
    @JvmField val price: String,
    @JvmField val billingPeriod: String,
    @JvmField val hasTrial: Boolean,
    @JvmField val priceMicros: Long,
    @JvmField val currencyCode: String,
    @JvmField val details: ProductDetails,
    @JvmField val subsOfferToken: String
) {
    /** The price in micros under the name SubscriptionManager reads. */
    val priceAmountMicros: Long
        get() = priceMicros
}
