/*
 * Stand-in for the unidentified per-node cache ActionNode holds (likely foundation's BorderCache),
 * opaque.
 */
package unnamed;

public final class NodeState {
}
