/*
 * Stand-in for the unidentified value ActionNode is built with after its size (likely a Compose
 * Brush), opaque.
 */
package unnamed;

public interface Style {
}
