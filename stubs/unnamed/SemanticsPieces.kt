/*
 * Stand-ins for Compose ui's SemanticsPropertyKey (PropertyKey), the SemanticsProperties keys
 * BooleanNode, ActionNode and AutofillNotifier use, and SemanticsPropertiesKt's delegated-property
 * references under the names BooleanNode uses (RenderKey is a PropertyRef; the table is read and not used, so its entries
 * are empty), kept as data.
 */
package unnamed

class PropertyKey(@JvmField val name: String) {
    override fun toString(): String = "AccessibilityKey: $name"
}

interface RenderKey : PropertyRef

object SemanticsProperties {
    @JvmField val EnabledKey = PropertyKey("Selected")
    @JvmField val ShapeKey = PropertyKey("Shape")
    @JvmField val TextKey = PropertyKey("EditableText")
    @JvmField val ToggleKey = PropertyKey("ToggleableState")
    @JvmField val ValueKey = PropertyKey("ContentDataValue")
    @JvmField val FocusKey = PropertyKey("Focused")
    @JvmField val ClassKey = PropertyKey("ContentDataType")
}

object RenderUtils {
    @JvmField val keys: Array<RenderKey?> = arrayOfNulls(32)

    /** Sets the node's renderer (likely its shape) as a semantics property. */
    @JvmStatic fun render(receiver: DrawScope, renderer: Renderer) {
        receiver.set(SemanticsProperties.ShapeKey, renderer)
    }
}
