package classifieds.yalla.efficiency.data.api

import Ad.f_2
import Ad.k_2
import Ad.s_2
import Ad.t_2
import Ad.u_2
import Ad.y_2
import classifieds.yalla.efficiency.data.model.EfficiencyAdPPVStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAdStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticMeasurementsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationCategoriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepsDTO

/**
 * Every call is a suspend function and must run from a coroutine. All except
 * getAdCampaignStatistic and getAdStatisticsGeneral carry the X-Cache-ByPass: yes line.
 */
interface EfficiencyApiService {

    @f_2("v3/campaign-stats/get-by-ad/{ad_id}")
    suspend fun getAdCampaignStatistic(
        @s_2("ad_id") id: Long
    ): EfficiencyAdPPVStatisticDTO

    @f_2("v3/user-analytics/measurements")
    @k_2("X-Cache-ByPass: yes")
    suspend fun getEfficiencyMetrics(
        @t_2("user_id") userId: Long
    ): List<EfficiencyAnalyticMeasurementsDTO>

    @f_2("v3/ad-analytics/measurements")
    @k_2("X-Cache-ByPass: yes")
    suspend fun getAdStatisticsMetrics(): List<EfficiencyAnalyticMeasurementsDTO>

    /**
     * Only one category can be sent, under the literal key category_ids[0]. categoryId is
     * nullable, and the declared result may be null.
     */
    @f_2("v3/user-analytics/series")
    @k_2("X-Cache-ByPass: yes")
    suspend fun getEfficiencyData(
        @t_2("measurement") measurement: String,
        @t_2("category_ids[0]") categoryId: Long?,
        @t_2("date_start") dateStart: String,
        @t_2("date_end") dateEnd: String,
        @t_2("user_id") userId: Long
    ): EfficiencyAnalyticsDTO?

    @f_2("v3/ad-analytics/series")
    @k_2("X-Cache-ByPass: yes")
    suspend fun getAdStatisticsData(
        @t_2("measurement") measurement: String,
        @t_2("date_start") dateStart: String,
        @t_2("date_end") dateEnd: String,
        @t_2("ad_id") adId: Long
    ): EfficiencyAnalyticsDTO?

    @f_2("v3/ad-analytics/general/{adId}")
    suspend fun getAdStatisticsGeneral(
        @s_2("adId") adId: Long
    ): EfficiencyAdStatisticDTO

    @f_2("v3/categories/recommendations")
    @k_2("X-Cache-ByPass: yes")
    suspend fun getEfficiencyRecommendationsCategories(
        @t_2("user_id") userId: Long
    ): EfficiencyRecommendationCategoriesDTO

    /**
     * No address is fixed here: url comes from the caller, and queries may be null.
     */
    @f_2
    @k_2("X-Cache-ByPass: yes")
    suspend fun getEfficiencyRecommendations(
        @y_2 url: String,
        @u_2 queries: Map<String, String>?
    ): EfficiencyRecommendationStepsDTO
}
