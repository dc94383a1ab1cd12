/*
 * A library marker object that SubscriptionComposablesKt's static init builds once (with a
 * one-element array holding it); nothing reads it, only its identity counts.
 */
package unnamed;

public final class PlaceholderEntry {
}
