/*
 * Stand-in for androidx.activity's EdgeToEdge file statics: edgeToEdgeImpl caches the
 * EdgeToEdgeMode chosen for this SDK once per process.
 */
package unnamed;

public final class Helpers {
    public static EdgeToEdgeMode edgeToEdgeImpl;
}
