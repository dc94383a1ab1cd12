/*
 * Stand-in for androidx.compose.ui.Alignment.Companion: the alignments used here.
 */
package unnamed;

/**
 * Holds only some alignments, as bias values; Compose's Alignment.Companion offers more.
 */
public final class UiConstants {
    public static final VerticalAlignment top = new VerticalAlignment(-1f);
    public static final VerticalAlignment centerVertically = new VerticalAlignment(0f);
    public static final HorizontalAlignment start = new HorizontalAlignment(-1f);
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(0f);
    public static final HorizontalAlignment end = new HorizontalAlignment(1f);
    public static final Alignment topStart = new Alignment(-1f, -1f);
    public static final Alignment center = new Alignment(0f, 0f);
}
