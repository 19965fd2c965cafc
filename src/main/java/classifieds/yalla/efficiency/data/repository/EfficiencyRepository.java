package classifieds.yalla.efficiency.data.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object, the Java form of a Kotlin suspend function:
 * either the result or a suspension marker.
 */
public interface EfficiencyRepository {

    Object getEfficiencyMetrics(long userId, Continuation continuation);

    /**
     * categoryId is a boxed Long, so it may be null. userId is primitive and cannot be null.
     */
    Object getEfficiencyData(String metric, Long categoryId, String dateFrom, String dateTo, long userId, Continuation continuation);

    Object getEfficiencyRecommendations(String path, Map params, Continuation continuation);

    Object getEfficiencyRecommendationsCategories(long userId, Continuation continuation);

    Object getAdCampaignStatistic(long adId, Continuation continuation);

    Object getAdStatisticsGeneral(long adId, Continuation continuation);

    Object getAdStatisticsData(String metric, String dateFrom, String dateTo, long adId, Continuation continuation);

    Object getAdStatisticsMetrics(Continuation continuation);
}
