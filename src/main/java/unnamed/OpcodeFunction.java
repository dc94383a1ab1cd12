/*
 * Packs many small two-argument functions into one Function2 implementation, and the byte opcode
 * fixed at construction picks which body invoke runs. Opcodes 8, 9 and 10 are fold steps over gs
 * elements: one counts tw1 elements, one finds the first, and one copies them into an xw1 state.
 * The other opcodes call a fixed rendering function with a hp argument and return j02.a.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

public final class OpcodeFunction implements Function2<Object, Object, Object> {
    public final byte opcode;

    public OpcodeFunction(byte opcode) {
        this.opcode = opcode;
    }

    public OpcodeFunction(int arity, byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Any opcode outside 0 to 11 falls into default, so an unknown value still runs the last
        // rendering call instead of failing.
        switch (this.opcode) {
            case 0:
                SaverScope scope = (SaverScope) o;
                ew1 it = (ew1) o2;
                return CollectionsKt.listOf(new Object[]{zf1.a(new dw1(it.a), dj0.E, scope), it.b});
            case 1:
                return ((dw1) o2).a;
            case 2:
                return ((ScrollState) o2).a.g();
            case 3:
                ((Integer) o2).intValue();
                la0.d(RecomposeScopeImplKt.updateChangedFlags(7), (hp) o);
                return Unit.INSTANCE;
            case 4:
                ((Integer) o2).intValue();
                SubscriptionComposablesKt.SubscriptionTerms(RecomposeScopeImplKt.updateChangedFlags(1), (ComposeContext) o);
                return Unit.INSTANCE;
            case 5:
                ((Integer) o2).intValue();
                SubscriptionComposablesKt.SubscriptionFeatures(RecomposeScopeImplKt.updateChangedFlags(1), (ComposeContext) o);
                return Unit.INSTANCE;
            case 6:
                TextFieldScrollerPosition value = (TextFieldScrollerPosition) o2;
                return CollectionsKt.listOf(new Object[]{value.a.g(), ((Orientation) value.f.getValue()) == Orientation.Vertical});
            case 7:
                ((Integer) o2).intValue();
                sw1.a(RecomposeScopeImplKt.updateChangedFlags(7), (hp) o);
                return Unit.INSTANCE;
            case 8:
                CoroutineContext.Element element = (CoroutineContext.Element) o2;
                if (!(element instanceof ThreadContextElement)) {
                    return o;
                }
                // Counts thread context elements; a count of 0 keeps the single element itself.
                Integer count = (o instanceof Integer) ? (Integer) o : null;
                int intValue = count != null ? count.intValue() : 1;
                // Example, folding from 0: the first tw1 returns the element itself. The next sees
                // a non-Integer accumulator, treats it as 1 and returns 2, and a third returns 3.
                return intValue == 0 ? element : Integer.valueOf(intValue + 1);
            case 9:
                ThreadContextElement current = (ThreadContextElement) o;
                CoroutineContext.Element next = (CoroutineContext.Element) o2;
                // Keeps the first tw1 already found, so later elements never replace it.
                if (current != null) {
                    return current;
                }
                if (!(next instanceof ThreadContextElement)) {
                    return null;
                }
                return (ThreadContextElement) next;
            case 10:
                ThreadElementsState state = (ThreadElementsState) o;
                CoroutineContext.Element entry = (CoroutineContext.Element) o2;
                if (entry instanceof ThreadContextElement) {
                    CoroutineContext context = state.context;
                    // Writes the element's saved state into values and the element into elements at
                    // the same index i, then advances i by one, so both arrays need a free slot at i.
                    state.values[state.i] = ((ThreadContextElement) entry).updateThreadContext(context);
                    ThreadContextElement[] elements = state.elements;
                    int index = state.i;
                    state.i = index + 1;
                    elements[index] = (ThreadContextElement) entry;
                }
                return state;
            case 11:
                ((Integer) o2).intValue();
                oz1.j(RecomposeScopeImplKt.updateChangedFlags(7), (hp) o);
                return Unit.INSTANCE;
            default:
                ((Integer) o2).intValue();
                oz1.e(RecomposeScopeImplKt.updateChangedFlags(1), (hp) o);
                return Unit.INSTANCE;
        }
    }
}
