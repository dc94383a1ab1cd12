/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsPropertiesKt's delegated-property references
 * (read and not used by the semantics setters); empty here.
 */
package unnamed;

public final class PropertyMeta {
    public static final PropertyRef[] properties = new PropertyRef[0];
}
