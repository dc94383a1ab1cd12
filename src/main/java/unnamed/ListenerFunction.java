/*
 * Callback for two lambdas chosen by kind, with five captured values held as untyped fields and
 * cast in onApply. Kind 0 is a placement pass that places each placeable with its matching
 * measurable. Any other kind fills a lazy item list with a header, an optional toggle and a final
 * toggle. Constructor arguments must come in the order onApply casts them, or the casts fail.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class ListenerFunction implements UnaryCallback {
    public final byte kind;
    public final Object composable;
    public final Object state1;
    public final Object state2;
    public final Object state3;
    public final Object state4;

    public ListenerFunction(Object composable, Object state1, Object state2, Object state3, Object state4, Object state5, byte id) {
        this.kind = id;
        this.composable = composable;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }

    public final Object state5;

    @Override
    public final Object onApply(Object scope) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = 0;
        Object state5 = this.state5;
        Object state4 = this.state4;
        Object state3 = this.state3;
        Object state2 = this.state2;
        Object state1 = this.state1;
        Object composable = this.composable;
        switch (b) {
            // elements[i] is placed with layoutDirections.get(i), since j always equals i. It also
            // uses the layout direction from state2 and the two IntRef sizes, which are read at
            // placement time rather than when the callback was captured. The list must hold at
            // least as many entries as the array.
            case 0:
                LayoutPlaceable[] elements = (LayoutPlaceable[]) composable;
                List<LayoutMeasurable> layoutDirections = (List<LayoutMeasurable>) state1;
                LayoutDirectionSource density = (MeasureContext) state2;
                Ref.IntRef sizeProvider = (Ref.IntRef) state3;
                Ref.IntRef spaceProvider = (Ref.IntRef) state4;
                LayoutPolicy animationSpec = (LayoutPolicy) state5;
                PlacementContext placement = (PlacementContext) scope;
                int length = elements.length;
                int j = 0;
                while (i < length) {
                    LayoutPlaceable element = elements[i];
                    // getClass() throws NullPointerException on a null element before anything is
                    // placed.
                    element.getClass();
                    LayoutMeasurable layoutDirection = layoutDirections.get(j);
                    BoxLayout.placeChild(placement, element, layoutDirection, density.getLayoutDirection(), sizeProvider.element, spaceProvider.element, animationSpec.anchor);
                    i++;
                    j++;
                }
                return unit;
            // Every kind other than 0 builds the item list.
            default:
                Context androidContext = (Context) composable;
                MutableValue showDialog = (MutableValue) state1;
                MutableValue showDebugDialog = (MutableValue) state2;
                MutableValue ignoredSelectedApps = (MutableValue) state3;
                MutableValue showPrivacyNotice = (MutableValue) state4;
                MutableValue autoReconnect = (MutableValue) state5;
                ItemListScope scope2 = (ItemListScope) scope;
                scope2.getClass();
                HeaderItemContent headerContent = new HeaderItemContent(androidContext, showDialog, showDebugDialog);
                ItemListScope.item(scope2, null, new StateKey(-1365046437, true, headerContent), 3);
                // With showDialog true the items are the header, the ignoredSelectedApps toggle
                // and then the autoReconnect toggle; with it false only the header and the
                // autoReconnect toggle are added.
                if ((Boolean) showDialog.getValue()) {
                    ToggleItemContent toggleContent = new ToggleItemContent(ignoredSelectedApps, showPrivacyNotice, (byte) 1);
                    ItemListScope.item(scope2, null, new StateKey(57052192, true, toggleContent), 3);
                }
                ToggleItemContent toggleContent2 = new ToggleItemContent(autoReconnect, showPrivacyNotice, (byte) 0);
                ItemListScope.item(scope2, null, new StateKey(1643264196, true, toggleContent2), 3);
                return unit;
        }
    }
}
