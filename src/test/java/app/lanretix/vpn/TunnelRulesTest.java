package app.lanretix.vpn;

import android.util.Base64;

import backend.BackendServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigException;
import unnamed.DnsForwarder;
import unnamed.DnsRefusedException;
import unnamed.InvalidLinkException;
import unnamed.KeyFormatException;
import unnamed.ShadowsocksUrl;
import unnamed.VlessLink;
import unnamed.WireGuardConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Rules under link tunnels and DNS protection: the link parsers' accepted and refused forms, DnsForwarder's failover and refresh limit. */
@RunWith(RobolectricTestRunner.class)
public class TunnelRulesTest {
    /**
     * Outages target DOH's host, so DOH_ALT is always the server that still answers.
     */
    private static final String DOH = "https://doh.dns-api.example/dns-query";
    private static final String DOH_ALT = "https://doh-alt.dns-api.example/dns-query";
    /**
     * The pin is 64 lowercase hex characters.
     */
    private static final String PIN = "0123456789abcdef".repeat(4);

    @After
    public void endOutages() {
        // A status of 0 ends the outage. The backend is static, so an outage would otherwise carry
        // into later tests.
        BackendServer.setOutage("doh.dns-api.example", 0);
    }

    @Test
    public void vlessAcceptsRealityTcpAndTlsXhttpWithDefaults() throws Exception {
        // Surrounding spaces, an uppercase scheme and uppercase parameter names are all accepted.
        // type=raw becomes tcp, and congestion=cubic comes out as bbr. Blank alpn entries are
        // dropped, and fingerprint, path and mode take defaults.
        VlessLink reality = new VlessLink(" VLESS://uuid-1@vpn.example:443?Security=REALITY&pbk=key&SNI=a.example"
                + "&type=raw&flow=xtls-rprx-vision&alpn=h2,%20,http/1.1&congestion=cubic ");
        assertEquals("vless", reality.protocol);
        assertEquals("uuid-1", reality.userId);
        assertEquals("tcp", reality.transport);
        assertEquals("reality", reality.security);
        assertEquals("xtls-rprx-vision", reality.flow);
        assertEquals("a.example", reality.sni);
        assertEquals("chrome", reality.fingerprint);
        assertEquals("/", reality.path);
        assertEquals("auto", reality.mode);
        assertEquals("bbr", reality.congestion);
        assertEquals(Arrays.asList("h2", "http/1.1"), reality.alpn);

        // splithttp is read as xhttp, and the flow is blanked when the link uses tls. IPv6
        // brackets are stripped from the host.
        VlessLink xhttp = new VlessLink("vless://uuid-2@[::1]:8443?security=tls&type=splithttp&sni=b.example&flow=x&path=/p");
        assertEquals("xhttp", xhttp.transport);
        assertEquals("", xhttp.flow);
        assertEquals("::1", xhttp.host);
        assertEquals(8443, xhttp.port);
        assertEquals("/p", xhttp.path);
    }

    @Test
    public void hysteria2NeedsSalamanderPasswordPinAndSni() throws Exception {
        String base = "hysteria2://pw@hy.example:443?obfs=salamander&obfs-password=o&congestion=reno";
        // The pin is accepted in uppercase under the camel-case parameter name and is stored
        // lowercased.
        VlessLink link = new VlessLink(base + "&sni=hy.example&pinSHA256=" + PIN.toUpperCase());
        assertEquals("hysteria", link.protocol);
        assertEquals("hysteria", link.transport);
        assertEquals("tls", link.security);
        assertEquals("reno", link.congestion);
        assertEquals(PIN, link.pinSha256);
        // The refused links are: no sni, a 65-character pin, and obfs other than salamander. All
        // three give the same message.
        for (String refused : new String[] {
                base + "&pinsha256=" + PIN,                      // no sni
                base + "&sni=hy.example&pinsha256=" + PIN + "0",                // pin not 64 hex
                base.replace("salamander", "none") + "&sni=h&pinsha256=" + PIN}) {
            assertEquals("The Hysteria 2 link is invalid.",
                    assertThrows(InvalidLinkException.class, () -> new VlessLink(refused)).getMessage());
        }
    }

