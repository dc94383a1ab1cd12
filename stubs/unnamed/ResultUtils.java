/*
 * Stand-in for the cache of the Filled.Verified material icon (a merged static that
 * SubscriptionHeader fills on first use).
 */
package unnamed;

public final class ResultUtils {
    public static VectorIcon verifiedIcon;
}
