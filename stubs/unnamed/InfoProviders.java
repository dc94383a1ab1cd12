/*
 * Stand-in for androidx.compose.ui.platform's NoInspectorInfo.
 */
package unnamed;

public final class InfoProviders {
    public static final InfoProvider NO_INFO = new InfoProvider() {
    };
}
