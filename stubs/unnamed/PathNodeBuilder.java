/*
 * Stand-in for androidx.compose.ui.graphics.vector.PathBuilder: the path commands kept as data in
 * nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Commands are kept as SVG letters with float argument arrays in this stub, unlike PathBuilder,
 * which adds typed PathNode objects such as PathNode.MoveTo or PathNode.Close.
 */
public final class PathNodeBuilder {
    public final List<PathNode> nodes = new ArrayList<>();

    private PathNodeBuilder add(String command, float... args) {
        nodes.add(new PathNode(command, args));
        return this;
    }

    public PathNodeBuilder moveTo(float x, float y) {
        return add("M", x, y);
    }

    public PathNodeBuilder lineTo(float x, float y) {
        return add("L", x, y);
    }

    public PathNodeBuilder lineToRelative(float dx, float dy) {
        return add("l", dx, dy);
    }

    public PathNodeBuilder horizontalLineTo(float x) {
        return add("H", x);
    }

    public PathNodeBuilder horizontalLineToRelative(float dx) {
        return add("h", dx);
    }

    public PathNodeBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return add("C", x1, y1, x2, y2, x3, y3);
    }

    public PathNodeBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        return add("c", dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public PathNodeBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        return add("S", x1, y1, x2, y2);
    }

    public PathNodeBuilder reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        return add("s", dx1, dy1, dx2, dy2);
    }

    public PathNodeBuilder close() {
        return add("Z");
    }

    /** One path command (SVG letter) and its arguments. */
    public static final class PathNode {
        public final String command;
        public final float[] args;

        public PathNode(String command, float[] args) {
            this.command = command;
            this.args = args;
        }

        @Override
        public String toString() {
            return command + Arrays.toString(args);
        }
    }
}
