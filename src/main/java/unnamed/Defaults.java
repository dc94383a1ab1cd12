/*
 * Builds DEFAULT_STYLE once when the class is initialized, from a StyleFactory in mode 24 wrapped
 * in a mode-0 StyleValue.
 */
package unnamed;

public abstract class Defaults {
    public static final StyleValue DEFAULT_STYLE;

    static {
        StyleFactory factory = new StyleFactory((byte) 24);
        DEFAULT_STYLE = new StyleValue(factory, (byte) 0);
    }
}
