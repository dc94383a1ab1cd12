/*
 * Renamed helpers merged into one class: createScope is the body of
 * androidx.compose.runtime.rememberCoroutineScope (a scope cancelled when the composition forgets
 * it; the caller remembers it), launchedEffect is the real LaunchedEffect(key, block),
 * addSuppressed is kotlin's Throwable.addSuppressed, and RECTANGLE_SHAPE is Compose ui's
 * RectangleShape (the UI stand-in's).
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.ExceptionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EffectUtils {
    public static final ShapeValue RECTANGLE_SHAPE = Shapes.RECTANGLE;

    public static CoroutineScope createScope(ComposeContext composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static void launchedEffect(ComposeContext composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
