/*
 * Stand-in for androidx.compose.foundation's FlingCancellationException: the cancellation a fling
 * ends with when its scrollable node is gone.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlingCancelledException extends CancellationException {
    public FlingCancelledException(String message, byte kind) {
        super(message);
    }
}
