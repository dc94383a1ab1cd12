/*
 * Holds an AnimationSpec per instance and one static DefaultSpec built at class load from two
 * byte-tagged parts.
 */
package unnamed;

public final class ConfigHolder {

    public static final ConfigDefaults defaultSettings;
    public final AnimationSpec storage;

    static {
        ByteTag3 byteTag3 = new ByteTag3((byte) 22);
        ByteTag4 byteTag4 = new ByteTag4((byte) 6);
        defaultSettings = new ConfigDefaults(byteTag3, byteTag4, (byte) 4);
    }

    public ConfigHolder(final AnimationSpec storage) {
        this.storage = storage;
    }
}
