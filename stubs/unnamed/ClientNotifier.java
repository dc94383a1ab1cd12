/*
 * Stand-in for BaseGmsClient's connection-result callback GmsServiceConnection posts to the
 * client's handler (the client and a status code), kept as data.
 */
package unnamed;

import com.google.android.gms.common.internal.a;

public final class ClientNotifier {
    public final a client;
    public final int statusCode;

    public ClientNotifier(a client, int statusCode) {
        this.client = client;
        this.statusCode = statusCode;
    }
}
