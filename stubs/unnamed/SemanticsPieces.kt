/*
 * Stand-ins for Compose ui's SemanticsPropertyKey (PropertyKey), the SemanticsProperties key
 * BooleanNode sets, and SemanticsPropertiesKt's delegated-property references under the names
 * BooleanNode uses (RenderKey is a PropertyRef; the table is read and not used, so its entries
 * are empty), kept as data.
 */
package unnamed

class PropertyKey(@JvmField val name: String) {
    override fun toString(): String = "AccessibilityKey: $name"
}

interface RenderKey : PropertyRef

object SemanticsProperties {
    @JvmField val EnabledKey = PropertyKey("Selected")
}

object RenderUtils {
    @JvmField val keys: Array<RenderKey?> = arrayOfNulls(32)
}
