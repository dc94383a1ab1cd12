/*
 * Stand-in for androidx.compose.ui.text.input.TransformedText: the shown text and its offset
 * mapping, kept as data.
 */
package unnamed;

public final class TransformedValue {
    public final StyledText text;
    public final OffsetMaps offsetMapping;

    public TransformedValue(StyledText text, OffsetMaps offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }
}
