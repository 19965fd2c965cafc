/*
 * Maps battery and connectivity updates to Estimation levels and merges them into one phone-state
 * stream. Each update is logged and mapped on its own. combineLatest then emits a merged result
 * once both sources have emitted, and again whenever either one changes. The network stream of the
 * second connectivity watcher is passed through unchanged.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import io.reactivex.rxjava3.core.Observable
import V4.a_2
import classifieds.yalla.shared.platform.BatteryWatcher
import classifieds.yalla.shared.platform.ConnectivityWatcher
import classifieds.yalla.shared.platform.ConnectivityWatcher2
import classifieds.yalla.shared.platform.Estimation

class InternalAnalyticsWatcher(
    private val connectivityWatcher: ConnectivityWatcher,
    private val connectivityWatcher2: ConnectivityWatcher2,
    private val batteryWatcher: BatteryWatcher
) {

    private fun getBatteryEstimation(): Observable<Estimation> = batteryWatcher.observe()
        .doOnNext { a_2.a("BATTERY INFO: $it") }
        .map {
            // Charging always gives None. With power saving on, levels 0 to 25 give Warning;
            // otherwise levels 0 to 15 give Critical. Negative levels give None in both cases. For
            // example, level 20 gives Warning with saver on and None without.
            when {
                it.isCharging() -> Estimation.None
                it.isPowerSaveMode() -> {
                    val batteryLevel = it.getLevel()
                    if (batteryLevel >= 0 && batteryLevel < 26) {
                        Estimation.Warning("Battery saver on and battery level less then 30%")
                    } else {
                        Estimation.None
                    }
                }
                else -> {
                    val batteryLevel = it.getLevel()
                    if (batteryLevel >= 0 && batteryLevel < 16) {
                        Estimation.Critical("Battery level less then 15%")
                    } else {
                        Estimation.None
                    }
                }
            }
        }

    private fun getConnectivityEstimation(): Observable<Estimation> = connectivityWatcher.getConnectivityStatusStream()
        .doOnNext { a_2.a("CONNECTIVITY INFO: $it") }
        .map {
            // Branch order matters: no network is checked first, then metered networks. Data saver
            // is only checked on unmetered connections.
            when {
                !it.isConnectedToNetwork -> Estimation.Warning("No network connection")
                // On a metered network, roaming is checked first. Mobile data gives None unless
                // the connection is fast. A non-mobile connection gives a Warning whether fast or
                // not.
                it.isNetworkMetered -> when {
                    it.isUsingRoaming -> Estimation.Warning("User using Roaming data")
                    it.isUsingMobile && it.isConnectionFast -> Estimation.Warning("User using data saver")
                    it.isUsingMobile -> Estimation.None
                    !it.isUsingMobile && it.isConnectionFast -> Estimation.Warning("Connection is shit and data saver enabled")
                    !it.isUsingMobile -> Estimation.Warning("Connection is not fast")
                    else -> Estimation.Warning("This is some kind of strange situation")
                }
                it.isDataSaverEnabled -> Estimation.Warning("User using metered Wi-Fi connection.")
                else -> Estimation.None
            }
        }

    fun observeConnectivity() = connectivityWatcher2.getNetworkStream()

    /**
     * Subscribers get nothing until both the connectivity and battery streams have emitted at
     * least once.
     */
    fun getPhoneEstimationState(): Observable<Estimation> = Observable.combineLatest(
        getConnectivityEstimation(),
        getBatteryEstimation(),
        { t1: Estimation, t2: Estimation ->
            val list = listOf(t1, t2)
            a_2.c(LOG_TAG, "NEW STATE: ${list.joinToString(",")}")

            val criticalCount = list.count { it is Estimation.Critical }
            val warningCount = list.count { it is Estimation.Warning }

            // Any Critical input becomes Warning with an empty message, while Warnings alone
            // become None. For example, battery Critical plus connectivity None gives Warning(""),
            // and two Warnings give None.
            val result = when {
                criticalCount > 0 -> Estimation.Warning("")
                warningCount > 2 -> Estimation.Warning("")
                warningCount > 0 -> Estimation.None
                else -> Estimation.None
            }
            a_2.c(LOG_TAG, "Resulting estimation state: $result")

            result
        }
    )

    private companion object {
        const val LOG_TAG = "InternalAnalytics"
    }

}
