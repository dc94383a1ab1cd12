/*
 * Renamed node factory of androidx.compose.runtime.Composer.createNode (a Function0 that makes
 * the node to insert).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface NodeFactory extends Function0<Object> {
}
