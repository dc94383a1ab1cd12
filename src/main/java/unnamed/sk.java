/*
 * Renamed kotlin-stdlib charset constant (kotlin.text.Charsets.UTF_8) read from Java.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class sk {
    public static final Charset a = Charsets.UTF_8;
}
