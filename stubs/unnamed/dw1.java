/*
 * Stand-in for an unidentified Compose value holder saved by dj0.E (OpcodeFunction saver 1 keeps
 * a); kept as data.
 */
package unnamed;

public final class dw1 {
    public final Object a;

    public dw1(Object a) {
        this.a = a;
    }
}
