/*
 * Merged bucket of renamed library statics. Here: kotlin-stdlib's InputStream.readBytes
 * (kotlin.io.ByteStreamsKt) called from Java.
 */
package unnamed;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class t52 {
    public static byte[] T(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }
}
