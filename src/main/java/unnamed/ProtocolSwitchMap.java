/*
 * Kotlin's WhenMappings table for the protocol switch in OnDemandService.checkConnection: the case
 * number by VpnProtocol.ordinal(). IKEV2 (which needs a saved server, not VpnService consent) is
 * case 3; protocols the switch does not name stay 0 and take its default branch.
 */
package unnamed;

public final class ProtocolSwitchMap {
    public static final int[] protocolCases;

    static {
        int[] cases = new int[VpnProtocol.values().length];
        cases[VpnProtocol.IKEV2.ordinal()] = 3;
        protocolCases = cases;
    }
}
