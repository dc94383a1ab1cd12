/*
 * Stand-in for the pager's page-scroll accessibility action lambdas (foundation pager semantics),
 * kept as data: the pager state, the scope the scroll would launch in, and which of the four
 * actions (0 and 1 forward/backward, 2 and 3 the alternate pair).
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ModeAction {
    public final ActionTarget target;
    public final CoroutineScope scope;
    public final byte mode;

    public ModeAction(ActionTarget target, CoroutineScope scope, byte mode) {
        this.target = target;
        this.scope = scope;
        this.mode = mode;
    }
}
