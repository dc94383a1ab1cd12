/*
 * Renamed node update of androidx.compose.runtime.Updater.set: a Function2 (node, value) applied
 * through Composer.apply.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Object, Object> {
}
