/*
 * Saves a profile whose Connect on Demand flag is changing and applies it through the view model.
 * The resolved config is saved before connectProfile runs. A ConnectPrompt puts back the old saved
 * config and flag, and leaves connecting to the prompt's callback. ConnectSuccess adopts the new
 * config and refreshes the on-demand policy. Any other exception than a cancellation restores the
 * old config and flag and shows an error.
 */
package unnamed

import android.util.Log
import app.lanretix.strongikev2.R
import app.lanretix.vpn.vpn.OnDemandService
import kotlinx.coroutines.CancellationException

class ConnectOnDemandUpdater(
  private val viewModel: HomeViewModel,
  private val profile: CredentialProfile,
  private val previousOnDemand: Boolean,
  private val nextOnDemand: Boolean
) {
  suspend operator fun invoke() {
    try {
      val config = viewModel.resolveProfile(profile)
      config.save()
      when (val result = viewModel.connectProfile(config)) {
        is ConnectPrompt -> {
          // Restore the previously saved profile until the prompt is answered.
          viewModel.savedConfig.save()
          viewModel.setOnDemand(previousOnDemand)
          viewModel.showPrompt(result) {
            if (nextOnDemand) {
              viewModel.connect()
            }
          }
        }
        ConnectSuccess -> {
          viewModel.savedConfig = config
          if (nextOnDemand) {
            VpnController.setOnDemandPaused(false)
          }
          OnDemandService.refresh(viewModel.context)
          // Connects only when the view model also reports on-demand as enabled.
          if (nextOnDemand && viewModel.isOnDemandEnabled()) {
            viewModel.connect()
          }
        }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Log.e("HomeViewModel", "Failed to update Connect on Demand", e)
      viewModel.savedConfig.save()
      viewModel.showError(viewModel.getString(R.string.home_error_saveCoDFailed))
      viewModel.setOnDemand(previousOnDemand)
    }
  }
}
