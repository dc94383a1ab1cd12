/*
 * Renamed Compose helpers merged into one class: rememberLambda is
 * androidx.compose.runtime.internal.rememberComposableLambda (tracked); keyOf is Compose ui's
 * KeyEvent.key, the key code in the high 32 bits.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.Composer;

public final class LambdaUtils {
    /** The lambda remembered at this place of the composition, its body replaced by block. */
    public static ComposableBlock rememberLambda(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new ComposableBlock(key, true, block);
            composer.updateRememberedValue(remembered);
        } else {
            ((ComposableBlock) remembered).update(block);
        }
        return (ComposableBlock) remembered;
    }

    public static long keyOf(KeyEvent event) {
        return ((long) event.getKeyCode()) << 32;
    }
}
