/*
 * Turns battery and connectivity updates into Estimation values and merges them into one device
 * state. Each private builder maps one watcher's info to None, Warning or Critical.
 * getPhoneEstimationState combines the latest value of both builders and reduces the pair to
 * Warning or None. observeConnectivity returns the second connectivity watcher's stream as it is
 * and does not feed the combined state.
 */
package classifieds.yalla.data.watcher

import io.reactivex.Observable
import classifieds.yalla.platform.BatteryWatcher
import classifieds.yalla.platform.ConnectivityWatcher
import classifieds.yalla.platform.ConnectivityWatcher2
import estimation.Estimation

class AnalyticsInternalWatcher(
    private val connectivityWatcher: ConnectivityWatcher,
    private val connectivityWatcher2: ConnectivityWatcher2,
    private val batteryWatcher: BatteryWatcher,
) {

    private companion object {
        /**
         * The count of Warning estimations that, without any Critical, turns the combined state
         * into a Warning.
         */
        const val MINIMAL_WARNINGS_COUNT = 2
    }

    private fun getBatteryEstimation() = batteryWatcher.observe()
        // message is built but not logged
        .doOnNext { "BATTERY INFO: $it" }
        .map { info ->
            when {
                // Charging is checked first, so a low level never yields an estimate while plugged
                // in.
                info.isCharging -> Estimation.None
                info.isBatterySaverOn -> {
                    val level = info.batteryLevel()
                    // The range is inclusive: level 25 warns, 26 gives None.
                    if (level in 0..25)
                        Estimation.Warning("Battery saver on and battery level less then 30%")
                    else Estimation.None
                }
                else -> {
                    val level = info.batteryLevel()
                    // Without saver and not charging, the stricter threshold applies, and only
                    // here is Critical produced.
                    if (level in 0..15) Estimation.Critical("Battery level less then 15%")
                    else Estimation.None
                }
            }
        }

    private fun getConnectivityEstimation() = connectivityWatcher.getConnectivityStatusStream()
        // message is built but not logged
        .doOnNext { "CONNECTIVITY INFO: $it" }
        .map { info ->
            when {
                // Disconnection is tested first, so no other flag is read for a disconnected info.
                !info.isConnected() -> Estimation.Warning("No network connection")
                info.isConnectedViaMobile() -> when {
                    // Roaming outranks speed and data saver on a mobile connection.
                    info.isRoaming -> Estimation.Warning("User using Roaming data")
                    info.isFast && info.isDageSaveOn -> Estimation.Warning("User using data saver")
                    info.isFast -> Estimation.None
                    !info.isFast && info.isDageSaveOn -> Estimation.Warning("Connection is shit and data saver enabled")
                    !info.isFast -> Estimation.Warning("Connection is not fast")
                    else -> Estimation.Warning("This is some kind of strange situation")
                }
                // Reached only for connections that are not mobile.
                info.isMetered -> Estimation.Warning("User using metered Wi-Fi connection.")
                else -> Estimation.None
            }
        }

    fun observeConnectivity() = connectivityWatcher2.observe()

    /**
     * Nothing is emitted until both sources have emitted once; after that, each new value from
     * either source produces a new state.
     */
    fun getPhoneEstimationState() = Observable.combineLatest(
        getConnectivityEstimation(),
        getBatteryEstimation()
    ) { t1: Estimation, t2: Estimation ->
        val estimations = listOf(t1, t2)

        val logInfo = estimations.joinToString(",")
        // message is built but not logged
        "NEW STATE: $logInfo"

        val state = estimations.let { items ->
            val criticals = items.count { it is Estimation.Critical }
            val warnings = items.count { it is Estimation.Warning }
            when {
                // Any Critical yields a Warning with an empty message; Warnings alone must reach
                // MINIMAL_WARNINGS_COUNT, and fewer map to None.
                criticals > 0 || warnings >= MINIMAL_WARNINGS_COUNT -> Estimation.Warning("")
                warnings > 0 -> Estimation.None
                else -> Estimation.None
            }
        }

        // message is built but not logged
        "Resulting estimation state: $state"
        // Example: battery Critical and connectivity None give Warning(""); connectivity Warning
        // and battery None give None.
        state
    }
}
