/*
 * Stand-in for androidx.compose.ui.graphics.vector.ImageVector, kept as data: the name, sizes,
 * tint and the paths (each a list of PathNodeBuilder.PathNode and a fill).
 */
package unnamed;

import java.util.List;

public final class VectorIcon {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final List<Path> paths;

    public VectorIcon(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, List<Path> paths) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = tintColor;
        this.paths = paths;
    }

    @Override
    public String toString() {
        return "ImageVector(" + name + ")";
    }

    /** One path of the icon (VectorPath). */
    public static final class Path {
        public final List nodes;
        public final SolidBrush fill;

        public Path(List nodes, SolidBrush fill) {
            this.nodes = nodes;
            this.fill = fill;
        }
    }
}