    @Test
    public void vlessRefusesMissingPartsAndUnsupportedSettings() {
        // The first five cases are: wrong scheme, no user, no port, no sni and no pbk. The rest
        // show that REALITY over tcp or xhttp, or tls over xhttp, are the only accepted pairings,
        // and that a missing security value is read as none.
        String[][] cases = {
                {"vmess://u@h.example:443?security=reality&pbk=k&sni=s", "The VLESS link is invalid."},
                {"vless://h.example:443?security=reality&pbk=k&sni=s", "The VLESS link is invalid."},
                {"vless://u@h.example?security=reality&pbk=k&sni=s", "The VLESS link is invalid."},
                {"vless://u@h.example:443?security=reality&pbk=k", "The VLESS link is invalid."},
                {"vless://u@h.example:443?security=reality&sni=s", "The VLESS link is invalid."},
                {"vless://u@h.example:443?security=reality&pbk=k&sni=s&type=grpc",
                        "The VLESS link uses an unsupported setting: type=grpc."},
                {"vless://u@h.example:443?security=tls&sni=s&type=tcp",
                        "The VLESS link uses an unsupported setting: security=tls."},
                {"vless://u@h.example:443?sni=s", "The VLESS link uses an unsupported setting: security=none."},
        };
        for (String[] c : cases) {
            // The link is passed as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], assertThrows(InvalidLinkException.class, () -> new VlessLink(c[0])).getMessage());
        }
    }

    @Test
    public void shadowsocksTakesPlainOrBase64UserinfoOverWebSocket() throws Exception {
        // The method is lowercased and the password is percent-decoded. The host also serves as
        // the SNI and Host header. The path defaults to "/", and security=TLS is matched
        // regardless of case.
        ShadowsocksUrl plain = new ShadowsocksUrl("ss://2022-BLAKE3-aes-128-gcm:p%3Aw@[::1]:443?type=WS&security=TLS");
        assertEquals("2022-blake3-aes-128-gcm", plain.method);
        assertEquals("p:w", plain.password);
        assertEquals("::1", plain.hostName);
        assertEquals("::1", plain.sniName);
        assertEquals("::1", plain.hostHeader);
        assertEquals("/", plain.path);
        assertTrue(plain.tls);

        // Flag 11 is URL_SAFE, NO_WRAP and NO_PADDING combined. The decoded userinfo is split at
        // its first colon, so the password keeps its own colon.
        String userinfo = Base64.encodeToString("2022-blake3-chacha20-poly1305:se:cret".getBytes("UTF-8"), 11);
        // Without a security parameter TLS is off. The sni value also becomes the Host header.
        ShadowsocksUrl encoded = new ShadowsocksUrl("ss://" + userinfo + "@ss.example:8388?type=ws&sni=s.example&path=/ws");
        assertEquals("2022-blake3-chacha20-poly1305", encoded.method);
        assertEquals("se:cret", encoded.password);
        assertEquals("s.example", encoded.hostHeader);
        assertEquals("s.example", encoded.sniName);
        assertEquals("/ws", encoded.path);
        assertEquals(8388, encoded.port);
        assertFalse(encoded.tls);
    }

