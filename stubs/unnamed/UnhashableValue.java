/*
 * Stand-in for protobuf-lite Internal.EnumLite, which FrozenLinkedHashMap refuses to hash.
 */
package unnamed;

public interface UnhashableValue {
}
