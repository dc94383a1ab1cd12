/*
 * Stand-in for Play services' IGmsServiceBroker proxy over a binder (BaseGmsClient's service
 * broker), kept as data; no call is made through it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
