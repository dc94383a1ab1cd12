/*
 * Stand-in for androidx.compose.ui.window's DialogWrapper (the window of a Compose Dialog): shown
 * or dismissed, disposed, and its back-press dispatcher, which calls onDismissRequest.
 */
package unnamed;

public class AppDialog {
    public final BackDispatcher backDispatcher;
    public final Action onDismissRequest;
    public boolean showing;
    public boolean disposed;

    public AppDialog(Action onDismissRequest) {
        this.onDismissRequest = onDismissRequest;
        this.backDispatcher = new BackDispatcher(this);
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public void disposeComposition() {
        disposed = true;
    }

    /** Stand-in for androidx.activity.OnBackPressedDispatcher of the dialog. */
    public static final class BackDispatcher {
        private final AppDialog dialog;

        BackDispatcher(AppDialog dialog) {
            this.dialog = dialog;
        }

        public void onBackPressed() {
            if (dialog.onDismissRequest != null) {
                dialog.onDismissRequest.invoke();
            }
        }
    }
}
