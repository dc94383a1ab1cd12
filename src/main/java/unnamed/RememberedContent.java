/*
 * Builds a modifier chain from the shape and a SelectableElement carrying enabled, selected and
 * onClick, and both parts share one interaction source.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RememberedContent implements Function3<Object, Object, Object, Object> {
    public final boolean enabled;
    public final boolean selected;
    public final Indication shape;
    public final Function0 onClick;

    public RememberedContent(Indication shape, boolean enabled, boolean selected, Function0 onClick) {
        this.shape = shape;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Number) obj3).intValue();
        hp composer = (hp) obj2;
        composer.W(-1525724089);
        Object remembered = composer.L();
        // The interaction source is created once and stored in the composer slot, so
        // recompositions reuse it; Composer.Empty marks an empty slot.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new MutableInteractionSourceImpl();
            composer.f0(remembered);
        }
        MutableInteractionSourceImpl interactionSource = (MutableInteractionSourceImpl) remembered;
        Modifier modifier = IndicationModifiers.indication(EmptyUiModifier.INSTANCE, interactionSource, this.shape).c(new SelectableElement(this.enabled, interactionSource, null, this.selected, this.onClick));
        composer.p(false);
        return modifier;
    }
}
