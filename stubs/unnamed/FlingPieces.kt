/*
 * Stand-ins for what FlingNavigator (Compose ui's fling-to-focus gesture listener) takes: the
 * shared fling state (host, disabled flag, axis), the host holding its owner view, and
 * FocusManager.moveFocus; no focus moves here.
 */
package unnamed

class FlingState {
    @JvmField var host: Any? = null
    @JvmField var disabled: Boolean = false
    @JvmField var axis: Int = 0
}

class ComposeHost(@JvmField val owner: HostView)

interface FocusManager {
    /** Moves focus in the direction (1 next, 2 previous); nothing is focusable here. */
    fun moveFocus(direction: Int, wrapAround: Boolean): Boolean = false
}
