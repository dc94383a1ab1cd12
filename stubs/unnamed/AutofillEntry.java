/*
 * Stand-in for one registered autofill manager as AutofillNotifier's entry list holds it: its
 * platform target, host view and focused-id set, kept as data.
 */
package unnamed;

public final class AutofillEntry {
    public final AutofillTarget target;
    public final AutofillIdent id;
    public final AutofillAction listener;

    public AutofillEntry(AutofillTarget target, AutofillIdent id, AutofillAction listener) {
        this.target = target;
        this.id = id;
        this.listener = listener;
    }
}
