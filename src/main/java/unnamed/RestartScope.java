/*
 * Renamed androidx.compose.runtime.ScopeUpdateScope as ComposeContext.endRestartGroup returns it:
 * the block assigned to updateBlock (or given to updateScope) is what the real scope runs to
 * recompose the group, called with the group's ComposeContext.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartScope implements ScopeUpdateScope {
    /** The restart block: invoked with (ComposeContext, Integer changed). */
    public Function2 updateBlock;

    public RestartScope(ScopeUpdateScope scope) {
        scope.updateScope(new Restart(this));
    }

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) {
        this.updateBlock = block;
    }

    /** What the real scope holds: reads updateBlock when the scope recomposes. */
    private static final class Restart implements Function2<Composer, Integer, Unit> {
        private final RestartScope owner;

        Restart(RestartScope owner) {
            this.owner = owner;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            Function2 block = owner.updateBlock;
            if (block != null) {
                block.invoke(ComposeContext.of(composer), changed);
            }
            return Unit.INSTANCE;
        }
    }
}
