/*
 * Immutable record of paid credentials, optional free credentials and a list of server entries.
 * resolveEndpoint picks which credential pair to hand back for a server, and toJson writes the
 * whole record as a JSON object with one object per server. equals and hashCode treat the two free
 * fields as nullable and the other fields as required.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerList {
    public final String token;
    public final String paidUsername;
    public final List servers;
    public final String freeUsername;
    public final String freeToken;
    /**
     * Shared serializer built with kind 18.
     */
    public static final Serializer DEFAULT_SERIALIZER = new Serializer((byte)18);

    /**
     * Free credentials are used only when preferPaid is false, the server is non-null and not
     * empty, and both free strings are non-empty. Otherwise a cached device key, when present, is
     * returned as is. Failing that, the paid username is paired with a built prefix joined to the
     * paid token.
     */
    public final HttpResponse resolveEndpoint(ServerEntry server, boolean preferPaid) {
        int[] KEY_BYTES_XOR = ModifierFactory.xorKey;

        // Use the free credentials when allowed and both are present
        if (!preferPaid && server != null && !server.isEmpty()) {
            String freeUser = this.freeUsername;
            String freeToken = this.freeToken;
            if (freeUser != null && freeUser.length() != 0 && freeToken != null && freeToken.length() != 0) {
                // The prefix comes from XOR-ing each entry with the key entry at index i mod 16.
                // Tables longer than 16 entries reuse the key from index 0, so this 20-entry table
                // uses key entries 0 to 15 and then 0 to 3.
                int[] FREE_USER_STR_BYTES_XORD = {
                        47, 113, 20, 105, 54, 117, 4, 61,
                        27, 121, 70, 10, 31, 14, 8, 61,
                        82, 44, 23, 101
                };
                byte[] free_user_bytes = new byte[FREE_USER_STR_BYTES_XORD.length];
                for (int i = 0; i < FREE_USER_STR_BYTES_XORD.length; i++) {
                    free_user_bytes[i] = (byte) (FREE_USER_STR_BYTES_XORD[i] ^ KEY_BYTES_XOR[i % 16]);
                }

                // The free token is appended after the prefix; the free username is returned
                // unchanged.
                String someString = new String(free_user_bytes, Charsets.UTF_8).concat(freeToken);
                return new HttpResponse(freeUser, someString);
            }
        }

        HttpResponse keyOrNull = DeviceKeyCache.deviceKey();
        if (keyOrNull == null) {
            int[] DEV_KEY_STR_BYTES_XORD = {
                    18, 54, 16, 38, 23, 33, 85, 121,
                    31, 58, 5
            };
            // The buffer size must match the table length, which is 11 here, or the loop runs past
            // the end or leaves zero bytes.
            byte[] dev_key_bytes = new byte[11];
            for (int i = 0; i < DEV_KEY_STR_BYTES_XORD.length; i++) {
                dev_key_bytes[i] = (byte) (DEV_KEY_STR_BYTES_XORD[i] ^ KEY_BYTES_XOR[i % 16]);
            }

            String resName = new String(dev_key_bytes, Charsets.UTF_8);
            // Paid fields are not checked for null or emptiness before they are concatenated.
            String someString = resName.concat(this.token);
            String username = this.paidUsername;
            return new HttpResponse(username, someString);
        } else {
            return keyOrNull;
        }
    }

    public ServerList(String token, String paidUsername, List servers, String freeUsername, String freeToken) {
        this.token = token;
        this.paidUsername = paidUsername;
        this.servers = servers;
        this.freeUsername = freeUsername;
        this.freeToken = freeToken;
    }

    /**
     * Reads what toJson writes, which is also the server-list API's reply: token, paidusername and
     * each server's name, address, flag, service and access_level are required; the free pair and
     * the other server fields may be missing (null).
     */
    public static ServerList fromJson(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("servers");
        List<ServerEntry> servers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            servers.add(new ServerEntry(
                    item.getString("name"),
                    item.getString("address"),
                    item.getString("flag"),
                    item.getString("service"),
                    item.getString("access_level"),
                    JsonUtils.optStringOrNull(item, "ss_key"),
                    JsonUtils.optStringOrNull(item, "protocol"),
                    optBoolean(item, "ssws"),
                    optBoolean(item, "vless"),
                    optBoolean(item, "wireguard"),
                    JsonUtils.optStringOrNull(item, "ikev2_ca"),
                    optBoolean(item, "ikev2")));
        }
        return new ServerList(json.getString("token"), json.getString("paidusername"), servers,
                JsonUtils.optStringOrNull(json, "freeusername"), JsonUtils.optStringOrNull(json, "freetoken"));
    }

    private static Boolean optBoolean(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optBoolean(key);
    }

    public final JSONObject toJson() {
        try {
            // Required fields go in with put and optional ones with putOpt, which leaves a key out
            // when its value is null.
            JSONObject payload =
                    new JSONObject()
                            .put("token", token)
                            .put("paidusername", paidUsername)
                            .putOpt("freeusername", freeUsername)
                            .putOpt("freetoken", freeToken);
            JSONArray services = new JSONArray();

            // Add each server object
            for (ServerEntry entry : (List<ServerEntry>) servers) {
                JSONObject serverDescJSON =
                        new JSONObject()
                                .put("name", entry.name)
                                .put("address", entry.address)
                                .put("flag", entry.flag)
                                .put("service", entry.service)
                                .put("access_level", entry.accessLevel)
                                .putOpt("ss_key", entry.ssKey)
                                .putOpt("protocol", entry.protocol)
                                .putOpt("ssws", entry.ssws)
                                .putOpt("vless", entry.vless)
                                .putOpt("wireguard", entry.wireguard)
                                .putOpt("ikev2_ca", entry.ikev2Ca)
                                .putOpt("ikev2", entry.ikev2);
                services.put(serverDescJSON);
            }
            // The server array is attached last, under the key "servers".
            return payload.put("servers", services);
        } catch (Throwable e) {
            // JSONException is checked, so rethrow lets it and any other throwable escape without
            // being wrapped.
            throw rethrow(e);
        }
    }

    @Override
    public final boolean equals(Object o2) {
        if (this == o2) {
            return true;
        }

        if (o2 instanceof ServerList) {
            ServerList o = (ServerList) o2;

            // token, paidUsername and servers are compared with their own equals and throw
            // NullPointerException if this side's value is null; the free fields may be null on
            // either side.
            return this.token.equals(o.token) &&
                    this.paidUsername.equals(o.paidUsername) &&
                    this.servers.equals(o.servers) &&
                    SubscriptionComposablesKt.areEqual(this.freeUsername, o.freeUsername) &&
                    SubscriptionComposablesKt.areEqual(this.freeToken, o.freeToken);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = Strings.combine(this.token.hashCode() * 31, 31, this.paidUsername);
        result = (servers.hashCode() + result) * 31;
        // A null free field adds 0, in line with equalsSafe treating two nulls as equal.
        result = (result + (freeUsername == null ? 0 : freeUsername.hashCode())) * 31;
        return result + (freeToken == null ? 0 : freeToken.hashCode());
    }

    @Override
    public final String toString() {
        // Every field is printed as is, tokens included.
        StringBuilder sb = new StringBuilder().append("ServerList(token=")
                .append(this.token)
                .append(", ").append("paidUsername=")
                .append(this.paidUsername)
                .append(", ").append("servers=")
                .append(this.servers)
                .append(", ").append("freeUsername=")
                .append(this.freeUsername)
                .append(", ").append("freeToken=")
                .append(this.freeToken)
                .append(')');

        return sb.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
