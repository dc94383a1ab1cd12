/*
 * The published state of the VpnService tunnel (DalnoRoService), the counterpart of
 * Ikev2VpnController's flows: its ConnectionStatus, its details (the time it connected, null
 * while not connected) and its status events (ConnectionError). LanretixApp combines status and
 * details with the IKEv2 ones; VpnController merges the events.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DefaultConfig {
    public static final MutableStateFlow status = StateFlowKt.MutableStateFlow(ConnectionStatus.DISCONNECTED);
    public static final MutableStateFlow details = StateFlowKt.MutableStateFlow(null);
    public static final MutableSharedFlow statusEvents = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.SUSPEND);
}
