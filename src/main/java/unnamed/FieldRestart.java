/*
 * Restart block of ConstantHolder.textField: recomposing the scope calls it again with the
 * captured arguments.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds every textField argument along with the caller's changed mask, so that a recomposition can
 * replay exactly the same call without the caller running again.
 */
public final class FieldRestart implements Function2<Object, Object, Object> {
    public final ConstantHolder owner;
    public final String text;
    public final Function2 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final InputTransform transform;
    public final InteractionSource interactions;
    public final ComposableBlock label;
    public final ComposableBlock leading;
    public final ComposableBlock trailing;
    public final ToggleColors colors;
    public final EdgePadding padding;
    public final ComposableBlock container;
    public final int changed;

    /**
     * The parameters follow textField's own order, which lets invoke hand them straight back in
     * the same sequence.
     */
    public FieldRestart(ConstantHolder owner, String text, Function2 onValueChange, boolean enabled, boolean readOnly, InputTransform transform,
            InteractionSource interactions, ComposableBlock label, ComposableBlock leading, ComposableBlock trailing, ToggleColors colors,
            EdgePadding padding, ComposableBlock container, int changed) {
        this.owner = owner;
        this.text = text;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.transform = transform;
        this.interactions = interactions;
        this.label = label;
        this.leading = leading;
        this.trailing = trailing;
        this.colors = colors;
        this.padding = padding;
        this.container = container;
        this.changed = changed;
    }

    /**
     * The changed flags that Compose passes in are ignored; the replayed call uses the flags
     * captured at the first call instead.
     */
    @Override
    public Object invoke(Object composer, Object changedArg) {
        // Setting bit 0 of changed forces the replayed call not to skip, and updateChangedFlags
        // adjusts the saved per-argument bits before they are reused.
        owner.textField(text, onValueChange, enabled, readOnly, transform, interactions, label, leading, trailing, colors, padding, container,
                (ComposeContext) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
