/*
 * Renamed node action of androidx.compose.runtime.Updater.reconcile: a Function1 run on the node
 * through Composer.apply.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface NodeAction extends Function1<Object, Object> {
}
