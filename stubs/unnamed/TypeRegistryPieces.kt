/*
 * Stand-ins for Google datatransport's ProtobufEncoder (TypeAdapterTable: the encoders by class,
 * the value encoders, and a kind), the ClientMetrics-family message classes TypeRegistry
 * (ProtoEncoderDoNotUse) lists (the Record classes) and their ObjectEncoder singletons (the
 * TypeAdapter objects); kept as data, nothing is encoded.
 */
package unnamed

class TypeAdapterTable(
    @JvmField val adapters: Map<*, *>?,
    @JvmField val valueAdapters: Map<*, *>?,
    @JvmField val kind: Byte
)

class RequestRecord

class ClientRecord

class EventRecord

class EventListRecord

class DeviceRecord

class NetworkRecord

object RegistryTypeAdapter

object RequestTypeAdapter

object ClientTypeAdapter

object EventTypeAdapter

object EventListTypeAdapter

object DeviceTypeAdapter

object NetworkTypeAdapter
