/*
 * Stand-ins for protobuf-lite's RawMessageInfo (a message's schema string and field objects),
 * GeneratedMessageLite.Builder under the name ConfigMessage uses, and the unidentified message type
 * of ConfigMessage's info field, kept as data.
 */
package unnamed

class MessageLayout(@JvmField val defaultInstance: LiteMessage?, @JvmField val info: String?, @JvmField val objects: Array<Any?>?)

open class ConfigMessageBuilder(@JvmField val defaultInstance: LiteMessage?)

class ConfigInfo
