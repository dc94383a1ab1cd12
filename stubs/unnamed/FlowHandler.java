/*
 * Stand-in for the source-centre lambda of foundation's text magnifier (a wrapper over the
 * position function), kept as data.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FlowHandler {
    public final Function0 source;
    public final byte kind;

    public FlowHandler(Function0 source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
