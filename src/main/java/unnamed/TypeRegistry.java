/*
 * Builds one shared TypeAdapterTable at class load that maps each record class, and TypeRegistry
 * itself, to its adapter's singleton INSTANCE. The second map only ever receives removals and no
 * puts, so it stays empty. Both maps are copied into fresh HashMaps before TypeAdapterTable
 * receives them.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {

    public static final TypeAdapterTable registry;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put(TypeRegistry.class, RegistryTypeAdapter.INSTANCE);
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(RequestRecord.class, RequestTypeAdapter.INSTANCE);
        hashMap2.remove(RequestRecord.class);
        hashMap.put(ClientRecord.class, ClientTypeAdapter.INSTANCE);
        hashMap2.remove(ClientRecord.class);
        hashMap.put(EventRecord.class, EventTypeAdapter.INSTANCE);
        hashMap2.remove(EventRecord.class);
        hashMap.put(EventListRecord.class, EventListTypeAdapter.INSTANCE);
        hashMap2.remove(EventListRecord.class);
        hashMap.put(DeviceRecord.class, DeviceTypeAdapter.INSTANCE);
        hashMap2.remove(DeviceRecord.class);
        hashMap.put(NetworkRecord.class, NetworkTypeAdapter.INSTANCE);
        hashMap2.remove(NetworkRecord.class);
        registry = new TypeAdapterTable(new HashMap(hashMap), new HashMap(hashMap2), (byte) 29);
    }
}
