/*
 * Stand-in for Play services base's tracker of an API's pending results (GoogleApiManager's zaad),
 * the argument of RemoteCallTask.notifyListener; opaque.
 */
package unnamed;

public final class ResultTracker {
}
