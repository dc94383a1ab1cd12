/*
 * Stand-in for an unidentified Compose index range: start (b) and end (d).
 */
package unnamed;

public class qg0 {
    public int b;
    public int d;
}
