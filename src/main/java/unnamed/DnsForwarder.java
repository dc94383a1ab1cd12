/*
 * Parses IPv4 packets read from a TUN descriptor, hands UDP port-53 payloads addressed to
 * localAddress to a bounded thread pool, and answers TCP segments sent to that address with a
 * synthesized reset. forward() sends a query with its id cleared to the current DoH server through
 * queryDoh. It fails over across dnsServers and, on an HTTP 403 or 410 refusal, asks
 * addressProvider for a new list at most once a minute. buildIpPacket and udpChecksum build reply
 * packets sourced from localAddress, and writeToTun serializes writes under lock. Pool threads
 * share serverIndex and dnsServers, and the running flag stops retries and writes.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Forwards DNS queries that reach this device's address over IPv4 to DNS-over-HTTPS servers and
 * writes the replies back to the TUN interface. TCP queries are answered with a reset.
 */
public final class DnsForwarder {

	// DoH server URLs; replaced when a server refuses this device's address.
	public volatile List dnsServers;

	// Index of the server currently in use.
	public volatile int serverIndex;

	/**
	 * IPv4 identification values for outgoing packets; handlePacket masks each to 16 bits, so the
	 * ids wrap after 65535.
	 */
	public final AtomicInteger idCounter = new AtomicInteger(1);

	public final ParcelFileDescriptor tunFd;

	/**
	 * Called from forward() on a refusal. A returned List replaces dnsServers. A thrown error or
	 * an ad1 result leaves the servers unchanged.
	 */
	public final Function0 addressProvider;

	/**
	 * Wall-clock milliseconds of the last provider call. It is read and written only inside
	 * synchronized(this), so concurrent refusals cause at most one call per 60 seconds.
	 */
	public long lastRefusalTime;

	/**
	 * Four core threads and up to sixteen, with extra idle threads expiring after 30 seconds. Once
	 * 256 tasks are queued and all sixteen threads are busy, DiscardPolicy silently drops further
	 * queries.
	 */
	public final ThreadPoolExecutor executor;

	/**
	 * Held around each write in writeToTun, so packets from different pool threads are never
	 * interleaved on the descriptor.
	 */
	public final Object lock;

	/**
	 * Checked before each write and each retry step. When it is false, forward() returns null on
	 * failure and writeToTun drops packets.
	 */
	public volatile boolean running;

	// IPv4 address the queries are sent to, as four bytes; also the source of the replies.
	public final byte[] localAddress;

	public Thread thread;

