/*
 * Restart block of ConstantHolder.toggleIndicator: recomposing the scope calls it again with the
 * captured arguments.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores every argument of one toggleIndicator call: the enabled flag, interaction source,
 * modifier, colors, shape, the active and idle widths, and the changed and defaults bitmasks. When
 * Compose runs the block, invoke casts the composer argument to ComposeContext and ignores the
 * second argument. It sets the lowest bit of the captured changed flags, passes them through
 * RecomposeScopeImplKt.updateChangedFlags, and passes defaults on unchanged. It then returns Unit,
 * so the block has no result of its own.
 */
public final class IndicatorRestart implements Function2<Object, Object, Object> {
    public final ConstantHolder owner;
    public final boolean enabled;
    public final InteractionSource interactions;
    public final UiModifier modifier;
    public final ToggleColors colors;
    public final ShapeValue shape;
    public final float activeWidth;
    public final float idleWidth;
    public final int changed;
    public final int defaults;

    public IndicatorRestart(ConstantHolder owner, boolean enabled, InteractionSource interactions, UiModifier modifier, ToggleColors colors,
            ShapeValue shape, float activeWidth, float idleWidth, int changed, int defaults) {
        this.owner = owner;
        this.enabled = enabled;
        this.interactions = interactions;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.activeWidth = activeWidth;
        this.idleWidth = idleWidth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        owner.toggleIndicator(enabled, interactions, modifier, colors, shape, activeWidth, idleWidth, (ComposeContext) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
