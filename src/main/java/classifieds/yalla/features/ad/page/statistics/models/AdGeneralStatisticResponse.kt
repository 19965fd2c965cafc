/*
 * Response wrapper holding one AdStatistic, which may be null.
 */
package classifieds.yalla.features.ad.page.statistics.models

data class AdGeneralStatisticResponse(val stat: AdStatistic?)
