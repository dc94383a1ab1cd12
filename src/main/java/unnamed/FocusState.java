/*
 * Process-wide focus capability flag kept in a static Boolean, so every instance shares it.
 * getCanFocus throws until reset or a direct assignment has written it.
 */
package unnamed;

public final class FocusState implements FocusCapability {
    public static Boolean canFocus;

    public static final FocusState INSTANCE = new FocusState();

    @Override
    public final void reset() {
        canFocus = false;
    }

    @Override
    public final boolean getCanFocus() {
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw ErrorFactory.error("canFocus is read before it is written");
    }
}
