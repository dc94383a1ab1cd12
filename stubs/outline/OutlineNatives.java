/*
 * Stand-in for the native side of the gomobile package outline (the Outline client of the app's
 * native library, which can't be had here): ClientConfig, NewClientResult and Client objects kept
 * by refnum. ClientConfig.new_ reads the client config the app gives it (JSON, which the real
 * client reads as YAML) and makes a Client for a Shadowsocks transport, or a PlatformError naming
 * what is wrong; a Client's session is started and ended. The client does not carry traffic: the
 * engine stand-in (dalnoro.DalnoroNatives) is handed it and only keeps it.
 */
package outline;

import evrobex.EvrobexNatives;
import evrobex.PlatformError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OutlineNatives {
    /** A ClientConfig's fields. */
    private static final class ConfigState {
        volatile String dataDir;
    }

    /** A NewClientResult's fields. */
    private static final class ResultState {
        Client client;
        PlatformError error;
    }

    /** What a Client was made from, and whether its session runs. */
    public static final class ClientState {
        public final String keyId;
        public final JSONObject transport;
        public final String dataDir;
        public volatile boolean sessionActive;
        public volatile int sessionsStarted;

        ClientState(String keyId, JSONObject transport, String dataDir) {
            this.keyId = keyId;
            this.transport = transport;
            this.dataDir = dataDir;
        }
    }

    private static final Map<Integer, Object> OBJECTS = new ConcurrentHashMap<>();

    private OutlineNatives() {}

    /** ClientConfig's native constructor. */
    public static int newClientConfig() {
        int refnum = EvrobexNatives.nextRefnum();
        OBJECTS.put(refnum, new ConfigState());
        return refnum;
    }

    public static void setDataDir(int configRefnum, String dataDir) {
        ((ConfigState) OBJECTS.get(configRefnum)).dataDir = dataDir;
    }

    /** ClientConfig.new_: a client for keyId from the client config text. */
    public static NewClientResult newClient(int configRefnum, String keyId, String clientConfig) {
        ResultState result = new ResultState();
        try {
            JSONObject transport = new JSONObject(clientConfig).getJSONObject("transport");
            String type = transport.getString("$type");
            if ("tcpudp".equals(type)) {
                checkShadowsocks(transport.getJSONObject("tcp"));
                checkShadowsocks(transport.getJSONObject("udp"));
            } else {
                checkShadowsocks(transport);
            }
            int clientRefnum = EvrobexNatives.nextRefnum();
            OBJECTS.put(clientRefnum, new ClientState(keyId, transport, ((ConfigState) OBJECTS.get(configRefnum)).dataDir));
            result.client = new Client(clientRefnum);
        } catch (JSONException | IllegalArgumentException e) {
            result.error = EvrobexNatives.newError("invalid client config: " + e.getMessage());
        }
        int refnum = EvrobexNatives.nextRefnum();
        OBJECTS.put(refnum, result);
        return new NewClientResult(refnum);
    }

    private static void checkShadowsocks(JSONObject dialer) throws JSONException {
        if (!"shadowsocks".equals(dialer.getString("$type"))) {
            throw new IllegalArgumentException("unsupported transport " + dialer.getString("$type"));
        }
        if (dialer.getString("cipher").isEmpty() || dialer.getString("secret").isEmpty()) {
            throw new IllegalArgumentException("cipher and secret are required");
        }
        Object endpoint = dialer.get("endpoint");
        if (endpoint instanceof JSONObject && ((JSONObject) endpoint).getString("url").isEmpty()) {
            throw new IllegalArgumentException("endpoint url is required");
        }
    }

    public static Client getClient(int resultRefnum) {
        return ((ResultState) OBJECTS.get(resultRefnum)).client;
    }

    public static PlatformError getError(int resultRefnum) {
        return ((ResultState) OBJECTS.get(resultRefnum)).error;
    }

    public static void startSession(int clientRefnum) {
        ClientState state = (ClientState) OBJECTS.get(clientRefnum);
        state.sessionActive = true;
        state.sessionsStarted++;
    }

    public static void endSession(int clientRefnum) {
        ((ClientState) OBJECTS.get(clientRefnum)).sessionActive = false;
    }

    /** For runs: what the client with this refnum was made from. */
    public static ClientState state(Client client) {
        return (ClientState) OBJECTS.get(client.incRefnum());
    }
}
