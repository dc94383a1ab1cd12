/*
 * Stand-in for protobuf-lite Internal's UTF_8 charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodingSupport {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
