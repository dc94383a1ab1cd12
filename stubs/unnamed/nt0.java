/*
 * Stand-in for androidx.compose.ui.Modifier.Companion as the obfuscated files read it.
 */
package unnamed;

public final class nt0 {
    public static final EmptyUiModifier a = EmptyUiModifier.INSTANCE;
}
