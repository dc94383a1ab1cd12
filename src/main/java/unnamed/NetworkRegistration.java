/*
 * Suspend lambda over OnDemandService whose kind byte picks one of two actions. f builds a fresh
 * copy through o for the given completion and runs q on it at once. In q, kind 0 adds the network
 * with a null value unless it is already present, and kind 1 removes it from capabilitiesByNetwork
 * and networkStates. Both kinds then call restartChecks.
 */
package unnamed;

import android.net.Network;

import app.lanretix.vpn.vpn.OnDemandService;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Kind 0 registers a network with the service, kind 1 removes it.
public final class NetworkRegistration extends kr1 implements Function2<Object, Object, Object> {
    public final byte kind;
    public final OnDemandService service;
    public final Network network;

    public NetworkRegistration(OnDemandService onDemandService, Network network, Continuation completion, byte b) {
        super(2, completion);
        this.kind = b;
        this.service = onDemandService;
        this.network = network;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        switch (b) {
            case 0: {
                ((NetworkRegistration) o(completion, scope)).q(unit);
                return unit;
            }
            default: {
                ((NetworkRegistration) o(completion, scope)).q(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation o(Continuation completion, Object obj) {
        byte b = this.kind;
        Network network = this.network;
        OnDemandService service = this.service;
        switch (b) {
            case 0:
                return new NetworkRegistration(service, network, completion, (byte) 0);
            default:
                return new NetworkRegistration(service, network, completion, (byte) 1);
        }
    }

    @Override
    public final Object q(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Network network = this.network;
        OnDemandService service = this.service;
        switch (b) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                Map map = service.capabilitiesByNetwork;
                // containsKey keeps a repeated registration from resetting an existing entry's
                // stored value to null.
                if (!map.containsKey(network)) {
                    map.put(network, null);
                }
                service.restartChecks();
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // Removing a network that was never added changes neither map, but restartChecks
                // still runs.
                service.capabilitiesByNetwork.remove(network);
                service.wifiNameByNetwork.remove(network);
                service.restartChecks();
                return unit;
            }
        }
    }
}
