/*
 * A one-argument function with two behaviours chosen by mode. Mode 0 takes a VpnCallback and
 * returns a CombinedElement that pairs a FlowHandler for it with a mode-1 transformer sharing the
 * same converter and target. Mode 1 takes a PackedPair, rounds both halves to pixels through the
 * converter, and writes the packed result into target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueTransformer implements Function1 {
    public final byte mode;
    public final Converter converter;
    public final MutableValue target;

    public ValueTransformer(Converter converter, MutableValue target, byte b) {
        this.mode = b;
        this.converter = converter;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        MutableValue target = this.target;
        Converter converter = this.converter;
        switch (mode) {
            case 0:
                VpnCallback it = (VpnCallback) obj;
                ElementInfo info = ElementInfo.DEFAULT;
                FlowHandler handler = new FlowHandler(it, (byte) 1);
                // The nested transformer shares converter and target, so the values it writes
                // later land in this transformer's target.
                ValueTransformer next = new ValueTransformer(converter, target, (byte) 1);
                InfoProvider provider = InfoProviders.NO_INFO;
                return new CombinedElement(handler, next, info);
            default:
                PackedPair coords = (PackedPair) obj;
                // Both rounded halves are packed into one long: high half in the upper 32 bits.
                long packed = (long) converter.roundToPx(PackedPair.high(coords.packed)) << 32
                        | converter.roundToPx(PackedPair.low(coords.packed)) & 0xffffffffL;
                // Halves that round to 4 and 7 store (4L << 32) | 7; the 0xffffffffL mask keeps a
                // negative low half from overwriting the high half.
                target.setValue(new LongValue(packed));
                return Unit.INSTANCE;
        }
    }
}
