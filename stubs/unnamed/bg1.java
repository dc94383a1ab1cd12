/*
 * Stand-in for an unidentified library singleton that AppServices' kind-25 constructor reads
 * (bg1.a); nothing of it is used and nothing builds kind 25.
 */
package unnamed;

public final class bg1 {
    public static final bg1 a = new bg1();
}
