/*
 * What VpnController's connect methods hand back: ConnectPrompt carries an intent the user must
 * answer first (VpnService.prepare's consent, or the one VpnManager.provisionVpnProfile returns),
 * after which the caller connects again; ConnectSuccess means the profile was saved and applied.
 */
package unnamed

import android.content.Intent

sealed interface ConnectResult

data class ConnectPrompt(@JvmField val intent: Intent) : ConnectResult

object ConnectSuccess : ConnectResult
