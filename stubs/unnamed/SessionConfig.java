/*
 * Stand-in for androidx.compose.ui.text.input.ImeOptions as SessionListener (the platform text
 * input service's startInput) takes it; opaque.
 */
package unnamed;

public final class SessionConfig {
}
