/*
 * Parameters for one ad's statistics query; either date bound may be null.
 */
package classifieds.yalla.features.ad.page.statistics.models

data class AdStatisticsRequest(val measurementId: String,
                               val startDate: String?,
                               val endDate: String?,
                               val adId: Long)
