/*
 * Declares the Retrofit endpoints of the efficiency feature. Each method is a suspend function
 * that performs one GET and returns the JSON body converted into a DTO from the model package, so
 * callers run it from a coroutine and get either the parsed object or an exception. Six of the
 * eight requests also send the X-Cache-ByPass header.
 */
package classifieds.yalla.efficiency.data.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import classifieds.yalla.efficiency.data.model.EfficiencyAdPPVStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAdStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticMeasurementsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationCategoriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepsDTO

interface EfficiencyApiService {

    /**
     * The ad id fills the {ad_id} segment of the path, and unlike the analytics calls this request
     * sends no cache-bypass header.
     */
    @GET("v3/campaign-stats/get-by-ad/{ad_id}")
    suspend fun getAdCampaignStatistic(
        @Path("ad_id") id: Long
    ): EfficiencyAdPPVStatisticDTO

    @GET("v3/user-analytics/measurements")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getEfficiencyMetrics(
        @Query("user_id") userId: Long
    ): List<EfficiencyAnalyticMeasurementsDTO>

    @GET("v3/ad-analytics/measurements")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getAdStatisticsMetrics(): List<EfficiencyAnalyticMeasurementsDTO>

    /**
     * Retrofit skips query values that are null, so a null categoryId drops category_ids[0] and
     * the request carries only measurement, the two dates and user_id.
     */
    @GET("v3/user-analytics/series")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getEfficiencyData(
        @Query("measurement") measurement: String,
        @Query("category_ids[0]") categoryId: Long?,
        @Query("date_start") dateStart: String,
        @Query("date_end") dateEnd: String,
        @Query("user_id") userId: Long
    ): EfficiencyAnalyticsDTO

    @GET("v3/ad-analytics/series")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getAdStatisticsData(
        @Query("measurement") measurement: String,
        @Query("date_start") dateStart: String,
        @Query("date_end") dateEnd: String,
        @Query("ad_id") adId: Long
    ): EfficiencyAnalyticsDTO

    @GET("v3/ad-analytics/general/{adId}")
    suspend fun getAdStatisticsGeneral(
        @Path("adId") adId: Long
    ): EfficiencyAdStatisticDTO

    @GET("v3/categories/recommendations")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getEfficiencyRecommendationsCategories(
        @Query("user_id") userId: Long
    ): EfficiencyRecommendationCategoriesDTO

    /**
     * The caller supplies the whole URL instead of a fixed path, and each entry of queries is
     * appended as a query parameter.
     */
    @GET
    @Headers("X-Cache-ByPass: yes")
    suspend fun getEfficiencyRecommendations(
        @Url url: String,
        @QueryMap queries: Map<String, String>?
    ): EfficiencyRecommendationStepsDTO
}
