/*
 * Stand-in for an unidentified library class that AppServices' kind-25 constructor creates with
 * 16 (likely an initial capacity); nothing of it is used and nothing builds kind 25.
 */
package unnamed;

public final class ir0 {
    public ir0(int capacity) {
    }
}
