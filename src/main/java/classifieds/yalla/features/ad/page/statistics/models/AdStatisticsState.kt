/*
 * Holds the ad statistics screen state: feed rows, measurements, progress and error flags, an
 * optional chart to load first, and campaign and ad stats. feedItems is mutable, and copy() copies
 * it by reference, so a copied state shares and changes the same list.
 */
package classifieds.yalla.features.ad.page.statistics.models

import chart.ChartVM
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurementsVM

data class AdStatisticsState(val feedItems: MutableList<FeedItem> = ArrayList(),
                             val measurements: List<AnalyticMeasurementsVM> = emptyList(),
                             val showProgress: Boolean = false,
                             val showNetworkErrorMessage: Boolean = false,
                             val showUnknownErrorMessage: Boolean = false,
                             val triggerFirstChartLoad: ChartVM? = null,
                             val campaignStats: AdCampaignStatsVM? = null,
                             val adStats: AdStatisticVm? = null)
