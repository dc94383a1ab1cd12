/*
 * Stand-in for the unidentified third value AutofillNotifier is built with (a piece of Compose ui's
 * AndroidAutofillManager set-up), opaque.
 */
package unnamed;

public interface AutofillConfig {
}
