/*
 * Stand-in for the native side of the gomobile package dalnoro: the app's Xray-core wrapper in
 * its native library, which can't be had here. It does not rebuild the engine: startXray takes the
 * config and the tunnel's descriptor, keeps both, and runs the config's local inbounds of protocol
 * "http" (listen address, port, accounts) as a plain HTTP proxy that asks for Basic
 * Proxy-Authorization when accounts are given and answers CONNECT and absolute-URI requests by
 * dialling the target itself (in place of the configured outbound); isXrayRunning reports it
 * until stopXray. setOutlineClient and setCrashFile keep what they are given (no crash is ever
 * written). fetchThroughTunnel fetches its argument (a URL, or a host name for https://host/)
 * itself and gives the body, or "" when the fetch fails.
 *
 * Addresses named in the code (1.1.1.1, 8.8.8.8) are not dialled as such: a target is looked up
 * in the hosts file the JVM is given (-Djdk.net.hosts.file, stubs/backend/hosts) first, IP
 * literals included, so a run points them at this machine.
 */
package dalnoro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outline.Client;

/**
 * startXray first stops any proxies already running, then opens one ProxyServer per "http"
 * inbound, each with a daemon accept thread and one thread per connection. If the config is bad or
 * a bind fails, the proxies opened so far are closed and IllegalArgumentException is thrown, which
 * leaves running false and the last config and descriptor unchanged. stopXray closes each server
 * socket and every socket it tracks, which ends their threads. Each connection is relayed by two
 * threads, one per direction, and ends once both directions stop.
 */
public final class DalnoroNatives {
    private static final List<ProxyServer> PROXIES = new ArrayList<>();
    private static volatile boolean running;
    private static volatile String config;
    private static volatile long tunFd = -1;
    private static volatile Client outlineClient;
    private static volatile String crashFile;

    private DalnoroNatives() {}

    /** The package's native set-up; nothing to set up here. */
    public static void init() {}

