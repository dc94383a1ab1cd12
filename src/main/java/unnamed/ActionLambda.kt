/*
 * The retry that LaunchBlock case 14 hands to HomeViewModel.showPrompt with its consent prompt
 * (kind 12, the only kind built): once the user has allowed the VPN, the DNS server update (case
 * 14) runs again for the same server in the view model's scope.
 */
package unnamed

import kotlinx.coroutines.launch

class ActionLambda(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val server: DnsServer,
    @JvmField val kind: Byte
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { launchBlockCase14(viewModel, server) }
    }
}