	/**
	 * handlePacket compares destinations to localAddress with Arrays.equals against four header
	 * bytes, so an address string that yields other than four parts never matches any packet.
	 */
	public DnsForwarder(ParcelFileDescriptor tunFd, String localAddress, List dnsServers, Function0 addressProvider) {
		lock = new Object();
		this.tunFd = tunFd;
		this.addressProvider = addressProvider;

		// An empty server list ends construction with an exception, and forward() only ever swaps
		// in non-empty lists, so currentServer() always has an element to pick.
		if (dnsServers.isEmpty()) {
			throw new IllegalArgumentException("no DNS address");
		}
		this.dnsServers = dnsServers;

		Iterable parts = StringsKt.split(localAddress, new String[]{"."}, false, 0);
		ArrayList<Byte> listByte0 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));

		// Each part is parsed as a decimal int and narrowed to a byte, so "192" is stored as -64,
		// which equals the raw byte seen in packet headers.
		for (Object listByte : parts) {
			listByte0.add((byte) Integer.parseInt((String) listByte));
		}

		byte[] addressBytes = new byte[listByte0.size()];
		for (int index = 0; index < listByte0.size(); index++) {
			addressBytes[index] = listByte0.get(index);
		}
		this.localAddress = addressBytes;
		executor = new ThreadPoolExecutor(4, 16, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(256), new ThreadPoolExecutor.DiscardPolicy());
	}

	/**
	 * Builds a reply skeleton from a query: the 12-byte header plus, when the question count is 1
	 * and the name uses only plain labels, the name and its 4 bytes of type and class. For a name
	 * 3,'a','b','c',0 at offset 12, the loop stops at the zero byte at 16, so length is 16 + 5 =
	 * 21. Flag bytes 2 and 3 are kept unchanged.
	 */
	public static byte[] truncateToHeader(byte[] dns) {
		int length = 12;
		boolean request = false;

		if (readShort(dns, 4) == 1) {

			// Walk the labels of the single question name; a compression pointer gives up.
			int offset = 12;
			while (offset < dns.length) {
				byte dnsByte = dns[offset];
				if (dnsByte == 0) break;
				int bonusByte = dnsByte & 0xFF;
				// A length byte with either top bit set sets offset to -1, which fails the range
				// check below and keeps the bare 12-byte header.
				if ((dnsByte & 0xC0) != 0) {
					offset = -1;
					break;
				}
				offset += 1 + bonusByte;
			}

			// A name that runs past the end without a zero byte, or type and class bytes that
			// don't fit, also leave length at 12.
			if (offset >= 12 && offset < dns.length) {
				length = offset + 5;
				if (length > dns.length) length = 12;
			}
		}
		byte[] copy = Arrays.copyOf(dns, length);
		if (length > 12) request = true;

		// Question count 0 or 1; no answer, authority or additional records.
		copy[4] = 0;
		copy[5] = (byte)(!request ? 0 : 1);

		for (int index = 6; index < 12; index++) {
			copy[index] = 0;
		}
		return copy;
	}

	/**
	 * Static and stateless. The body is the raw DNS message sent with a fixed length, and the
	 * connect and read timeouts are 6 seconds each. A 2xx answer shorter than a 12-byte header is
	 * an IOException. forward() handles the refusal case separately from other failures.
	 */
	public static byte[] queryDoh(byte[] query, String server) throws IOException {
		// Sends the query by DNS-over-HTTPS POST; HTTP 403 and 410 count as a refusal.
		URLConnection urlConnection = new URL(server).openConnection();
		HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
		httpURLConnection.setRequestMethod("POST");
		httpURLConnection.setConnectTimeout(6000);
		httpURLConnection.setReadTimeout(6000);
		httpURLConnection.setUseCaches(false);
		httpURLConnection.setDoOutput(true);
		httpURLConnection.setFixedLengthStreamingMode(query.length);
		httpURLConnection.setRequestProperty("Content-Type", "application/dns-message");
		httpURLConnection.setRequestProperty("Accept", "application/dns-message");
		OutputStream outputStream = httpURLConnection.getOutputStream();

		// If the write fails, the stream and the error go to CloseableKt.closeFinally before the error propagates; on
		// success the stream is closed normally below.
		try {
			outputStream.write(query);
		} catch (Throwable throwable) {
			try {
				throw throwable;
			} finally {
				CloseableKt.closeFinally(outputStream, throwable);
			}
		}
		outputStream.close();
		int responseCode = httpURLConnection.getResponseCode();

		if (200 <= responseCode && responseCode < 300) {
			InputStream inputStream = httpURLConnection.getInputStream();

			byte[] bytes;
			try {
				bytes = ByteStreamsKt.readBytes(inputStream);
			} catch (Throwable error) {
				try {
					throw error;
				} finally {
					CloseableKt.closeFinally(inputStream, error);
				}
			}
			inputStream.close();

			if (bytes.length >= 12) return bytes;
			throw new IOException("Short DNS answer");
		}

		// The error body is read and dropped; any failure doing so is ignored.
		try {
			InputStream errorStream = httpURLConnection.getErrorStream();
			if (errorStream != null) {
				try {
					ByteStreamsKt.readBytes(errorStream);
				} catch (Throwable error) {
					CloseableKt.closeFinally(errorStream, error);
					throw error;
				}
				errorStream.close();
			}
		} catch (Throwable ignored) {
		}
		// Only 403 and 410 count as a refusal. A 500 or a 429, for example, becomes an ordinary
		// IOException, which forward() retries on other servers.
		if (responseCode != HttpURLConnection.HTTP_FORBIDDEN && responseCode != HttpURLConnection.HTTP_GONE) {
			StringBuilder sb = new StringBuilder();
			sb.append("HTTP ");
			sb.append(responseCode);
			throw new IOException(sb.toString());
		}

		StringBuilder sb1 = new StringBuilder();
		sb1.append("HTTP ");
		sb1.append(responseCode);
		throw new DnsRefusedException(sb1.toString());
	}

	/**
	 * Accepts only unfragmented IPv4 packets of at least 20 bytes addressed to localAddress. UDP
	 * to port 53 with at least a DNS header is queued on the executor, TCP gets a reset, and
	 * everything else is dropped without reply.
	 */
	public final void handlePacket(byte[] packet) {
		if (packet.length < 20) return;
		int versionIhl = packet[0];
		int protocol = (versionIhl >> 4);
		if (protocol != 4) return;

		// IHL counts 32-bit words, so 0x45 gives 5 << 2 = 20 header bytes. The total length is
		// capped at the buffer size, and the check requires room for at least an 8-byte transport
		// header.
		int byteLength = (versionIhl & 0x0F) << 2;
		int ipShortLength = Math.min(readShort(packet, 2), packet.length);
		if (byteLength < 20 || ipShortLength < byteLength + 8) return;
		// Mask 0x3FFF keeps the more-fragments flag and the fragment offset but not DF (0x4000),
		// so packets marked only don't-fragment still pass.
		int readFlags = readShort(packet, 6);
		// Fragments are ignored.
		if ((readFlags & 0x3FFF) != 0) return;
		byte[] dstIp = Arrays.copyOfRange(packet, 16, 20);

		if (!Arrays.equals(dstIp, localAddress)) return;
		byte[] srcIp = Arrays.copyOfRange(packet, 12, 16);
		// Protocol 17 is UDP and 6 is TCP.
		int protocol1 = packet[9] & 0xFF;
		switch (protocol1) {
			case 17:
				// Bytes 2-3 of the transport header hold the destination port.
				if (readShort(packet, byteLength + 2) != 53) {
					return;
				}

				// UDP
				int srcPort = readShort(packet, byteLength);
				// The payload runs from after the 8-byte UDP header up to the IP total length, so
				// any padding beyond that in the buffer is excluded.
				byte[] udpBytes = Arrays.copyOfRange(packet, byteLength + 8, ipShortLength);

				if (udpBytes.length >= 12) {
					// When the pool and the queue are both full, DiscardPolicy drops the task, so
					// the query gets no reply.
					executor.execute(new DnsQueryTask(this, udpBytes, srcIp, srcPort));
				}
				return;
			case 6:
				break;
			default:
				// ignore not TCP or UDP
				return;
		}

		// TCP to this address is answered with a reset.

		if (ipShortLength < byteLength + 20) return;
		// Byte 13 of the TCP header holds the flags; a segment that itself carries RST (0x04) gets
		// no reply.
		byte dataOffsetByte = packet[byteLength + 13];
		if ((dataOffsetByte & 0x04) != 0) return;

		int srcPort = readShort(packet, byteLength);
		int dstPort = readShort(packet, byteLength + 2);
		// Each value is built from two unsigned 16-bit reads into a long, so sequence numbers
		// above 2^31 stay positive.
		long seq = ((long) readShort(packet, byteLength + 4) << 16) | readShort(packet, byteLength + 6);
		long ack = ((long) readShort(packet, byteLength + 8) << 16) | readShort(packet, byteLength + 10);
		int tcpLength = readShort(packet, 2) - byteLength;
		int dataOffset = ((packet[byteLength + 12] >> 4) & 0xF) << 2;
		// Data offset is in 32-bit words, so 0x50 gives 20. The payload is whatever remains of the
		// segment, clamped to at least 0.
		int payloadLength = Math.max(0, tcpLength - dataOffset);

		byte[] response = new byte[20];
		putShort(response, 0, dstPort);
		putShort(response, 2, srcPort);
		// If the segment carried ACK, the reset's sequence number is that ack and only RST is set.
		// Otherwise the sequence is 0 and it acknowledges seq plus payload plus 1 for SYN (0x02).
		// A bare SYN with seq 1000 gets ack 1001.
		if ((dataOffsetByte & 0x10) != 0) { // ACK
			putInt(response, 4, ack);
			response[13] = 0x04; // RST
		} else {
			putInt(response, 4, 0);
			long mayAck = (seq + payloadLength + ((dataOffsetByte & 0x02) != 0 ? 1 : 0));
			putInt(response, 8, mayAck & 0xFFFFFFFFL);
			response[13] = 0x14; // RST and ACK bits
		}
		response[12] = 0x50; // data offset 5
		// The checksum uses the reply's direction (dstIp as source, srcIp as destination) over the
		// 20 bytes while bytes 16-17 are still zero.
		putShort(response, 16, udpChecksum(dstIp, srcIp, 6, response));
		// The reset is sent with flags 0x4000 (don't-fragment) and the next identification value.
		writeToTun(buildIpPacket(srcIp, 6, response, 0, 20, idCounter.getAndIncrement() & 0xFFFF, 0x4000));
	}

	/**
	 * Prepends a 20-byte IPv4 header (version 4, IHL 5, TTL 64, from localAddress to dstIp) to
	 * payload bytes offset to offset+length. The header is summed while bytes 10-11 are still
	 * zero, carries are folded back, and the complement is stored. For example, 0x12345 folds to
	 * 0x2346 and is stored as 0xDCB9.
	 */
	public final byte[] buildIpPacket(byte[] dstIp, int protocol, byte[] payload, int offset, int length, int id, int flags) {
		int totalLength = length + 20;
		byte[] packet = new byte[totalLength];
		packet[0] = 0x45;
		putShort(packet, 2, totalLength);
		putShort(packet, 4, id);
		putShort(packet, 6, flags);
		packet[8] = 64;
		packet[9] = (byte) protocol;
		System.arraycopy(localAddress, 0, packet, 12, 4);
		System.arraycopy(dstIp, 0, packet, 16, 4);
		long sum = sum16(packet, 20);
		while (true) {
			long high = sum >> 16;
			if (high == 0L) break;
			sum = (sum & 65535) + high;
		}
		putShort(packet, 10, (int) ((~sum) & 65535L));
		System.arraycopy(payload, offset, packet, 20, length);
		return packet;
	}

	/**
	 * Returns the DoH answer, or null when a failure happens after running went false. Persistent
	 * errors are rethrown unchecked. The caller's array is copied before its id is cleared, so the
	 * caller still holds the original id.
	 */
	public final byte[] forward(byte[] query) {
		try {
			byte[] upstreamQuery = Arrays.copyOf(query, query.length);
			// The query goes upstream with id 0.
			upstreamQuery[0] = 0;
			upstreamQuery[1] = 0;

			try {
				return queryDoh(upstreamQuery, currentServer());
			} catch (DnsRefusedException refused) {
				// The server refused this device's address: fetch new addresses, at most once a minute.
				List newAddresses = null;
				// The check and update of lastRefusalTime happen atomically. A caller that arrives
				// within 60 seconds of the last fetch, or whose fetch failed, rethrows the
				// refusal.
				synchronized (this) {
					long now = System.currentTimeMillis();
					if (now - lastRefusalTime >= DateUtils.MINUTE_IN_MILLIS) {
						lastRefusalTime = now;
						Log.i("DnsForwarder", "The DNS refused this device's address; fetching a new one.");

						Object result;
						try {
							result = addressProvider.invoke();
						} catch (Throwable thrown) {
							result = new Result.Failure(thrown);
						}
						if (!(result instanceof Result.Failure)) {
							newAddresses = (List) result;
						}
					}
				}
				// No new addresses: the refusal stands.
				if (newAddresses == null) throw refused;
				// An empty list from the provider keeps the old servers, but the current one is
				// still retried once.
				if (!newAddresses.isEmpty()) {
					dnsServers = newAddresses;
					serverIndex = 0;
				}
				// A failure here is not caught by the sibling handlers below; it leaves through
				// the outer catch.
				return queryDoh(upstreamQuery, currentServer());
			} catch (IOException error) {
				// A failure after shutdown ends quietly with null instead of retrying.
				if (!running) return null;

				// Captured before any retry, so the loop offsets and the compare-before-update
				// below start from the same index.
				int originalIndex = serverIndex;
				// Retry the current server, then the others in turn; the one that answers becomes current.
				try {
					return queryDoh(upstreamQuery, currentServer());
				} catch (DnsRefusedException refused) {
					throw refused; // a refusal is not retried on other servers
				} catch (IOException lastError) {
					if (dnsServers.size() < 2) throw lastError;
					int size = dnsServers.size();
					for (int step = 1; step < size; step++) {
						if (!running) return null;
						// try the next server (incrementing the index modulo its total)
						int index = (originalIndex + step) % dnsServers.size();
						try {
							byte[] answer = queryDoh(upstreamQuery, (String) dnsServers.get(index));
							if (serverIndex == originalIndex) {
								// Remember it unless another thread already moved the index.
								serverIndex = index;
								Log.i("DnsForwarder", "DNS server reached under another name (" + (index + 1) + " of " + dnsServers.size() + ")");
							}
							return answer;
						} catch (DnsRefusedException refused) {
							throw refused;
						} catch (IOException ioe) {
							lastError = ioe;
						}
					}
					// Every server failed.
					throw lastError;
				}
			}
		} catch (Throwable thrown) {
			// Checked IOExceptions escape unchanged even though the method declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The exception is logged only while running and is never rethrown, so a lost reply does not
	 * reach the worker thread.
	 */
	public final void writeToTun(byte[] packet) {
		if (!running) return;
		try {
			synchronized (lock) {
				Os.write(tunFd.getFileDescriptor(), packet, 0, packet.length);
			}
		} catch (Exception e) {
			if (running) Log.w("DnsForwarder", "tun write failed: " + e.getMessage());
		}
	}

	public final String currentServer() {
		int index = RangesKt.coerceIn(serverIndex, 0, dnsServers.size() - 1);
		return (String) dnsServers.get(index);
	}

	public static void putShort(byte[] buffer, int offset, int value) {
		buffer[offset] = (byte) (value >> 8);
		buffer[offset + 1] = (byte) value;
	}

	/**
	 * Writes the low 32 bits of value big-endian as two shorts and drops higher bits, so
	 * 0xFFFFFFFF + 1 is written as 0.
	 */
	public static void putInt(byte[] buffer, int offset, long value) {
		putShort(buffer, offset, (int) ((value >> 16)) & 0xFFFF);
		putShort(buffer, offset + 2, (int) (value) & 0xFFFF);
	}

	/**
	 * Unsigned big-endian read in the range 0 to 65535; index + 1 must lie inside the buffer.
	 */
	public static int readShort(byte[] buffer, int index) {
		return ((buffer[index] & 0xFF) << 8) | (buffer[index + 1] & 0xFF);
	}

	// Sums the 16-bit big-endian words for the Internet checksum; an odd last byte is padded with zero.
	public static long sum16(byte[] bytes, int length) {
		long sum = 0;
		int i = 0;
		for (; i + 1 < length; i += 2) {
			sum += readShort(bytes, i);
		}
		// For example, bytes 0x12, 0x34, 0x56 sum to 0x1234 + 0x5600 = 0x6834.
		if (i < length) sum += (bytes[i] & 0xFF) << 8;
		return sum;
	}

	/**
	 * Used here with protocol 6 for the TCP reset. The pseudo-header takes 4-byte addresses, and
	 * the segment length is written in two bytes, so segments must stay under 64 KiB. The
	 * segment's checksum field must be zero when this is called.
	 */
	public static int udpChecksum(byte[] src, byte[] dst, int protocol, byte[] segment) {
		try {
			// Pseudo-header: source, destination, zero, protocol, segment length.
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(12);
			outputStream.write(src);
			outputStream.write(dst);
			outputStream.write(0);
			outputStream.write(protocol);
			outputStream.write(segment.length >> 8);
			outputStream.write(segment.length & 0xFF);
			byte[] bytes = outputStream.toByteArray();
			// Pseudo-header sum plus segment sum, folded to 16 bits.
			long sum = sum16(bytes, bytes.length) + sum16(segment, segment.length);
			while (true) {
				long high = sum >> 16;
				if (high == 0L) break;
				sum = (sum & 65535) + high;
			}
			return (int) (~sum & 0xFFFFL);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
