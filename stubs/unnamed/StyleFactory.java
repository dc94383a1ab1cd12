/*
 * Stand-in for the default-value factory lambda Defaults builds its StyleValue from (kind 24);
 * kept as data, it yields no value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StyleFactory implements Function0 {
    public final byte kind;

    public StyleFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
