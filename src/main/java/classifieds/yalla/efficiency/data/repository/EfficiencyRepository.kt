/*
 * Suspend data-access contract for efficiency statistics: metric lists, analytics series,
 * recommendations and per-ad statistics, each returned as a DTO. Date ranges are passed as
 * strings.
 */
package classifieds.yalla.efficiency.data.repository

import classifieds.yalla.efficiency.data.model.EfficiencyAdPPVStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAdStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticMeasurementsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationCategoriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepsDTO

interface EfficiencyRepository {

    /**
     * Returns the list of metrics available to this user.
     */
    suspend fun getEfficiencyMetrics(userId: Long): List<EfficiencyAnalyticMeasurementsDTO>

    /**
     * categoryId may be null. userId cannot be null.
     */
    suspend fun getEfficiencyData(metric: String, categoryId: Long?, dateFrom: String, dateTo: String, userId: Long): EfficiencyAnalyticsDTO

    /**
     * Takes a raw path and an optional map of string parameters, where null means no parameters.
     */
    suspend fun getEfficiencyRecommendations(path: String, params: Map<String, String>?): EfficiencyRecommendationStepsDTO

    suspend fun getEfficiencyRecommendationsCategories(userId: Long): EfficiencyRecommendationCategoriesDTO

    suspend fun getAdCampaignStatistic(adId: Long): EfficiencyAdPPVStatisticDTO

    suspend fun getAdStatisticsGeneral(adId: Long): EfficiencyAdStatisticDTO

    /**
     * The per-ad counterpart of getEfficiencyData, keyed by adId and with no category filter.
     */
    suspend fun getAdStatisticsData(metric: String, dateFrom: String, dateTo: String, adId: Long): EfficiencyAnalyticsDTO

    /**
     * Takes no user or ad, unlike getEfficiencyMetrics.
     */
    suspend fun getAdStatisticsMetrics(): List<EfficiencyAnalyticMeasurementsDTO>
}
