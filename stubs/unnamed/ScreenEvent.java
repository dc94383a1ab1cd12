/*
 * Stand-in for the event type that ComposeLambda2 (a bound consumer::accept reference) passes on;
 * unidentified, opaque here.
 */
package unnamed;

public interface ScreenEvent {
}
