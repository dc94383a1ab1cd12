/*
 * Stand-in for an unidentified Compose value saved in two parts (OpcodeFunction saver 0: a is
 * saved through dj0.E as a dw1, b as it is); kept as data.
 */
package unnamed;

public final class ew1 {
    public Object a;
    public Object b;
}
