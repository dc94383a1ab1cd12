/*
 * Clears a state (kind 14, the only kind built): the message dialog's dismiss and confirm set the
 * message to null, which closes the dialog.
 */
package unnamed;

import kotlin.Unit;

public final class StateAction implements Action {
    public final ObservableState state;
    public final byte kind;

    public StateAction(ObservableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
