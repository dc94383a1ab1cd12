/*
 * Stand-in for an unidentified Compose node whose L0() value ActionFunction2 kind 18 returns.
 */
package unnamed;

public interface d60 {
    Object L0();
}
