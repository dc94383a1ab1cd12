/*
 * Stand-in for an unidentified library class of which AppServices keeps one instance
 * (defaultState); nothing reads it.
 */
package unnamed;

public final class v42 {
}
