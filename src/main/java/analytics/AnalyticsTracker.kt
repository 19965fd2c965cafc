/*
 * Declares tracking for the promote-ad and advertise buttons, statistics info taps and metric
 * taps; the first two calls suspend.
 */
package analytics

interface AnalyticsTracker {

    suspend fun trackPromoteAdButton(
        screen: String,
        optFields: Any?,
        isBp: Boolean,
        isPpvActive: Boolean,
        bpType: Long?,
        isPendingPayment: Boolean
    )

    suspend fun trackAdvertiseButton()

    fun trackStatisticsInfoTap()

    fun trackMetricsTap(component: String)
}
