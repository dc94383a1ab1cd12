/*
 * Renamed androidx.compose.runtime.Composer as the obfuscated files see it: the real Composer
 * with the short method names those files call. ComposeContext implements it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public interface hp extends Composer {
    /** shouldExecute with the renamed argument order: the flags bit first. */
    default boolean O(int flags, boolean parametersChanged) {
        return shouldExecute(parametersChanged, flags);
    }

    /** skipToGroupEnd */
    default void R() {
        skipToGroupEnd();
    }

    /** changed */
    default boolean h(Object value) {
        return changed(value);
    }

    /** rememberedValue */
    default Object L() {
        return rememberedValue();
    }

    /** updateRememberedValue */
    default void f0(Object value) {
        updateRememberedValue(value);
    }

    /** startReplaceGroup */
    default void W(int key) {
        startReplaceGroup(key);
    }

    /** Ends the current node (true) or replace group (false). */
    default void p(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endReplaceGroup();
        }
    }

    /** startRestartGroup */
    default Composer X(int key) {
        return startRestartGroup(key);
    }

    /** endRestartGroup, as the RestartScope whose updateBlock reaches the real scope; null when none. */
    default RestartScope r() {
        ScopeUpdateScope scope = endRestartGroup();
        if (scope == null || scope instanceof RestartScope) {
            return (RestartScope) scope;
        }
        return new RestartScope(scope);
    }

    /** consume of a composition local through its renamed key. */
    default Object j(CompositionLocalKey key) {
        return consume(key.local);
    }

    /** changed */
    default boolean f(Object value) {
        return changed(value);
    }
}
