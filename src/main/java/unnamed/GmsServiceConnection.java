/*
 * Receives binder connection callbacks for the client object a and turns each one into a message
 * on the client's Handler e, so the client reacts on that handler's thread rather than inside the
 * callback. A live binder is wrapped as a ServiceBrokerProxy and stored in client.h under lock g,
 * then message 7 is posted with the connection id. A null binder posts 4 or 5, depending on
 * client.m. A disconnect clears client.h under the same lock and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final com.google.android.gms.common.internal.a client;
    public final int connectionId;

    public GmsServiceConnection(final com.google.android.gms.common.internal.a client, final int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        final com.google.android.gms.common.internal.a client = this.client;
        // A null binder stores no proxy. The message carries client.v.get() as arg1 and 16 as
        // arg2, and client.m is read under lock f so it is not read mid-update.
        if (binder == null) {
            final byte b;
            synchronized (client.f) {
                b = client.m;
            }
            int n;
            // Only state 3 sets client.t and selects message 5; every other state selects 4.
            if (b == 3) {
                client.t = true;
                n = 5;
            }
            else {
                n = 4;
            }
            final Handler e = client.e;
            e.sendMessage(e.obtainMessage(n, client.v.get(), 16));
        }
        else {
            synchronized (this.client.g) {
                final com.google.android.gms.common.internal.a client2 = this.client;
                // A local interface is reused only when it is already a ServiceBrokerProxy;
                // otherwise the raw binder is wrapped.
                final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                ServiceBrokerProxy h;
                if (queryLocalInterface != null && queryLocalInterface instanceof ServiceBrokerProxy) {
                    h = (ServiceBrokerProxy)queryLocalInterface;
                }
                else {
                    h = new ServiceBrokerProxy(binder);
                }
                client2.h = h;
            }
            final com.google.android.gms.common.internal.a client3 = this.client;
            final int connectionId = this.connectionId;
            final ClientNotifier clientNotifier = new ClientNotifier(client3, 0);
            final Handler e2 = client3.e;
            // The connection id goes in arg1 and the ClientNotifier in obj, so the handler can
            // tell which connection this result belongs to.
            e2.sendMessage(e2.obtainMessage(7, connectionId, -1, clientNotifier));
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final com.google.android.gms.common.internal.a client;
        synchronized (this.client.g) {
            client = this.client;
            // client.h is cleared under lock g, the same lock used when it is set.
            client.h = null;
        }
        final Handler e = client.e;
        e.sendMessage(e.obtainMessage(6, this.connectionId, 1));
    }
}
