/*
 * The type of SubscriptionComposablesKt.lazyHolder, a library field that nothing assigns or reads.
 */
package unnamed;

public final class LazyHolder {
}
