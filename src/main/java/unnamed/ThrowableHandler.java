/*
 * Event handler that is handed a Throwable through onError.
 */
package unnamed;

public interface ThrowableHandler extends EventHandler {
    void onError(Throwable th);
}
