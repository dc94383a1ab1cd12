/*
 * Measures how reachable one host is, or how slow, in one of three ways chosen by opcode. Opcode 0
 * fetches through the tunnel with a ten-second limit, 1 times an ICMP echo to the host's first IPv4
 * address, and 2 times a TCP connect to port 443. Each instance is a suspendable kr1 body: invoke
 * uses o to build a fresh copy bound to the given continuation, then starts it with q, which does
 * the blocking work. Modes 1 and 2 return the round trip in milliseconds as a Double, or null when
 * nothing answered.
 */
package unnamed;

import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;
import android.util.Log;

import dalnoro.Dalnoro;

import java.io.FileDescriptor;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class LatencyProbe extends kr1 implements Function2<Object, Object, Object> {
    public final byte opcode;
    public final String host;

    public LatencyProbe(String host, Continuation continuation, byte opcode) {
        // Arity 2 matches the two arguments that f receives, a scope and a continuation.
        super(2, continuation);
        this.opcode = opcode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o2;
        switch (this.opcode) {
            case 0:
                // Every opcode takes the same path here; the opcode is carried into the copy made
                // by o and only matters in q.
                return ((LatencyProbe) o(continuation, scope)).q(Unit.INSTANCE);
            case 1:
                return ((LatencyProbe) o(continuation, scope)).q(Unit.INSTANCE);
            default:
                return ((LatencyProbe) o(continuation, scope)).q(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation o(Continuation continuation, Object obj) {
        switch (this.opcode) {
            case 0:
                return new LatencyProbe(this.host, continuation, (byte) 0);
            case 1:
                return new LatencyProbe(this.host, continuation, (byte) 1);
            default:
                return new LatencyProbe(this.host, continuation, (byte) 2);
        }
    }

    @Override
    public final Object q(Object obj) {
        String str = this.host;
        switch (this.opcode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return Dalnoro.fetchThroughTunnel(str, 10000L);
            case 1:
                ResultKt.throwOnFailure(obj);
                Object failure = null;
                try {
                    // Only the first IPv4 address is pinged, because the socket below is AF_INET.
                    // A failed lookup, or a host with only IPv6 addresses, leaves no target and
                    // returns null.
                    InetAddress[] allByName = InetAddress.getAllByName(str);
                    allByName.getClass();
                    int length = allByName.length;
                    for (int i = 0; i < length; i++) {
                        InetAddress candidate = allByName[i];
                        if (candidate instanceof Inet4Address) {
                            failure = candidate;
                            break;
                        }
                    }
                } catch (Throwable th) {
                    failure = new Result.Failure(th);
                }
                Object obj2 = failure instanceof Result.Failure ? null : failure;
                InetAddress inetAddress = (InetAddress) obj2;
                if (obj2 != null) {
                    Double d = null;
                    try {
                        FileDescriptor socket = Os.socket(OsConstants.AF_INET, OsConstants.SOCK_DGRAM, OsConstants.IPPROTO_ICMP);
                        try {
                            try {
                                // ICMP echo request: type 8, sequence in bytes 6-7, patterned payload after the header.
                                int sequence = (int) (System.nanoTime() & 32767);
                                byte[] request = new byte[24];
                                request[0] = 8;
                                request[6] = (byte) (sequence >> 8);
                                request[7] = (byte) sequence;
                                // Each payload byte is its index times 31 plus the sequence,
                                // truncated to a byte; with sequence 5, byte 8 is 8*31+5 = 253.
                                for (int i2 = 8; i2 < 24; i2++) {
                                    request[i2] = (byte) ((i2 * 31) + sequence);
                                }
                                long sentAt = System.nanoTime();
                                Os.sendto(socket, request, 0, 24, 0, inetAddress, 0);
                                byte[] reply = new byte[512];
                                StructPollfd structPollfd = new StructPollfd();
                                structPollfd.fd = socket;
                                structPollfd.events = (short) OsConstants.POLLIN;
                                // The reply window is three seconds after sending, kept in
                                // nanoseconds.
                                long deadline = sentAt + 3000000000L;
                                receive:
                                while (true) {
                                    // The remaining time is worked out again on every pass, so
                                    // unrelated or mismatched packets cannot stretch the wait past
                                    // the deadline. A poll result of 0 means the time ran out.
                                    int remainingMs = (int) ((deadline - System.nanoTime()) / 1000000L);
                                    if (remainingMs <= 0 || Os.poll(new StructPollfd[]{structPollfd}, remainingMs) <= 0) {
                                        break;
                                    }
                                    // Echo reply (type 0) with our sequence and an unchanged payload.
                                    if (Os.recvfrom(socket, reply, 0, 512, 0, null) >= 24 && reply[0] == 0 && reply[6] == request[6] && reply[7] == request[7]) {
                                        // Compares the payload bytes over he0.D(8, 24) one by one.
                                        // Any difference sends the loop back to wait for another
                                        // packet instead of ending the probe.
                                        Iterable range = RangesKt.until(8, 24);
                                        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                                            Iterator it = range.iterator();
                                            while (it.hasNext()) {
                                                int nextInt = ((IntIterator) it).nextInt();
                                                if (reply[nextInt] != request[nextInt]) {
                                                    continue receive;
                                                }
                                            }
                                        }
                                        // Elapsed nanoseconds become fractional milliseconds; for
                                        // example, 12,500,000 ns gives 12.5.
                                        d = new Double((System.nanoTime() - sentAt) / 1000000.0d);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // A failed send or receive counts as no reply.
                            }
                            // The socket is closed whether or not a reply came, and close errors
                            // are ignored so they cannot hide the result.
                            try {
                                Os.close(socket);
                            } catch (Throwable unused2) {
                            }
                            return d;
                        } catch (Throwable th2) {
                            try {
                                Os.close(socket);
                            } catch (Throwable unused3) {
                            }
                            throw th2;
                        }
                    } catch (Exception e2) {
                        // If the ICMP datagram socket cannot be created, the probe logs the error
                        // and returns null.
                        Log.w("LatencyTester", "ICMP ping sockets aren't available", e2);
                    }
                }
                return null;
            default:
                ResultKt.throwOnFailure(obj);
                // The start time is taken before InetSocketAddress is built, so name resolution
                // counts toward the measured latency.
                long startNanos = System.nanoTime();
                Double latency = null;
                try {
                    Socket socket = new Socket();
                    try {
                        // Success only means the connection completed within five seconds; no data
                        // is exchanged, and the socket is closed at once.
                        socket.connect(new InetSocketAddress(str, 443), 5000);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(socket, th);
                        throw th;
                    }
                    socket.close();
                    latency = new Double((System.nanoTime() - startNanos) / 1000000.0d);
                } catch (Exception e) {
                    // Connection failed: no latency.
                }
                return latency;
        }
    }
}
