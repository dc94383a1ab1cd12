/*
 * Stand-in for androidx.compose.foundation.ScrollState as its saver reads it: a, the scroll
 * position (a snapshot int state; g is its value).
 */
package unnamed;

public final class ScrollState {
    public final Position a = new Position();

    /** The scroll position. */
    public static final class Position {
        public int value;

        public int g() {
            return value;
        }
    }
}
