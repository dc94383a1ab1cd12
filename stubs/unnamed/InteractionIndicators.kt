/*
 * Stand-ins for foundation's indication nodes that follow an interaction source (as
 * ActionCoroutine's kinds 2, 11 and 13 collect them): InteractionIndicator follows presses, hovers
 * and focus (like DefaultDebugIndication), FocusIndicator focus, HoverPressIndicator hovers and
 * presses. Each tracker takes an interaction and its own previous result and returns the
 * interaction of its kind under way: a press (PressInteractionPress) or hover enter
 * (HoverInteractionEnter) until the next one (their Release, Cancel and Exit have no stand-in
 * here), a focus until its unfocus. Nothing is drawn.
 */
package unnamed

private fun followPress(event: Any?, pressed: Any?): Any? = if (event is PressInteractionPress) event else pressed

private fun followHover(event: Any?, hovered: Any?): Any? = if (event is HoverInteractionEnter) event else hovered

private fun followFocus(event: Any?, focused: Any?): Any? = when {
    event is FocusInteraction.Focus -> event
    event is FocusInteraction.Unfocus && event.focus === focused -> null
    else -> focused
}

class InteractionIndicator(@JvmField val source: InteractionSource) {
    fun trackPress(event: Any?, pressed: Any?): Any? = followPress(event, pressed)

    fun trackHover(event: Any?, hovered: Any?): Any? = followHover(event, hovered)

    fun trackFocus(event: Any?, focused: Any?): Any? = followFocus(event, focused)
}

class FocusIndicator(@JvmField val source: InteractionSource) {
    fun trackFocus(event: Any?, focused: Any?): Any? = followFocus(event, focused)
}

class HoverPressIndicator(@JvmField val source: InteractionSource) {
    fun trackHover(event: Any?, hovered: Any?): Any? = followHover(event, hovered)

    fun trackPress(event: Any?, pressed: Any?): Any? = followPress(event, pressed)
}