    @Test
    public void shadowsocksRefusesBadKeys() {
        // Every malformed key gets the same message. An unsupported cipher names the cipher, and a
        // link without type=ws gets its own message.
        String[][] cases = {
                {"vless://m:p@h.example:443?type=ws", "The Shadowsocks key is invalid."},
                {"ss://h.example:443?type=ws", "The Shadowsocks key is invalid."},
                {"ss://2022-blake3-aes-128-gcm:p@h.example?type=ws", "The Shadowsocks key is invalid."},
                {"ss://" + Base64.encodeToString("nocolon".getBytes(), 11) + "@h.example:443?type=ws",
                        "The Shadowsocks key is invalid."},
                {"ss://:p@h.example:443?type=ws", "The Shadowsocks key is invalid."},
                {"ss://aes-256-gcm:p@h.example:443?type=ws", "The Shadowsocks encryption aes-256-gcm isn't supported here."},
                {"ss://2022-blake3-aes-128-gcm:p@h.example:443", "The Shadowsocks key isn't a WebSocket key."},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], assertThrows(KeyFormatException.class, () -> new ShadowsocksUrl(c[0])).getMessage());
        }
    }

    @Test
    public void wireGuardChecksKeysAndAddressAndDefaultsMtuAndDns() throws Exception {
        byte[] peer = new byte[32];
        Arrays.fill(peer, (byte) 0xFB);   // gives '+' and '/' in the standard alphabet, '-' and '_' URL-safe
        String peerUrlSafe = Base64.encodeToString(peer, 10);
        // Flag 2 is NO_WRAP over the standard alphabet.
        String privateKey = Base64.encodeToString(new byte[32], 2);
        String base = "wireguard://" + peerUrlSafe + "@[::1]:51820";

        // An MTU of 1500 comes out as 1280 while 1420 is kept. Among the DNS entries only the
        // address survives; blank and invalid entries are dropped.
        WireGuardConfig config = new WireGuardConfig(base + "?address=10.66.0.2/32&mtu=1500&dns=9.9.9.9,%20bad,", privateKey);
        assertEquals("::1", config.endpointHost);
        assertEquals(51820, config.endpointPort);
        // The peer key is given URL-safe and stored re-encoded in the standard alphabet.
        assertEquals(Base64.encodeToString(peer, 2), config.peerPublicKey);
        assertEquals("10.66.0.2/32", config.address);
        assertEquals(1280, config.mtu);
        assertEquals(Collections.singletonList("9.9.9.9"), config.dnsServers);
        WireGuardConfig defaults = new WireGuardConfig(base + "?address=10.66.0.2/32&mtu=1420", privateKey);
        assertEquals(1420, defaults.mtu);
        // Without a dns parameter, two default resolvers are used.
        assertEquals(Arrays.asList("1.1.1.1", "8.8.8.8"), defaults.dnsServers);

        String invalid = "The WireGuard settings are invalid. Pull down to refresh and try again.";
        // The refused links are: wrong scheme, no port, a 31-byte peer key, a /24 address instead
        // of /32, and no address at all.
        for (String refused : new String[] {
                base.replace("wireguard", "wg") + "?address=10.66.0.2/32",
                "wireguard://" + peerUrlSafe + "@h.example?address=10.66.0.2/32",
                "wireguard://" + Base64.encodeToString(new byte[31], 10) + "@h.example:1?address=10.66.0.2/32",
                base + "?address=10.66.0.2/24",
                base}) {
            assertEquals(refused, invalid,
                    assertThrows(ConfigException.class, () -> new WireGuardConfig(refused, privateKey)).getMessage());
        }
        assertEquals("WireGuard isn't set up on this device yet. Pull down to refresh and try again.",
                assertThrows(ConfigException.class,
                        () -> new WireGuardConfig(base + "?address=10.66.0.2/32", "")).getMessage());
    }

    @Test
    public void dnsForwarderFailsOverAndKeepsTheServerThatAnswered() {
        BackendServer.putDnsRecord("failover.example", "10.1.2.3");
        BackendServer.setOutage("doh.dns-api.example", 503);
        // The supplier returns null, so this test only covers failover within the given list.
        // running must be set before forward will work.
        DnsForwarder forwarder = new DnsForwarder(null, "10.111.222.2", Arrays.asList(DOH, DOH_ALT), () -> null);
        forwarder.running = true;

        byte[] query = query("failover.example");
        byte[] answer = forwarder.forward(query);
        assertArrayEquals(new byte[] {10, 1, 2, 3}, Arrays.copyOfRange(answer, answer.length - 4, answer.length));
        // serverIndex 1 means the second server, the one that answered, is kept for later queries.
        assertEquals(1, forwarder.serverIndex);
        assertEquals(0x12, query[0]);   // the caller's id is kept; only the upstream copy is cleared
        forwarder.executor.shutdown();
    }

    @Test
    public void dnsForwarderFetchesNewServersOnRefusalAtMostOnceAMinute() {
        BackendServer.putDnsRecord("refused.example", "10.4.5.6");
        BackendServer.setOutage("doh.dns-api.example", 403);
        AtomicInteger fetches = new AtomicInteger();
        // The supplier counts each call and returns only the working server.
        DnsForwarder forwarder = new DnsForwarder(null, "10.111.222.2", Collections.singletonList(DOH), () -> {
            fetches.incrementAndGet();
            return Collections.singletonList(DOH_ALT);
        });
        forwarder.running = true;

        // The 403 from the first server leads to one fetch of new servers, and the query is then
        // answered by DOH_ALT.
        byte[] answer = forwarder.forward(query("refused.example"));
        assertArrayEquals(new byte[] {10, 4, 5, 6}, Arrays.copyOfRange(answer, answer.length - 4, answer.length));
        assertEquals(Collections.singletonList(DOH_ALT), forwarder.dnsServers);

        // A second refusal within the minute stands, without asking again.
        forwarder.dnsServers = Collections.singletonList(DOH);
        assertThrows(DnsRefusedException.class, () -> forwarder.forward(query("refused.example")));
        assertEquals(1, fetches.get());
        // Shutting down the executor stops the forwarder's threads after the test.
        forwarder.executor.shutdown();
    }

    /** A DNS query for an A record of name, id 0x1234. */
    private static byte[] query(String name) {
        java.io.ByteArrayOutputStream dns = new java.io.ByteArrayOutputStream();
        // The first two bytes are the id that the failover test checks is left unchanged.
        dns.write(new byte[] {0x12, 0x34, 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        for (String label : name.split("\\.")) {
            // Each label is written as a length byte followed by its characters, so a label longer
            // than 63 characters would not be a valid name.
            dns.write(label.length());
            dns.write(label.getBytes(), 0, label.length());
        }
        // A zero-length label ends the name, followed by the question's type and class.
        dns.write(new byte[] {0, 0, 1, 0, 1}, 0, 5);
        return dns.toByteArray();
    }
}
