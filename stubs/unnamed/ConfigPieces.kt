/*
 * Stand-ins for the unidentified library pieces ConfigHolder builds its static default from: two
 * R8-merged kind classes (ByteTag3, ByteTag4) and the value made of them and a byte
 * (ConfigDefaults; the first commit named it DefaultSpec, a name InsetsAnimationCallback uses for
 * something else), kept as data.
 */
package unnamed

class ByteTag3(@JvmField val kind: Byte)

class ByteTag4(@JvmField val kind: Byte)

class ConfigDefaults(@JvmField val first: ByteTag3, @JvmField val second: ByteTag4, @JvmField val kind: Byte)
