/*
 * An abstract base that hands receiver, owner class, name, signature and flags unchanged to s91.
 */
package unnamed;

public abstract class ReflectiveFunction extends s91 {

    public ReflectiveFunction(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
