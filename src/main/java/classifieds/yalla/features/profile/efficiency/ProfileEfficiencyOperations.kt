/*
 * Fetches the current user's profile efficiency metrics, chart data and recommendations from the
 * API on the IO dispatcher, and passes each raw response to EfficiencyChartMapper. Each public
 * method reads the user id from UserStorage, calls one APIManagerType endpoint and returns the
 * mapped result. No state is kept between calls. Recommendation steps are paged: the first request
 * sends category and date filters, and later requests follow the page token held in FeedState.
 */
package classifieds.yalla.features.profile.efficiency

import chart.ChartVM
import chart.EfficiencyDataParams
import models.ProfileEfficiencyState
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.api.UrlManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.features.profile.efficiency.models.ProfileMetricCategoryParamVM
import classifieds.yalla.shared.unexpectedState
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import paging.FeedState
import java.util.Locale

class ProfileEfficiencyOperations(
    private val mapper: EfficiencyChartMapper,
    private val apiManager: APIManagerType,
    private val urlManager: UrlManager,
    private val userStorage: UserStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun getData() = withContext(coroutineDispatchers.io) {
        val userId = userStorage.getUserId()
        val metrics = apiManager.getEfficiencyMetrics(userId)
        val mappedMetrics = mapper.mapMetrics(metrics)
        ProfileEfficiencyState(
            metrics = mappedMetrics.metrics,
            categories = mappedMetrics.categories
        )
    }

    suspend fun getAnalyticsData(param: ChartVM) = withContext(coroutineDispatchers.io) {
        // The params list must contain a ProfileMeasurementsParamVM; if it has none, firstOrNull
        // gives null and the non-nullable cast throws.
        val paramId = param.params.firstOrNull { it is ProfileMeasurementsParamVM } as ProfileMeasurementsParamVM
        val paramCategoryId = param.params.firstNotNullOfOrNull { it as? ProfileMetricCategoryParamVM }
        // Only the first node of the selected category tree is sent. With no category param, or an
        // empty selection, categoryId stays null.
        val categoryId = paramCategoryId?.selectedCategoriesTree?.firstOrNull()?.id()
        // A measurement with no selected value stops here through unexpectedState(), before any
        // request is made.
        val metricId = paramId.selectedValue?.id ?: unexpectedState()
        val params = EfficiencyDataParams(
            category_id = categoryId,
            metric_id = metricId,
            date_start = param.dateRange.start,
            date_end = param.dateRange.end,
            user_id = userStorage.getUserId()
        )
        val data = apiManager.getEfficiencyData(params)
        mapper.mapChart(data, param)
    }

    suspend fun getEfficiencyRecommendationsCategories() = withContext(coroutineDispatchers.io) {
        val userId = userStorage.getUserId()
        val data = apiManager.getEfficiencyRecommendationsCategories(userId)
        mapper.mapRecommendationCategories(data)
    }

    suspend fun getEfficiencyRecommendationsSteps(
        categoryId: Long,
        pageBundle: FeedState?
    ) = withContext(coroutineDispatchers.io) {
        // The window covers 31 calendar days: from 30 days before today up to today, both as
        // yyyy-MM-dd strings.
        val datePattern = "yyyy-MM-dd"
        val formatter = DateTimeFormatter.ofPattern(datePattern, Locale.getDefault())
        val today = LocalDate.now()
        val dateStart = today.minusDays(30).format(formatter)
        val dateEnd = today.format(formatter)
        val (params, url) = createRecommendationsStepsUrl(
            categoryId = categoryId,
            dateStart = dateStart,
            dateEnd = dateEnd,
            pageBundle = pageBundle
        )
        val data = apiManager.getEfficiencyRecommendations(url, params)
        mapper.mapRecommendationSteps(data)
    }

    private suspend fun createRecommendationsStepsUrl(
        categoryId: Long,
        dateStart: String,
        dateEnd: String,
        pageBundle: FeedState?
    ): Pair<Map<String, String>, String> {
        val params = mutableMapOf<String, String>()
        // A null FeedState, or a null or empty token, means the first page is being requested.
        val pageUrlCandidate = pageBundle?.nextPageToken()
        // Filters are only sent for the first page; later pages come with their own URL
        val isScrolling = pageUrlCandidate.isNullOrEmpty().not()
        if (isScrolling.not()) {
            // The category goes under an array-style key with a single value.
            params["category_ids[]"] = categoryId.toString()
            params["date_start"] = dateStart
            params["date_end"] = dateEnd
        }
        // A non-empty page token is used as the whole request URL. Otherwise the first-page URL is
        // built with the user id in its query.
        val url = pageUrlCandidate?.takeIf { isScrolling } ?: urlManager.buildUrl("v3/user-analytics/recommendations?user_id=${userStorage.getUserId()}")
        // The params map is empty whenever the page token is reused as the URL.
        return params to url
    }
}
