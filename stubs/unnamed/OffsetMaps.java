/*
 * Stand-in for androidx.compose.ui.text.input.OffsetMapping; identity is OffsetMapping.Identity
 * (offsets unchanged).
 */
package unnamed;

public class OffsetMaps {
    public static final OffsetMaps identity = new OffsetMaps();

    public int originalToTransformed(int offset) {
        return offset;
    }

    public int transformedToOriginal(int offset) {
        return offset;
    }
}
