/*
 * Stand-in for protobuf-lite's GeneratedMessageLite as ConfigMessage uses it: the registry of
 * default instances, dynamicMethod (MethodToInvoke ordinal + 1) and createBuilder; no parsing or
 * serialising here.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final Map<Class<?>, LiteMessage> defaults = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, LiteMessage defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method);

    /** dynamicMethod(NEW_BUILDER). */
    public Object createBuilder() {
        return dynamicMethod(5);
    }
}
