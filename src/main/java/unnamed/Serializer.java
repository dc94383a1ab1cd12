/*
 * R8's merged holder of several Kotlin companion objects, told apart by a kind byte; kind 18 is
 * ServerList's companion (ServerList.DEFAULT_SERIALIZER), whose fromJson is ServerList.fromJson.
 * Nothing reads it.
 */
package unnamed;

public final class Serializer {
    public final byte kind;

    public Serializer(byte kind) {
        this.kind = kind;
    }
}
