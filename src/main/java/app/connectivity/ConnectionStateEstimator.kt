/*
 * Turns two device signals into one health estimate: network status becomes one ConnectionEstimate
 * stream and battery status another, and estimates() combines their latest values through
 * mergeEstimations into a single result. Only the merged stream is public; the per-source mappers
 * are private and are built anew on each call. connectivityFlow is a separate pass-through of the
 * second watcher's stream as a coroutine Flow and takes no part in the merge.
 */
package app.connectivity

import app.estimation.ConnectionEstimate
import classifieds.yalla.platform.BatteryStatusMonitor
import classifieds.yalla.shared.platform.ConnectivityWatcher2
import classifieds.yalla.shared.models.ConnectionType
import classifieds.yalla.platform.NetworkStatusMonitor
import kotlinx.coroutines.flow.Flow

class ConnectionStateEstimator(
    private val connectivityWatcher: NetworkStatusMonitor,
    private val connectivityWatcher2: ConnectivityWatcher2,
    private val batteryWatcher: BatteryStatusMonitor
) {

    private fun batteryEstimates(): io.reactivex.Observable<ConnectionEstimate> {
        val observable: io.reactivex.Observable<ConnectionEstimate> =
            batteryWatcher.observe().doOnNext { batteryStatus ->
                // Diagnostic text that is built but never emitted
                "BATTERY INFO: $batteryStatus"
            }.map {
                // Charging always yields Ok; otherwise the threshold depends on battery saver. At
                // level 20, saver on gives Warning but saver off gives Ok; at level 10, saver on
                // gives Warning but saver off gives Critical.
                when (it.charging) {
                    true -> ConnectionEstimate.Ok
                    false -> {
                        when (it.batterySaverActive) {
                            true -> {
                                if (it.chargeLevel in 0..25) {
                                    ConnectionEstimate.Warning("Battery saver on and battery level less then 30%")
                                } else ConnectionEstimate.Ok
                            }
                            false -> {
                                if (it.chargeLevel in 0..15) {
                                    ConnectionEstimate.Critical("Battery level less then 15%")
                                } else ConnectionEstimate.Ok
                            }
                        }
                    }
                }
            }
        return observable
    }

    private fun connectivityEstimates(): io.reactivex.Observable<ConnectionEstimate> {
        return connectivityWatcher.observe().doOnNext {
            // Diagnostic text that is built but never emitted
            "CONNECTIVITY INFO: $it"
        }.map {
            // Branches are checked in order: no network wins over everything, then the mobile
            // checks run with roaming first, so a slow roaming link reports only the roaming
            // warning; a connected non-mobile link warns only when metered.
            when {
                !it.connectedToNetwork -> ConnectionEstimate.Warning("No network connection")
                it.usingMobile -> {
                    // Using mobile network
                    when {
                        it.usingRoaming -> ConnectionEstimate.Warning("User using Roaming data")
                        it.connectionFast && it.dataSaverEnabled -> ConnectionEstimate.Warning("User using data saver")
                        it.connectionFast -> ConnectionEstimate.Ok
                        !it.connectionFast && it.dataSaverEnabled -> ConnectionEstimate.Warning("Connection is shit and data saver enabled")
                        !it.connectionFast -> ConnectionEstimate.Warning("Connection is not fast")
                        else -> ConnectionEstimate.Warning("This is some kind of strange situation")
                    }
                }
                it.networkMetered -> ConnectionEstimate.Warning("User using metered Wi-Fi connection.")
                else -> ConnectionEstimate.Ok
            }
        }
    }

    /**
     * Not merged with the estimates; returns the second watcher's stream unchanged.
     */
    fun connectivityFlow(): Flow<ConnectionType> = connectivityWatcher2.getNetworkStream()

    /**
     * combineLatest emits nothing until both sources have emitted once, then re-merges on every
     * new value from either side.
     */
    fun estimates(): io.reactivex.Observable<ConnectionEstimate> {
        return io.reactivex.Observable.combineLatest(
            connectivityEstimates(),
            batteryEstimates()
        ) { t1: ConnectionEstimate, t2: ConnectionEstimate -> mergeEstimations(t1, t2) }
    }

    private fun mergeEstimations(t1: ConnectionEstimate, t2: ConnectionEstimate): ConnectionEstimate {
        val estimates = listOf(t1, t2)
        // Diagnostic text that is built but never emitted
        "NEW STATE: ${estimates.joinToString(",")}"
        // Each source contributes one value, so both counts lie in 0..2, and the inputs' messages
        // are dropped: a no-network Warning plus a battery Critical yields a Warning with an empty
        // message.
        val criticalCount = estimates.count { it is ConnectionEstimate.Critical }
        val warningCount = estimates.count { it is ConnectionEstimate.Warning }

        // A Critical from either source, or a Warning from both, gives a Warning with an empty
        // message; a single Warning gives Ok.
        val result: ConnectionEstimate = when {
            criticalCount > 0 || warningCount >= 2 -> ConnectionEstimate.Warning("")
            warningCount > 0 -> ConnectionEstimate.Ok
            else -> ConnectionEstimate.Ok
        }
        "Resulting estimation state: $result"
        return result
    }
}
