/*
 * Runs one of three deferred jobs picked by opcode, and each job reads owner, payload and
 * generation in its own way. Job 0 watches a freshly started tunnel: it probes the local proxy
 * until a probe succeeds, the session changes, or fifteen seconds pass. On timeout it may rotate
 * the WireGuard device key, save the new profile and queue a reconnect. The other two jobs hand an
 * activity result, or a send failure, to the callback that an ActivityResultRegistry holds for a
 * request code. Any throwable leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import app.lanretix.vpn.vpn.DalnoRoService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class VpnRetryTask implements Runnable {
    public final byte opcode;
    public final Object owner;
    public final Object payload;
    /**
     * For job 0 this is the session id the task was created for; for the other jobs it is the
     * request code.
     */
    public final int generation;

    public VpnRetryTask(byte opcode, int generation, Object payload, Object owner) {
        this.opcode = opcode;
        this.payload = payload;
        this.generation = generation;
        this.owner = owner;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        try {
            switch (this.opcode) {
                case 0: {
                    LocalProxyConfig proxyConfig = (LocalProxyConfig) this.payload;
                    int generation = this.generation;
                    DalnoRoService service = (DalnoRoService) this.owner;
                    byte[] bytes = (proxyConfig.username + ":" + proxyConfig.password).getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    // Flag 2 is Base64.NO_WRAP, which keeps the encoded user:password on one line
                    // so the header is not split.
                    String authorization = "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP);
                    // Probing stops at this point. If every attempt fails at once, attempts run at
                    // about 0, 2, 4 and so on up to 14 seconds, about eight in all.
                    long deadline = System.currentTimeMillis() + 15000L;
                    while (true) {
                        long now = System.currentTimeMillis();
                        int sessionId = service.sessionId;
                        if (now >= deadline) {
                            // The timeout path acts only if no newer session has replaced this one
                            // and the tunnel kind is still XRAY.
                            if (generation == sessionId && service.tunnelKind == ProbeType.XRAY) {
                                // startedAt limits how often the key is rotated: within ten
                                // minutes (600000 ms) of its last value the task only logs and
                                // gives up.
                                if (System.currentTimeMillis() - service.startedAt < 600000L) {
                                    Log.w("DalnoRoService", "WireGuard: still no answer from the server");
                                    return;
                                }
                                service.startedAt = System.currentTimeMillis();
                                Log.w("DalnoRoService", "WireGuard: no answer from the server - new device key, then connecting again");
                                TunnelProfile profile = ProfileStore.getSelectedProfile();
                                if (profile != null && profile.protocol == VpnProtocol.WIREGUARD) {
                                    ConstantHolder constantHolder = ConstantHolder.SpaceEvenly;
                                    // Clearing the stored private key and reading the public key
                                    // happen under one lock on the shared holder, so other code
                                    // that locks the same holder cannot run between the two steps.
                                    synchronized (constantHolder) {
                                        AppServices.kind15.writeSecure("lanretix.wg.private", null);
                                        constantHolder.getPublicKey();
                                    }
                                    Object obj;
                                    // A registration failure is wrapped in a Result.Failure rather
                                    // than thrown. ResultChecks.exceptionOrNull pulls the throwable
                                    // back out for logging, and a wrapped failure or a null key
                                    // ends the task without a reconnect.
                                    try {
                                        ActionCoroutine registration = new ActionCoroutine(0, profile);
                                        obj = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> registration.invoke(continuation));
                                    } catch (Throwable th3) {
                                        obj = new Result.Failure(th3);
                                    }
                                    Throwable e = ResultChecks.exceptionOrNull(obj);
                                    if (e != null) {
                                        Log.w("DalnoRoService", "WireGuard: couldn't register the new key", e);
                                    }
                                    if (obj instanceof Result.Failure) {
                                        obj = null;
                                    }
                                    String newKey = (String) obj;
                                    if (newKey == null) {
                                        return;
                                    }
                                    VpnProtocol protocol = profile.protocol;
                                    String serverAddress = profile.serverAddress;
                                    String serverName = profile.serverName;
                                    TunnelProfile updatedProfile = new TunnelProfile(protocol, serverAddress, serverName, newKey);
                                    SharedPreferences sharedPreferences = HeaderMaps.store;
                                    if (sharedPreferences != null) {
                                        // The profile fields go to plain preferences, while the
                                        // key goes only to SecureStore.
                                        sharedPreferences.edit().putString("TunnelProfile.protocol", protocol.id).putString("TunnelProfile.serverAddress", serverAddress).putString("TunnelProfile.serverName", serverName).apply();
                                        AppServices.kind15.writeSecure("TunnelProfile.key", newKey);
                                        // Waits six seconds before reconnecting, then checks
                                        // sessionId again so that a stale reconnect does not
                                        // disturb a session started in the meantime.
                                        Thread.sleep(6000L);
                                        if (generation == service.sessionId) {
                                            service.worker.execute(new VpnServiceTask(service, updatedProfile, (byte) 1));
                                        }

                                        return;
                                    }
                                    SubscriptionComposablesKt.throwUninitializedProperty("store");
                                    throw null;
                                }
                            }
                            return;
                        }
                        // A changed sessionId means another session owns the tunnel now, so this
                        // watcher stops quietly without touching it.
                        if (generation != sessionId || service.tunnelKind != ProbeType.XRAY) {
                            return;
                        }
                        // Probe the tunnel: CONNECT through the local proxy, then a TLS handshake with 1.1.1.1.
                        Object probeResult;
                        try {
                            Socket socket = new Socket();
                            boolean tunnelUp = true;
                            try {
                                // A connect timeout of 3 s and a read timeout of 5 s bound each
                                // step of a probe.
                                socket.connect(new InetSocketAddress("127.0.0.1", proxyConfig.port), 3000);
                                socket.setSoTimeout(5000);
                                OutputStream outputStream = socket.getOutputStream();
                                String request = "CONNECT 1.1.1.1:443 HTTP/1.1\r\nHost: 1.1.1.1:443\r\nProxy-Authorization: " + authorization + "\r\n\r\n";
                                Charset charset = Charsets.UTF_8;
                                byte[] requestBytes = request.getBytes(charset);
                                requestBytes.getClass();
                                outputStream.write(requestBytes);
                                byte[] response = new byte[512];
                                // One read of up to 512 bytes is taken as the whole proxy reply.
                                // Only a reply that StringsKt.startsWith matches against the 200
                                // status line leads on to TLS; any other reply marks the tunnel
                                // down without an exception.
                                int read = socket.getInputStream().read(response);
                                if (read > 0 && StringsKt.startsWith(new String(response, 0, read, charset), "HTTP/1.1 200", false)) {
                                    SocketFactory socketFactory = SSLSocketFactory.getDefault();
                                    socketFactory.getClass();
                                    // The TLS socket is layered over the tunnelled connection with
                                    // autoClose false, so closing sslSocket leaves socket to be
                                    // closed separately below.
                                    Socket layeredSocket = ((SSLSocketFactory) socketFactory).createSocket(socket, "one.one.one.one", 443, false);
                                    layeredSocket.getClass();
                                    SSLSocket sslSocket = (SSLSocket) layeredSocket;
                                    try {
                                        // A completed handshake shows that traffic flows through
                                        // the tunnel end to end, not just that the local proxy
                                        // accepts connections.
                                        sslSocket.startHandshake();
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(sslSocket, th);
                                        throw th;
                                    }
                                    sslSocket.close();
                                } else {
                                    tunnelUp = false;
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(socket, th);
                                throw th;
                            }
                            socket.close();
                            probeResult = Boolean.valueOf(tunnelUp);
                        } catch (Throwable th2) {
                            probeResult = new Result.Failure(th2);
                        }
                        // Any exception during a probe counts the same as a refused CONNECT: the
                        // loop sleeps two seconds and tries again.
                        if (probeResult instanceof Result.Failure) {
                            probeResult = Boolean.FALSE;
                        }
                        if ((Boolean) probeResult) {
                            break;
                        }
                        Thread.sleep(2000L);
                    }
                    return;
                }
                case 1: {
                    ActivityResultRegistry registry = (ActivityResultRegistry) this.payload;
                    int requestCode = this.generation;
                    Object result = ((ActivityResult) this.owner).e;
                    String key = (String) registry.a.get(requestCode);
                    if (key != null) {
                        CallbackAndContract entry = (CallbackAndContract) registry.e.get(key);
                        // If no live callback is registered for the key, the result is parked in f
                        // under that key and the key is dropped from g.
                        if (((entry != null) ? entry.a : null) == null) {
                            registry.g.remove(key);
                            registry.f.put(key, result);
                            return;
                        }
                        ActivityResultCallback callback = entry.a;
                        // The callback fires only if the key was still pending in d. Because the
                        // key is removed first, a repeated delivery for the same key does nothing.
                        if (registry.d.remove(key)) {
                            callback.a(result);
                            return;
                        }
                        return;
                    }
                    return;
                }
                default: {
                    ActivityResultRegistry registry = (ActivityResultRegistry) this.payload;
                    int requestCode = this.generation;
                    IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.owner;
                    // Reports the failed send as result code 0 (Activity.RESULT_CANCELED) with the
                    // exception attached as an extra, through the same registry.a path that normal
                    // results take.
                    registry.a(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
