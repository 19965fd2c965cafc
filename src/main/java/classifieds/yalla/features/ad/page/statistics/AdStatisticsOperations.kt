/*
 * Loads the data for an ad's statistics screen and turns it into view models. The public getData
 * picks one of two loaders depending on whether a campaign id is given. Each loader starts its API
 * calls at once with async on the IO dispatcher, awaits them, and maps the results into one
 * AdStatisticsState. The stats fetches catch any Throwable and return a response holding null, so
 * a failed stats call yields a null view model instead of failing the whole load. getAnalyticsData
 * separately fetches and maps chart data for a chosen metric and period.
 */
package classifieds.yalla.features.ad.page.statistics

import android.util.SparseArray

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.page.statistics.models.AdCampaignStatsVM
import classifieds.yalla.features.ad.page.statistics.models.AdGeneralStatisticResponse
import classifieds.yalla.features.ad.page.statistics.models.AdStatistic
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticVm
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticsRequest
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticsState
import classifieds.yalla.features.ad.page.statistics.models.CampaignStatisticResponse
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer
import classifieds.yalla.features.payment.ppv.vm.mapper.CampaignStatsMapper
import classifieds.yalla.features.profile.efficiency.EfficiencyChartMapper
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.model3.payment.ppv.PPVStats
import classifieds.yalla.shared.AppLogger

import charts.ChartVM
import charts.AnalyticsData

import dispatchers.CoroutineDispatchers

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import javax.inject.Inject

class AdStatisticsOperations @Inject constructor(
        private val mapper: EfficiencyChartMapper,
        private val apiManager: APIManagerType,
        private val paymentFeaturesOperation: PaymentFeaturesOperationV2,
        private val campaignReducer: CampaignReducer,
        private val campaignStatsVMMapper: CampaignStatsMapper,
        private val coroutineDispatchers: CoroutineDispatchers) {

    /**
     * The campaign id is used only to pick the branch; its value is not passed on.
     */
    suspend fun getData(
            campaignId: Long?,
            adId: Long): AdStatisticsState = if (campaignId != null) getDataWithCampaign(adId) else getData(adId)

    private suspend fun getDataWithCampaign(
            adId: Long
    ): AdStatisticsState = withContext(coroutineDispatchers.io()) {
        // All four requests start before the first await, so they run in parallel; the await order
        // only decides when each mapping step runs. An uncaught failure in one child cancels the
        // others and is rethrown by withContext.
        val metricsDef = async { mapper.mapMetrics(apiManager.getAdStatisticsMetrics()).second }
        // getCampaignStats catches errors, so a failure here gives a null stat instead of
        // cancelling the sibling requests.
        val campaignDef = async { getCampaignStats(adId).stat }
        val productsDef = async { paymentFeaturesOperation.getCampaignProducts() }
        val adStatsDef = async { getAdStats(adId).stat }
        val metrics = metricsDef.await()
        val campaign = campaignDef.await()
        val products = productsDef.await()
        // Needs both the campaign stats and the product table; campaignVM is null when
        // mapStatItems returns null.
        val stats = mapCampaignStats(campaign, products)
        val adStats = adStatsDef.await()
        // A failed or empty ad stats call gives a null adStatVm.
        val statistics = mapAdStats(adStats)
        AdStatisticsState(metrics = metrics, campaignVM = stats, adStatVm = statistics)
    }

    /**
     * Same flow without the campaign and products calls, so campaignVM keeps whatever default
     * AdStatisticsState gives it.
     */
    private suspend fun getData(
            adId: Long
    ): AdStatisticsState = withContext(coroutineDispatchers.io()) {
        val metricsDef = async { mapper.mapMetrics(apiManager.getAdStatisticsMetrics()).second }
        val adStatsDef = async { getAdStats(adId).stat }
        val metrics = metricsDef.await()
        val adStats = adStatsDef.await()
        val statistics = mapAdStats(adStats)
        AdStatisticsState(metrics = metrics, adStatVm = statistics)
    }

    suspend fun getAnalyticsData(param: ChartVM, adId: Long): AnalyticsData = withContext(coroutineDispatchers.io()) {
        // Picks the first ProfileMeasurementsParamVM among the chart params; its selected value's
        // id is the metric being requested.
        val measurements = param.params().firstOrNull { it is ProfileMeasurementsParamVM } as ProfileMeasurementsParamVM
        // The request carries the metric id, the period's start and end, and the ad id.
        val adStatisticsRequest = AdStatisticsRequest(measurements.selectedValue?.id
                ?: AppLogger.fail(),
                param.period().start(), param.period().end(), adId)
        val data = apiManager.getAdStatisticsData(adStatisticsRequest)
        mapper.mapChart(data, param)
    }

    private suspend fun getCampaignStats(campaignId: Long) = withContext(coroutineDispatchers.io()) {
        try {
            CampaignStatisticResponse(apiManager.getCampaignStats(campaignId))
        } catch (t: Throwable) {
            CampaignStatisticResponse(null)
        }
    }

    private suspend fun getAdStats(adId: Long) = withContext(coroutineDispatchers.io()) {
        try {
            AdGeneralStatisticResponse(apiManager.getAdStatisticsGeneral(adId))
        } catch (t: Throwable) {
            AdGeneralStatisticResponse(null)
        }
    }

    /**
     * Returns null for null stats; otherwise it copies the counters and passes title and subtitle
     * to formatTitle, keeping the raw subtitle as well.
     */
    private fun mapAdStats(stats: AdStatistic?) = stats?.run {
        AdStatisticVm(views, calls, messages, favourites,
                campaignStatsVMMapper.formatTitle(title, subTitle), subTitle)
    }

    /**
     * The features from stats are matched against the products by mapFeatures, then turned into
     * feature view models.
     */
    private fun mapCampaignStats(stats: PPVStats?, products: SparseArray<CampaignProduct>) =
            campaignStatsVMMapper.mapStatItems(stats)?.run {
                AdCampaignStatsVM(this, campaignReducer.buildFeatureVms(
                        campaignReducer.mapFeatures(stats?.features(), products)))
            }

}
