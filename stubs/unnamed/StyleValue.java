/*
 * Stand-in for the value Defaults.DEFAULT_STYLE holds (probably a static CompositionLocal made
 * from its default factory); kept as data.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StyleValue {
    public final Function0 factory;
    public final byte kind;

    public StyleValue(Function0 factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
