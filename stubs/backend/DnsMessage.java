/*
 * The DNS answers of the stand-in backend's DoH resolvers (BackendServer): one question per
 * query, A records from the backend's zone, 0.0.0.0 for a resolver's blocked names, NXDOMAIN for
 * unknown names, and empty answers for other record types of known names.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class DnsMessage {

    private DnsMessage() {
    }

    /** The answer to a query in wire format, or null when the query can't be read. */
    static byte[] answer(byte[] query, Map<String, List<String>> zone, Set<String> blocked) {
        if (query.length < 12 || (query[2] & 0x80) != 0) return null;
        int questions = ((query[4] & 0xff) << 8) | (query[5] & 0xff);
        if (questions != 1) return null;
        StringBuilder name = new StringBuilder();
        int offset = 12;
        while (true) {
            if (offset >= query.length) return null;
            int length = query[offset] & 0xff;
            offset++;
            if (length == 0) break;
            if (length > 63 || offset + length > query.length) return null;
            if (name.length() > 0) name.append('.');
            for (int i = 0; i < length; i++) {
                name.append((char) (query[offset + i] & 0xff));
            }
            offset += length;
        }
        if (offset + 4 > query.length) return null;
        int type = ((query[offset] & 0xff) << 8) | (query[offset + 1] & 0xff);
        int questionEnd = offset + 4;
        String host = name.toString().toLowerCase(Locale.ROOT);

        int opcode = (query[2] >> 3) & 0x0f;
        int rcode = 0;
        List<String> addresses = null;
        if (opcode != 0) {
            rcode = 4; // not implemented
        } else if (isBlocked(host, blocked)) {
            addresses = List.of("0.0.0.0");
        } else if (zone.containsKey(host)) {
            addresses = zone.get(host);
        } else {
            rcode = 3; // no such name
        }
        List<String> answers = type == 1 && addresses != null ? addresses : List.of();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query[0]);
        out.write(query[1]);
        out.write(0x80 | (query[2] & 0x79)); // QR, the query's opcode and RD
        out.write(0x80 | rcode); // RA
        out.write(0);
        out.write(1);
        out.write(answers.size() >> 8);
        out.write(answers.size());
        out.write(new byte[4], 0, 4);
        out.write(query, 12, questionEnd - 12);
        for (String address : answers) {
            String[] parts = address.split("\\.");
            out.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
            for (String part : parts) {
                out.write(Integer.parseInt(part));
            }
        }
        return out.toByteArray();
    }

    /** A blocked name also blocks its subdomains. */
    private static boolean isBlocked(String host, Set<String> blocked) {
        for (String name : blocked) {
            if (host.equals(name) || host.endsWith("." + name)) return true;
        }
        return false;
    }
}
