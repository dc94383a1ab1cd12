/*
 * Stand-in for androidx.compose.foundation.gestures.ScrollScope under the name FlingDecay
 * implements (its scrollBy named velocityAfterFling): the same thing as ScrollReceiver.
 */
package unnamed;

public interface ScrollHandler extends ScrollReceiver {
    float velocityAfterFling(float pixels);

    @Override
    default float scrollBy(float pixels) {
        return velocityAfterFling(pixels);
    }
}
