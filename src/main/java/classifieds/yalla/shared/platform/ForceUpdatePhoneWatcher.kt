/*
 * Rates how fit the device is for a forced update. It turns battery, connectivity and storage
 * streams into per-source severity grades, then merges them into one Ok, Warning or Critical
 * state. Each private property converts an Rx stream to a Flow, logs every raw value and maps it
 * to an Estimation carrying a reason message. The public state flow recomputes from the latest
 * grade of all three sources. Every getter builds a fresh flow chain, so each collector subscribes
 * separately to the underlying watchers.
 */
package classifieds.yalla.shared.platform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import logging.Logger

class ForceUpdatePhoneWatcher(
    private val connectivityWatcher: ConnectivityWatcher,
    private val batteryWatcher: BatteryWatcher,
    private val storageWatcher: StorageWatcher
) {

    /**
     * Singleton objects, so callers can match states with is or identity checks.
     */
    sealed class PhoneEstimationState {
        object Critical : PhoneEstimationState()
        object Warning : PhoneEstimationState()
        object Ok : PhoneEstimationState()
    }

    private val batteryEstimation: Flow<Estimation>
        get() = batteryWatcher
            .batteryInfoStream
            .asFlow()
            .onEach { Logger.debug("BATTERY INFO: $it") }
            .map { batteryInfo ->
                with(batteryInfo) {
                    // Charging overrides both the level and battery saver: any charging reading
                    // yields None.
                    if (isCharging) Estimation.None
                    else if (isBatterySaverOn) {
                        // The bounds evaluate to 0..25 and 26..50. With saver on, a level of 20 is
                        // Critical and 40 is Warning.
                        if (batteryInfo.batteryLevel in 0..15 + 10) Estimation.Critical("Battery saver on and battery level less then 30%")
                        else if (batteryInfo.batteryLevel in 15 + 11..15 + 35) Estimation.Warning("Battery saver on and battery level is not too high")
                        else Estimation.None
                    } else {
                        // Without saver the ranges are 0..15 and 16..30. A level of 20 gives
                        // Warning, and any value outside 0..30 gives None.
                        if (batteryInfo.batteryLevel in 0..15) Estimation.Critical("Battery level less then 15%")
                        else if (batteryInfo.batteryLevel in 15 + 1..15 + 15) Estimation.Warning("Battery is not less then 30%")
                        else Estimation.None
                    }
                }
            }

    private val connectivityEstimation: Flow<Estimation>
        get() = connectivityWatcher
            .connectivityStatusStream
            .asFlow()
            .onEach { Logger.debug("CONNECTIVITY INFO: $it") }
            .map { networkStatus ->
                with(networkStatus) {
                    // Lack of a network is graded Critical before any other flag is read.
                    if (!isConnectedToNetwork) Estimation.Critical("No network connection")
                    else {
                        // Metered status is consulted only when data saver is off.
                        if (isDataSaverEnabled) {
                            // With data saver on, roaming takes precedence over every other flag.
                            // Otherwise the grade depends on mobile use and speed: a fast
                            // non-mobile link is Critical and a slow mobile one is None.
                            if (isUsingRoaming) Estimation.Critical("User using Roaming data")
                            else if (isUsingMobile && isConnectionFast) Estimation.Warning("User using data saver")
                            else if (isUsingMobile && !isConnectionFast) Estimation.None
                            else if (!isUsingMobile && isConnectionFast) Estimation.Critical("Connection is shit and data saver enabled")
                            else if (!isUsingMobile && !isConnectionFast) Estimation.Warning("Connection is not fast")
                            else Estimation.Warning("This is some kind of strange situation")
                        } else if (isNetworkMetered) Estimation.Warning("User using metered Wi-Fi connection.")
                        else Estimation.None
                    }
                }
            }

    private val storageEstimation: Flow<Estimation>
        get() = storageWatcher
            .storageInfoStream
            .asFlow()
            .onEach { Logger.debug("STORAGE INFO: $it") }
            .map { storageInfo ->
                when (storageInfo) {
                    is StorageWatcher.StorageInfo.NoData -> {
                        // Missing storage data is logged as an error but contributes None, so it
                        // never raises the combined state.
                        Logger.error("Can't have data about storage ")
                        Estimation.None
                    }
                    is StorageWatcher.StorageInfo.Error -> {
                        Logger.error("Error on getting data about storage", storageInfo.error)
                        // A failed storage read is not ignored; it counts as a Warning toward the
                        // combined state.
                        return@map Estimation.Warning("Error on getting data about storage...")
                    }
                    is StorageWatcher.StorageInfo.Available -> {
                        // The two ranges share 20.0, which matches the first branch and is
                        // Critical. Values above 50.0 or below 0.0 fall through to None.
                        when (storageInfo.freeSpaceMb) {
                            in 0.0..20.0 -> Estimation.Critical("Not enough space")
                            in 20.0..50.0 -> Estimation.Warning("Enough space, but less then a 50 MiB")
                            else -> Estimation.None
                        }
                    }
                }
            }

    /**
     * Critical when any estimation is critical or more than two are warnings,
     * Warning when at least one estimation is a warning, otherwise Ok.
     */
    val phoneEstimationState: Flow<PhoneEstimationState>
        get() = combine(connectivityEstimation, batteryEstimation, storageEstimation) { connectivity, battery, storage ->
            val items = listOf(connectivity, battery, storage)
            // combine emits nothing until all three flows have emitted at least once. After that
            // it reruns this block with the latest value of each whenever any of them emits.
            Logger.info("FORCE UPDATE", "NEW STATE: ${items.joinToString(",")}")
            val criticalCount = items.count { it is Estimation.Critical }
            val warningCount = items.count { it is Estimation.Warning }
            // With three inputs, warningCount > 2 means all three are warnings. For example,
            // battery Warning, storage Warning and connectivity None yields Warning, while a
            // single Critical alone yields Critical.
            val state = if (criticalCount > 0 || warningCount > 2) {
                PhoneEstimationState.Critical
            } else if (warningCount > 0) {
                PhoneEstimationState.Warning
            } else PhoneEstimationState.Ok
            Logger.info("FORCE UPDATE", "Resulting estimation state: $state")
            state
        }


    /**
     * Returns the same fixed value on every read, independent of the watchers.
     */
    val versionCode: Int get() = 18901

}
