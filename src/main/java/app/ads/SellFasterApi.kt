package app.ads

import classifieds.yalla.data.model.AnalyticsOptFields

/**
 * Sends the "sell faster" tap of an ad; bound to PaymentsAnalytics.
 */
interface SellFasterApi {

    fun sellFaster(
        screen: String,
        section: String,
        action: String?,
        businessId: Long?,
        optFields: AnalyticsOptFields?,
        fromScreen: String?
    )
}
