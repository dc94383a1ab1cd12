/*
 * Stand-in for androidx.compose.ui.res.stringResource as the obfuscated files call it.
 */
package unnamed;

public final class md0 {
    public static String F(int id, hp composer) {
        return ResourceHelpers.stringResource(id, ComposeContext.of(composer));
    }
}
