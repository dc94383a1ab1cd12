/*
 * Stand-in for androidx.compose.foundation.interaction.FocusInteraction: Focus, and Unfocus of an
 * earlier Focus, as emitted into an interaction source.
 */
package unnamed;

public interface FocusInteraction {
    class Focus implements FocusInteraction {
    }

    final class Unfocus implements FocusInteraction {
        public final Focus focus;

        public Unfocus(Focus focus) {
            this.focus = focus;
        }
    }
}
