/*
 * Stand-in for an unidentified foundation overscroll source that LaunchBlock case 19 hands its
 * handler to (applyOverscroll); nothing is scrolled here, so the handler is only kept.
 */
package unnamed;

public class OverscrollSource {
    public Object handler;

    public void applyOverscroll(Object handler) {
        this.handler = handler;
    }
}
