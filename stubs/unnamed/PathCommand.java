/*
 * Stand-in for ui-graphics vector PathNode, the base of the first commit's path commands
 * (RelativeCubicCurve, RelativeVerticalTo): its flags (2 = a curve, 3 = neither curve nor quad),
 * kept as data.
 */
package unnamed;

public abstract class PathCommand {
    public final int flags;

    public PathCommand(int flags) {
        this.flags = flags;
    }
}