    public static synchronized void startXray(String configJson, long fd) {
        stopXray();
        try {
            JSONArray inbounds = new JSONObject(configJson).optJSONArray("inbounds");
            for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
                JSONObject inbound = inbounds.getJSONObject(i);
                if ("http".equals(inbound.optString("protocol"))) {
                    PROXIES.add(new ProxyServer(inbound));
                }
            }
        } catch (JSONException | IOException e) {
            stopXray();
            throw new IllegalArgumentException("engine config: " + e.getMessage(), e);
        }
        config = configJson;
        tunFd = fd;
        running = true;
    }

    public static synchronized void stopXray() {
        for (ProxyServer proxy : PROXIES) {
            proxy.close();
        }
        PROXIES.clear();
        running = false;
    }

    public static boolean isXrayRunning() {
        return running;
    }

    public static void setOutlineClient(Client client) {
        outlineClient = client;
    }

    public static void setCrashFile(String path) {
        crashFile = path;
    }

    public static String fetchThroughTunnel(String target, long timeoutMs) {
        try {
            String url = target.contains("://") ? target : "https://" + target + "/";
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) timeoutMs);
            connection.setReadTimeout((int) timeoutMs);
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** For runs: the config of the last start, and the descriptor it was given. */
    public static String lastConfig() {
        return config;
    }

    public static long lastTunFd() {
        return tunFd;
    }

    public static Client outlineClient() {
        return outlineClient;
    }

    public static String crashFile() {
        return crashFile;
    }

    /** The address to dial for host: its hosts-file entry if it has one, else a normal lookup. */
    static InetAddress resolve(String host) throws IOException {
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile != null) {
            for (String line : Files.readAllLines(Paths.get(hostsFile), StandardCharsets.UTF_8)) {
                String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < fields.length; i++) {
                    if (fields[i].equalsIgnoreCase(host)) {
                        return InetAddress.getByName(fields[0]);
                    }
                }
            }
        }
        return InetAddress.getByName(host);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One "http" inbound: a local proxy server and its connections. */
    private static final class ProxyServer implements Runnable {
        private final ServerSocket server;
        private final Set<String> credentials = new HashSet<>();
        private final Set<Socket> sockets = java.util.Collections.synchronizedSet(new HashSet<>());

        ProxyServer(JSONObject inbound) throws JSONException, IOException {
            JSONArray accounts = inbound.optJSONObject("settings") == null ? null : inbound.getJSONObject("settings").optJSONArray("accounts");
            for (int i = 0; accounts != null && i < accounts.length(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                String pair = account.getString("user") + ":" + account.getString("pass");
                credentials.add(java.util.Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
            }
            server = new ServerSocket();
            server.bind(new InetSocketAddress(InetAddress.getByName(inbound.optString("listen", "127.0.0.1")), inbound.getInt("port")));
            Thread thread = new Thread(this, "xray-stand-in-http-" + server.getLocalPort());
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    sockets.add(client);
                    Thread thread = new Thread(() -> serve(client), "xray-stand-in-conn");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        void close() {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            synchronized (sockets) {
                for (Socket socket : sockets) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        private void serve(Socket client) {
            try (Socket c = client) {
                InputStream in = c.getInputStream();
                OutputStream out = c.getOutputStream();
                List<String> head = readHead(in);
                if (head.isEmpty()) {
                    return;
                }
                String[] requestLine = head.get(0).split(" ");
                if (requestLine.length < 3) {
                    out.write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                if (!credentials.isEmpty() && !credentials.contains(basicCredentials(head))) {
                    out.write("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"proxy\"\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                Socket upstream;
                if (requestLine[0].equalsIgnoreCase("CONNECT")) {
                    URI target = new URI("tcp://" + requestLine[1]);
                    upstream = dial(target.getHost(), target.getPort());
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } else {
                    URI target = new URI(requestLine[1]);
                    upstream = dial(target.getHost(), target.getPort() == -1 ? 80 : target.getPort());
                    StringBuilder request = new StringBuilder();
                    String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
                    request.append(requestLine[0]).append(' ').append(path).append(target.getRawQuery() == null ? "" : "?" + target.getRawQuery()).append(' ').append(requestLine[2]).append("\r\n");
                    for (String header : head.subList(1, head.size())) {
                        String name = header.toLowerCase(Locale.ROOT);
                        if (!name.startsWith("proxy-") && !name.startsWith("connection:")) {
                            request.append(header).append("\r\n");
                        }
                    }
                    request.append("Connection: close\r\n\r\n");
                    upstream.getOutputStream().write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
                }
                try (Socket u = upstream) {
                    sockets.add(u);
                    Thread back = new Thread(() -> pipe(u, c), "xray-stand-in-pipe");
                    back.setDaemon(true);
                    back.start();
                    pipe(c, u);
                    back.join();
                }
            } catch (Exception e) {
                // The connection ends; the client sees it closed.
            } finally {
                sockets.remove(client);
            }
        }

        private static Socket dial(String host, int port) throws IOException {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(resolve(host), port), 10000);
            return socket;
        }

        private static void pipe(Socket from, Socket to) {
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }

        private static String basicCredentials(List<String> head) {
            for (String header : head) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Proxy-Authorization")) {
                    String value = header.substring(colon + 1).trim();
                    if (value.regionMatches(true, 0, "Basic ", 0, 6)) {
                        return value.substring(6).trim();
                    }
                }
            }
            return null;
        }

        /** The request line and header lines, up to the empty line. */
        private static List<String> readHead(InputStream in) throws IOException {
            List<String> lines = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            for (int b; (b = in.read()) != -1; ) {
                if (b == '\n') {
                    int end = line.length() > 0 && line.charAt(line.length() - 1) == '\r' ? line.length() - 1 : line.length();
                    if (end == 0) {
                        return lines;
                    }
                    lines.add(line.substring(0, end));
                    line.setLength(0);
                } else {
                    line.append((char) b);
                }
            }
            return lines;
        }
    }
}
