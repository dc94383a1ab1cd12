/*
 * Stand-in for an unidentified Compose value holding an item (b) and an index range (c), as read
 * by ActionFunction2 kinds 12 and 13.
 */
package unnamed;

public class mg1 {
    public Object b;
    public qg0 c;
}
