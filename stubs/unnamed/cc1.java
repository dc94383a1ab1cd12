/*
 * Stand-in for an unidentified Compose source object ActionFunction2's kind-19 constructor takes
 * (and does not keep).
 */
package unnamed;

public interface cc1 {
}
