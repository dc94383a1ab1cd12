/*
 * Two-argument composable function whose kind byte picks one of four bodies and whose two captured
 * objects each body casts in its own way. The second parameter is an int of change flags. The
 * first is the Composer. Each body either does its work or calls skipToGroupEnd, decided by
 * shouldExecute. Kind 0 emits a layout node by hand and runs content inside it. Kinds 1, 2 and the
 * default each hand off to one bind or apply call.
 */
package unnamed;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final byte kind;
    public final Object arg0;
    public final Object arg1;

    public ComposeLambda(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The flags decide skipping. Bit 0 goes in as the first argument, and the second is true
        // unless the low two bits equal 2. For example, flags 2 give false and flags 3 give true.
        int intValue = ((Number) obj2).intValue();
        Object obj3 = this.arg1;
        Object obj4 = this.arg0;
        boolean z = false;
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    ShapeValue shape = (ShapeValue) obj4;
                    // Zero padding with the standard horizontal and vertical spacing, combined
                    // with the captured shape, forms the node's modifier.
                    UiModifier padded = ModifierFactory.padded(PaddingUtils.padding(Dp.Zero, SpacingValues.horizontal, SpacingValues.vertical), shape);
                    ComposableBlock block = (ComposableBlock) obj3;
                    MeasurePolicy layoutWith = RowLayout.measurePolicy(ModifierFactory.measurePolicy, UiConstants.centerVertically, composer, 54);
                    // The composer key is hashed here so that the later group check can compare it
                    // with the current key.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValuesMap compositionContext = composer.getCurrentCompositionLocalMap();
                    UiModifier apply = ModifierUtils.materialize(composer, padded);
                    NodeFactory composeFactory = ComposeUiNodeCompanion.constructor;
                    composer.startReusableNode();
                    // A new node is created only while inserting; otherwise the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(composeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy and composition context are set before the key check, and the
                    // modifier after it; endNode closes the node once the content has run.
                    ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setMeasurePolicy, layoutWith);
                    ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setLocals, compositionContext);
                    NodeSetter block2 = ComposeUiNodeCompanion.setKeyHash;
                    // The node group is rebuilt when inserting or when the current key no longer
                    // equals the hash, so a changed key starts fresh.
                    if (composer.inserting || !SubscriptionComposablesKt.areEqual(composer.rememberedValue(), hashCode)) {
                        Strings.createNodeGroup(hashCode, composer, hashCode, block2);
                    }
                    ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setModifier, apply);
                    block.invoke(Scope.INSTANCE, composer, 6);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    PropertyDelegate.bind(((ScopedState) obj4).state, (StateKey) obj3, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                if (composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The item is marked selected when the set read from the state provider
                    // contains its id.
                    ViewModelScopes.bind((Item) obj4, ((Set) ((StateProvider) obj3).getValue()).contains(((Item) obj4).id), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                ComposeContext composer4 = (ComposeContext) obj;
                if (composer4.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    ((StateKey) obj4).apply((ValueHolder) obj3, composer4, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
