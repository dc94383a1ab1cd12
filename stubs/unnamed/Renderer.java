/*
 * Stand-in for the unidentified value ActionNode is built with last and hands to the semantics
 * receiver (likely a Compose Shape), opaque.
 */
package unnamed;

public interface Renderer {
}
