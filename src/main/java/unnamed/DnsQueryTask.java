/*
 * One DNS query that DnsForwarder took from the tunnel: forwards it over DoH and writes the answer
 * back into the tunnel as a UDP packet from the forwarder's address, port 53, to the asking
 * address and port, with the query's id put back. When every server fails, the answer is the
 * query's header and question marked as a SERVFAIL response; after the forwarder stopped, nothing
 * is written.
 */
package unnamed;

import android.util.Log;

public final class DnsQueryTask implements Runnable {
    public final DnsForwarder forwarder;
    public final byte[] query;
    public final byte[] srcIp;
    public final int srcPort;

    public DnsQueryTask(DnsForwarder forwarder, byte[] query, byte[] srcIp, int srcPort) {
        this.forwarder = forwarder;
        this.query = query;
        this.srcIp = srcIp;
        this.srcPort = srcPort;
    }

    @Override
    public void run() {
        byte[] answer;
        try {
            answer = forwarder.forward(query);
            if (answer == null) {
                return;
            }
        } catch (Exception e) {
            if (!forwarder.running) {
                return;
            }
            Log.w("DnsForwarder", "DNS query failed: " + e.getMessage());
            answer = DnsForwarder.truncateToHeader(query);
            // QR (response) and RA, opcode and RD kept from the query, RCODE 2 (SERVFAIL).
            answer[2] = (byte) (answer[2] | 0x80);
            answer[3] = (byte) (0x80 | 2);
        }
        // The upstream query went out with id 0; the asker gets its own id back.
        answer[0] = query[0];
        answer[1] = query[1];
        byte[] udp = new byte[8 + answer.length];
        DnsForwarder.putShort(udp, 0, 53);
        DnsForwarder.putShort(udp, 2, srcPort);
        DnsForwarder.putShort(udp, 4, udp.length);
        System.arraycopy(answer, 0, udp, 8, answer.length);
        int checksum = DnsForwarder.udpChecksum(forwarder.localAddress, srcIp, 17, udp);
        // A computed 0 is sent as 0xFFFF, since 0 means "no checksum" in UDP over IPv4.
        DnsForwarder.putShort(udp, 6, checksum == 0 ? 0xFFFF : checksum);
        forwarder.writeToTun(forwarder.buildIpPacket(srcIp, 17, udp, 0, udp.length, forwarder.idCounter.getAndIncrement() & 0xFFFF, 0));
    }
}
