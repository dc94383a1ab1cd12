/*
 * Stand-in for animation-core's Transition, as DeferredAnimation uses it:
 * c is currentState, f the current segment, i the list of its animations; kept as data.
 */
package unnamed;

import java.util.ArrayList;

public class Transition {
    public final ArrayList i = new ArrayList();
    public Object currentState;
    public Object segment;

    public Object c() {
        return currentState;
    }

    public Object f() {
        return segment;
    }
}
