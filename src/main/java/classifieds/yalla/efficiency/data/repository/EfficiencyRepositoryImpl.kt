/*
 * Adapts the efficiency API service to the repository interface, and each override forwards its
 * arguments unchanged to the matching service call. Every call runs inside a try whose value is a
 * Result. Cancellation is rethrown at once, and any other Throwable is stored as a failure.
 * getOrThrow then returns the DTO or rethrows the stored exception, so callers see either the
 * value or the original exception, never a Result. The class keeps no state beyond the service, so
 * its methods need no call order.
 */
package classifieds.yalla.efficiency.data.repository

import classifieds.yalla.efficiency.data.api.EfficiencyApiService
import classifieds.yalla.efficiency.data.model.EfficiencyAdPPVStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAdStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticMeasurementsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationCategoriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepsDTO
import java.util.concurrent.CancellationException

class EfficiencyRepositoryImpl(
    private val apiService: EfficiencyApiService
) : EfficiencyRepository {

    /**
     * getOrThrow applies to the whole try expression, so its result is the return value. For
     * example, if the service throws an IOException, Result.failure holds it and getOrThrow throws
     * that same IOException to the caller.
     */
    override suspend fun getAdCampaignStatistic(adId: Long): EfficiencyAdPPVStatisticDTO {
        return try {
            Result.success(apiService.getAdCampaignStatistic(adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    override suspend fun getAdStatisticsData(
        metrics: String,
        dateFrom: String,
        dateTo: String,
        adId: Long
    ): EfficiencyAnalyticsDTO {
        return try {
            // Metrics and dates are passed on as given, because this layer sets no defaults.
            Result.success(apiService.getAdStatisticsData(metrics, dateFrom, dateTo, adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    override suspend fun getAdStatisticsGeneral(adId: Long): EfficiencyAdStatisticDTO {
        return try {
            Result.success(apiService.getAdStatisticsGeneral(adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    override suspend fun getAdStatisticsMetrics(): List<EfficiencyAnalyticMeasurementsDTO> {
        return try {
            Result.success(apiService.getAdStatisticsMetrics())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    /**
     * categoryId may be null, and it reaches the service as null, with no default chosen here.
     */
    override suspend fun getEfficiencyData(
        metrics: String,
        categoryId: Long?,
        dateFrom: String,
        dateTo: String,
        adId: Long
    ): EfficiencyAnalyticsDTO {
        return try {
            Result.success(apiService.getEfficiencyData(metrics, categoryId, dateFrom, dateTo, adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    override suspend fun getEfficiencyMetrics(adId: Long): List<EfficiencyAnalyticMeasurementsDTO> {
        return try {
            Result.success(apiService.getEfficiencyMetrics(adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    /**
     * fields may be null and is passed on as null; no empty map is substituted.
     */
    override suspend fun getEfficiencyRecommendations(
        categoryId: String,
        fields: Map<String, String>?
    ): EfficiencyRecommendationStepsDTO {
        return try {
            Result.success(apiService.getEfficiencyRecommendations(categoryId, fields))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }

    /**
     * Follows the same pattern: the service result is returned, and any exception reaches the
     * caller unchanged.
     */
    override suspend fun getEfficiencyRecommendationsCategories(
        adId: Long
    ): EfficiencyRecommendationCategoriesDTO {
        return try {
            Result.success(apiService.getEfficiencyRecommendationsCategories(adId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrThrow()
    }
}
