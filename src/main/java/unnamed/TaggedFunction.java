/*
 * A single callback class whose kind byte picks one of two behaviours. The two constructors fix
 * kind and the types stored in subject and payload, and invoke casts them back to match. Kind 0
 * registers four ModeAction handlers on a PropertyReceiver, choosing which pair from the enabled
 * flag. Kind 1 attaches a PlaceableItem to a PlacementContext and places it at a value read from a
 * ValueState.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class TaggedFunction implements UnaryCallback {
    /**
     * Set only by the constructors: 0 for the ActionTarget form, 1 for the ValueState form; it
     * decides how invoke casts subject, payload and its argument.
     */
    public final byte kind;
    public final Object subject;
    public final boolean enabled;
    public final Object payload;

    public TaggedFunction(ValueState subject, boolean enabled, PlaceableItem payload) {
        this.kind = 1;
        this.subject = subject;
        this.enabled = enabled;
        this.payload = payload;
    }

    public TaggedFunction(boolean enabled, ActionTarget subject, CoroutineScope payload) {
        this.kind = 0;
        this.enabled = enabled;
        this.subject = subject;
        this.payload = payload;
    }

    @Override
    public final Object onApply(Object p0) {
        byte key = this.kind;
        Unit unit = Unit.INSTANCE;
        Object totalHeight = payload;
        boolean ensureHeightSatisfiesConstraints = enabled;
        Object totalWidth = subject;
        switch (key) {
            case 0: {
                ActionTarget player = (ActionTarget) totalWidth;
                CoroutineScope profile = (CoroutineScope) totalHeight;
                PropertyReceiver controller = (PropertyReceiver) p0;
                // When enabled, ModeAction modes 0 and 1 go to the forward and backward keys;
                // otherwise modes 2 and 3 go to the alternate keys.
                if (ensureHeightSatisfiesConstraints) {
                    ModeAction onDown = new ModeAction(player, profile, (byte) 0);
                    PropertyRef[] interceptors2 = PropertyMeta.properties;
                    controller.set(ActionKeys.forwardAction, new ActionEntry(null, onDown));
                    ModeAction onUp = new ModeAction(player, profile, (byte) 1);
                    controller.set(ActionKeys.backwardAction, new ActionEntry(null, onUp));
                } else {
                    ModeAction onWard = new ModeAction(player, profile, (byte) 2);
                    PropertyRef[] interceptors1 = PropertyMeta.properties;
                    controller.set(ActionKeys.altForwardAction, new ActionEntry(null, onWard));
                    ModeAction prevWard = new ModeAction(player, profile, (byte) 3);
                    controller.set(ActionKeys.altBackwardAction, new ActionEntry(null, prevWard));
                }
                return unit;
            }
            default: {
                ValueState call = (ValueState) totalWidth;
                PlaceableItem profile = (PlaceableItem) totalHeight;
                PlacementContext finishWithProfile = (PlacementContext) p0;
                // The enabled flag adds 5 to the state's value: a value of 10 gives 15 when
                // enabled and stays 10 otherwise.
                float value = ((Number) call.getValue()).floatValue() + (ensureHeightSatisfiesConstraints ? 5.0F : 0.0F);
                // The item is attached to the context before placeAt is called on it.
                finishWithProfile.attach(profile);
                profile.placeAt(PackedOffsets.combine(0L, profile.offset), value, null);
                return unit;
            }
        }
    }
}
