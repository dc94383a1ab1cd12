/*
 * Lite message with an optional info and an optional timestamp, each marked as present by its own
 * bit in bitField (1 for info, 2 for timestamp). The static setters take the target message
 * explicitly. One default instance, registered when the class loads, serves as the prototype for
 * builders and empty copies.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private int bitField;
    private ConfigInfo info;
    private long timestamp;
    private static final ConfigMessage DEFAULT_INSTANCE;

    public static void setInfo(ConfigMessage configMessage, ConfigInfo value) {
        configMessage.info = value;
        configMessage.bitField |= 1;
    }

    public static void setTimestamp(ConfigMessage configMessage, long timestamp) {
        configMessage.bitField |= 2;
        configMessage.timestamp = timestamp;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i == 3) {
            return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i != 4) {
            if (i == 5) {
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i != 6) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ConfigMessage();
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefault(ConfigMessage.class, configMessage);
    }
}
