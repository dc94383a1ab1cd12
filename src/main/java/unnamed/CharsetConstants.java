/*
 * Renamed kotlin-stdlib charset constant (kotlin.text.Charsets.UTF_8) read from Java.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = Charsets.UTF_8;
}
