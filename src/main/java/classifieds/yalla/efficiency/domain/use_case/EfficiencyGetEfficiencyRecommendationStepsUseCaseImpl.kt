/*
 * Loads recommendation steps for one user and category. execute builds a date window ending today,
 * then packs the category, both dates and the page into a parameter map. It passes the
 * recommendations path, with the user id in its query, through the caller's clickListener to get
 * the resource. It sends both to the repository and maps the response with toRecommendationSteps.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.mapper.toRecommendationSteps
import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyRecommendationStepsUseCase {

    private fun createRecommendationRequest(
        userId: Long,
        categoryId: Long,
        startDate: String,
        endDate: String,
        clickListener: (String) -> String,
        page: Int,
    ): Pair<Map<String, String>, String> {
        val parameters = mutableMapOf(
            "category_ids[]" to categoryId.toString(),
            "date_start" to startDate,
            "date_end" to endDate,
            "page" to page.toString()
        )
        // The user id travels in the path's query string while category, dates and page travel in
        // the map. Whatever string the caller-supplied function returns is used unchanged as the
        // resource.
        val resource = clickListener("v3/user-analytics/recommendations?user_id=" + "$userId")
        return parameters to resource
    }

    override suspend fun execute(
        userId: Long,
        categoryId: Long,
        page: Int,
        clickListener: (String) -> String,
    ) = run {
        // Both dates use the yyyy-MM-dd form, and startDate is today minus 30 days. The Pair is
        // built end-first, so the destructuring must keep that order or the window would be
        // reversed.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        // Recommendations cover the last 30 days up to today
        val (endDate, startDate) = LocalDate.now().let {
            val endDate = it.format(formatter)
            val startDate = it.minusDays(30).format(formatter)
            endDate to startDate
        }

        val (parameters, resource) = createRecommendationRequest(userId, categoryId, startDate, endDate, clickListener, page)
        repository.getEfficiencyRecommendations(resource, parameters).toRecommendationSteps()
    }
}
