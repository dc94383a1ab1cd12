/*
 * Immutable set of keyboard settings: whether autocorrect is enabled, a keyboard type code and an
 * IME action code. Equality compares all three fields.
 */
package unnamed;

public final class KeyboardOptions {
    /**
     * Mask 127 sets every default bit, so DEFAULT has a null autocorrect, keyboard type 0 and IME
     * action -1, and its first two arguments have no effect.
     */
    public static final KeyboardOptions DEFAULT = new KeyboardOptions(0, 0, 127);
    public final Boolean autoCorrectEnabled;
    public final int imeAction;
    public final int keyboardType;

    /**
     * i3 is a bit mask of defaulted arguments. Bit 2 makes autoCorrectEnabled null instead of
     * FALSE, bit 4 forces keyboardType to 0, and bit 8 forces imeAction to -1. No argument ever
     * sets autocorrect to TRUE.
     */
    public KeyboardOptions(int i, int i2, int i3) {
        Boolean valueOf = Boolean.FALSE;
        Boolean autoCorrect = (i3 & 2) != 0 ? null : valueOf;
        i = (i3 & 4) != 0 ? 0 : i;
        i2 = (i3 & 8) != 0 ? -1 : i2;
        this.autoCorrectEnabled = autoCorrect;
        this.keyboardType = i;
        this.imeAction = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof KeyboardOptions) {
            KeyboardOptions keyboardOptions = (KeyboardOptions) obj;
            return SubscriptionComposablesKt.areEqual(this.autoCorrectEnabled, keyboardOptions.autoCorrectEnabled) && this.keyboardType == keyboardOptions.keyboardType && this.imeAction == keyboardOptions.imeAction;
        }
        return false;
    }

    public final int hashCode() {
        Boolean bool = this.autoCorrectEnabled;
        int i = (-31 + (bool != null ? bool.hashCode() : 0)) * 31;
        int combined = (Integer.hashCode(this.keyboardType) + i) * 31;
        return (Integer.hashCode(this.imeAction) + combined) * 29791;
    }

    public final String toString() {
        // Capitalization, platform IME options, show-keyboard-on-focus and hint locales are
        // printed as fixed text, because this class holds none of them.
        return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=" + this.autoCorrectEnabled + ", keyboardType=" + KeyboardTypeNames.describe(this.keyboardType) + ", imeAction=" + ImeActionNames.describe(this.imeAction) + ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
    }
}
