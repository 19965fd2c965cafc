/*
 * Turns three device signals (network status, battery status and free storage) into one phone
 * state. Each private method turns an Rx stream from its monitor into a Flow and maps every
 * emission to a Good, Warning or Bad estimate. getPhoneEstimationState combines the latest
 * estimate from all three, so it emits nothing until each source has emitted once. After that it
 * emits again whenever any source changes. It picks OK, Dropdown or Disabled from how many Bad and
 * Warning estimates there are.
 */
package classifieds.yalla.platform

import classifieds.yalla.platform.FreeSpaceProvider.FreeSpaceResult
import estimation.ConnectionEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow

/**
 * Observes factors that define force update state for the user's phone.
 * Free space on storage, battery charge level and connection quality.
 */
class ForceUpdatePhoneWatcher(
  private val connectivityWatcher: NetworkStatusMonitor,
  private val batteryWatcher: BatteryStatusMonitor,
  private val storageWatcher: FreeSpaceProvider
) {

  /**
   * Charging always gives Good whatever the level. With battery saver on, the thresholds are
   * higher, so level 40 is a Warning with saver on and Good with it off.
   */
  private fun getBatteryEstimation(): Flow<ConnectionEstimate> {
    return batteryWatcher.observe()
      .asFlow()
      .onEach { "BATTERY INFO: $it" }
      .map {
        when {
          it.charging -> ConnectionEstimate.Good
          it.batterySaverActive -> when (it.chargeLevel) {
            in 0..25 -> ConnectionEstimate.Bad("Battery saver on and battery level less then 30%")
            in 26..50 -> ConnectionEstimate.Warning("Battery saver on and battery level is not too high")
            else -> ConnectionEstimate.Good
          }
          else -> when (it.chargeLevel) {
            in 0..15 -> ConnectionEstimate.Bad("Battery level less then 15%")
            in 16..30 -> ConnectionEstimate.Warning("Battery is not less then 30%")
            else -> ConnectionEstimate.Good
          }
        }
      }
  }

  private fun getConnectivityEstimation(): Flow<ConnectionEstimate> {
    return connectivityWatcher.observe()
      .asFlow()
      .onEach { "CONNECTIVITY INFO: $it" }
      .map {
        when {
          !it.connectedToNetwork -> ConnectionEstimate.Bad("No network connection")
          // On mobile data, roaming is checked first, so roaming is Bad even on a fast link. A
          // slow link is Bad only when data saver is also on.
          it.usingMobile -> when {
            it.usingRoaming -> ConnectionEstimate.Bad("User using Roaming data")
            it.connectionFast && it.dataSaverEnabled -> ConnectionEstimate.Warning("User using data saver")
            it.connectionFast -> ConnectionEstimate.Good
            it.dataSaverEnabled -> ConnectionEstimate.Bad("Connection is shit and data saver enabled")
            !it.connectionFast -> ConnectionEstimate.Warning("Connection is not fast")
            else -> ConnectionEstimate.Warning("This is some kind of strange situation")
          }
          // This is reached only off mobile data, so a metered non-mobile network gives a Warning.
          it.networkMetered -> ConnectionEstimate.Warning("User using metered Wi-Fi connection.")
          else -> ConnectionEstimate.Good
        }
      }
  }

  /**
   * A denied storage permission counts as Good, so it never worsens the state, while a failed read
   * gives a Warning.
   */
  private fun getStorageEstimation(): Flow<ConnectionEstimate> {
    return storageWatcher.observeFreeSpace()
      .asFlow()
      .onEach { "STORAGE INFO: $it" }
      .map {
        when (it) {
          is FreeSpaceResult.PermissionDenied -> ConnectionEstimate.Good
          is FreeSpaceResult.Failure -> {
            it.throwable
            ConnectionEstimate.Warning("Error on getting data about storage...")
          }
          is FreeSpaceResult.Success -> {
            // Both ranges include 20.0 and the first match wins, so exactly 20 MB is Bad while
            // 20.1 is a Warning.
            when (it.freeInternalSpaceInMegabytes) {
              in 0.0..20.0 -> ConnectionEstimate.Bad("Not enough space")
              in 20.0..50.0 -> ConnectionEstimate.Warning("Enough space, but less then a 50 MiB")
              else -> ConnectionEstimate.Good
            }
          }
        }
      }
  }

  fun getPhoneEstimationState(): Flow<EstimationState> {
    return combine(
      getConnectivityEstimation(),
      getBatteryEstimation(),
      getStorageEstimation()
    ) { connectivity, battery, storage ->
      val estimations = listOf(connectivity, battery, storage)

      "NEW STATE: ${estimations.joinToString(",")}"

      val badCount = estimations.count { it is ConnectionEstimate.Bad }
      val warningCount = estimations.count { it is ConnectionEstimate.Warning }

      // A single Bad disables. With three sources, more than two warnings means all three warned,
      // so Warning, Warning, Warning gives Disabled while two warnings give Dropdown.
      val state = when {
        badCount > 0 -> EstimationState.Disabled
        warningCount > 2 -> EstimationState.Disabled
        warningCount > 0 -> EstimationState.Dropdown
        else -> EstimationState.OK
      }

      "Resulting estimation state: $state"
      state
    }
  }

  /**
   * These are the outcomes picked in getPhoneEstimationState: OK with no Bad or Warning, Dropdown
   * for one or two warnings, and Disabled otherwise.
   */
  sealed class EstimationState {
    data object OK : EstimationState()
    data object Dropdown : EstimationState()
    data object Disabled : EstimationState()
  }
}
