/*
 * Stand-in for the Compose foundation holder of "the current job" that BackgroundLoader variant 0
 * swaps: a slot whose previous job the next one cancels before it runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class JobHolder {
    public final AtomicReference<Object> jobRef = new AtomicReference<>();
}
