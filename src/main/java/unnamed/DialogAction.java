/*
 * One-argument function bound to a dialog. Variant 0 shows the dialog and returns a DisposeAction
 * for the same dialog; any other variant forwards a back press to the dialog's dispatcher.
 */
package unnamed;

import kotlin.Unit;

public final class DialogAction extends LambdaBase implements UnaryFunction {
    public final byte variant;
    public final AppDialog dialog;

    public DialogAction(AppDialog dialog, byte variant) {
        super(1);
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        AppDialog dialog = this.dialog;
        switch (b) {
            case 0:
                dialog.show();
                return new DisposeAction(dialog, (byte) 2);
            default:
                dialog.backDispatcher.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
