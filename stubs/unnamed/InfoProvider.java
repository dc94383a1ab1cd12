/*
 * Stand-in for the inspector-info lambda type of Compose ui modifiers (opaque here).
 */
package unnamed;

public interface InfoProvider {
}
