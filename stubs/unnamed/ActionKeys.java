/*
 * Stand-in for the page-scroll keys of androidx.compose.ui.semantics.SemanticsActions (PageUp,
 * PageDown, PageLeft, PageRight; which name is which is not known), kept as names.
 */
package unnamed;

public final class ActionKeys {
    public static final String forwardAction = "forwardAction";
    public static final String backwardAction = "backwardAction";
    public static final String altForwardAction = "altForwardAction";
    public static final String altBackwardAction = "altBackwardAction";
}
