/*
 * Network settings of the app. preferBlockingFetch makes ConstantHolder.fetchText run its
 * blocking fetch on the IO dispatcher (BlockingFetchTask) instead of the caller's thread, which
 * Android requires when the caller is on the main thread.
 */
package unnamed

object NetworkConfig {
    @JvmField
    var preferBlockingFetch = true
}
