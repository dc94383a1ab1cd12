/*
 * Stand-ins for Compose ui's SemanticsPropertyKey (PropertyKey, RenderKey: one key type under two
 * names) and the SemanticsProperties keys and delegated-property table BooleanNode reads, kept as
 * data.
 */
package unnamed

open class PropertyKey(@JvmField val name: String) {
    override fun toString(): String = "AccessibilityKey: $name"
}

class RenderKey(name: String) : PropertyKey(name)

object SemanticsProperties {
    @JvmField val EnabledKey = PropertyKey("Selected")
}

object RenderUtils {
    /** The semantics delegated-property references, by index; kept as data. */
    @JvmField val keys: Array<RenderKey> = Array(32) { RenderKey("property$it") }
}
