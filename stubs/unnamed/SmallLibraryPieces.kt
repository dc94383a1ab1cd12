/*
 * Stand-ins for unidentified small library types that only unreferenced first-commit files take
 * (ThrowableHandler, DispatchTask, IndexedRunnable, ValueMarker, TimeConstants, EventHolder,
 * SetHolder, DismissCancelListener, ListWindow, Measurement), with plain bodies. TaskOwner/TaskTarget are
 * likely profileinstaller's diagnostics callback, tl0 foundation's lazy interval content and ve0.M
 * a Constraints factory.
 */
package unnamed

import java.io.Serializable

interface EventHandler

class TaskOwner(@JvmField var target: Any?)

interface TaskTarget {
    fun dispatch(code: Byte, payload: Serializable?)
}

fun interface PositionHandler {
    fun onPosition(position: Int)
}

interface e20

class EventItem

interface SetSource

class ow

interface tl0

class gi

object ve0 {
    @JvmStatic
    fun M(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight)
}
