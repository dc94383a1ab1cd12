/*
 * Restarts the tunnel by disconnecting it, waiting for the DISCONNECTED state, and only then
 * calling autoStartVpn.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay

class VpnRestartTask() {
  suspend operator fun invoke() {
    VpnController.disconnect()
    var attempts = 0
    // Polls every 500 ms, at most 10 times, until the tunnel reports DISCONNECTED.
    while (VpnController.getStatus().value != ConnectionStatus.DISCONNECTED && attempts < 10) {
      delay(500)
      attempts++
    }

    // The state is checked again because the loop also stops after ten attempts, about five
    // seconds.
    if (VpnController.getStatus().value == ConnectionStatus.DISCONNECTED) {
      VpnController.autoStartVpn()
    } else {
      Log.w("VpnController", "Timed out waiting for the VPN to disconnect before restarting.")
    }
  }
}
