/*
 * Stand-in for the platform's side of a VpnService tunnel, which Robolectric lacks: the system VPN
 * service that VpnService.Builder.establish asks for the tunnel (there it answers null), the
 * package service that Builder.addDisallowedApplication asks whether a package exists (absent
 * there), and reads and writes on the tunnel's descriptor through android.system.Os (no-ops
 * there). Each establish makes one device: it keeps the VpnConfig the app built (addresses,
 * routes, DNS servers, disallowed apps, MTU, session) and hands the app a ParcelFileDescriptor on
 * which Os.read gives the packets a run sends into the tunnel and Os.write passes the app's
 * packets to the run; once the app closes it, both fail with EBADF.
 *
 * install() puts these in place in the current Robolectric sandbox: it wraps libcore's Os (once
 * per sandbox) and registers the two services with Robolectric's service registry, which is reset
 * after every test, so it is called before each test (for example from a
 * TestEnvironmentLifecyclePlugin's onSetupApplicationState). The package service answers every
 * package as present.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;

import com.android.internal.net.VpnConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import libcore.io.ForwardingOs;
import libcore.io.Libcore;

public final class TunnelDevice {
    private static final Map<FileDescriptor, TunnelDevice> DEVICES = Collections.synchronizedMap(new IdentityHashMap<>());
    private static volatile TunnelDevice last;

    /** The tunnel as the app configured it. */
    public final VpnConfig config;
    /** The app's end of the tunnel, as establish returned it. */
    public final ParcelFileDescriptor descriptor;
    private final FileDescriptor fd;
    private final BlockingQueue<byte[]> toApp = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> fromApp = new LinkedBlockingQueue<>();

    private TunnelDevice(VpnConfig config) throws IOException {
        this.config = new VpnConfig(config);
        // A descriptor Robolectric's ParcelFileDescriptor can hold; the file itself carries no data.
        File file = File.createTempFile("tun", ".dev");
        file.deleteOnExit();
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        fd = descriptor.getFileDescriptor();
        DEVICES.put(fd, this);
    }

    /** Puts the stand-in in place in this sandbox; see the class comment. */
    public static void install() throws ReflectiveOperationException {
        synchronized (TunnelDevice.class) {
            if (!(Libcore.os instanceof DeviceOs)) {
                Libcore.os = new DeviceOs(Libcore.os);
            }
        }
        IInterface vpnManager = service(android.net.IVpnManager.class, (proxy, method, args) -> {
            if (method.getName().equals("establishVpn")) {
                TunnelDevice device = new TunnelDevice((VpnConfig) args[0]);
                last = device;
                return device.descriptor;
            }
            return defaultValue(method.getReturnType());
        });
        IInterface packages = service(android.content.pm.IPackageManager.class, (proxy, method, args) -> defaultValue(method.getReturnType()));
        Class<?> registry = Class.forName("org.robolectric.shadows.ShadowServiceManager", true, TunnelDevice.class.getClassLoader());
        java.lang.reflect.Method add = registry.getMethod("addBinderService", String.class, Class.class, IInterface.class);
        add.invoke(null, "vpn_management", android.net.IVpnManager.class, vpnManager);
        add.invoke(null, "package", android.content.pm.IPackageManager.class, packages);
    }

    /** The device of the last establish, or null. */
    public static TunnelDevice last() {
        return last;
    }

    /** Puts a packet into the tunnel, for the app to read. */
    public void send(byte[] packet) {
        toApp.add(packet.clone());
    }

    /** The next packet the app wrote into the tunnel, or null when none comes within the time. */
    public byte[] receive(long timeoutMillis) throws InterruptedException {
        return fromApp.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** Whether the app has closed its end. */
    public boolean isClosed() {
        return !fd.valid();
    }

    private int read(byte[] bytes, int offset, int count) throws ErrnoException, InterruptedIOException {
        try {
            while (true) {
                if (isClosed()) {
                    throw new ErrnoException("read", OsConstants.EBADF);
                }
                byte[] packet = toApp.poll(100, TimeUnit.MILLISECONDS);
                if (packet != null) {
                    int n = Math.min(count, packet.length);
                    System.arraycopy(packet, 0, bytes, offset, n);
                    return n;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("read interrupted");
        }
    }

    private int write(byte[] bytes, int offset, int count) throws ErrnoException {
        if (isClosed()) {
            throw new ErrnoException("write", OsConstants.EBADF);
        }
        fromApp.add(Arrays.copyOfRange(bytes, offset, offset + count));
        return count;
    }

    private static IInterface service(Class<?> type, java.lang.reflect.InvocationHandler handler) {
        return (IInterface) Proxy.newProxyInstance(TunnelDevice.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "toString":
                    return "TunnelDevice stand-in for " + type.getName();
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return handler.invoke(proxy, method, args);
            }
        });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }

    /** libcore's Os with reads and writes on a device's descriptor going to that device. */
    private static final class DeviceOs extends ForwardingOs {
        DeviceOs(libcore.io.Os os) {
            super(os);
        }

        @Override
        public int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException, InterruptedIOException {
            TunnelDevice device = DEVICES.get(fd);
            return device != null ? device.read(bytes, offset, count) : super.read(fd, bytes, offset, count);
        }

        @Override
        public int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException, InterruptedIOException {
            TunnelDevice device = DEVICES.get(fd);
            return device != null ? device.write(bytes, offset, count) : super.write(fd, bytes, offset, count);
        }
    }
}
