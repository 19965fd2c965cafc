package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.PaginatedResult

interface EfficiencyGetEfficiencyRecommendationStepsUseCase {
    /**
     * Besides the user, takes the recommendation id, the page and a callback that turns a path into a url, all supplied per call.
     */
    suspend fun execute(userId: Long, recommendationId: Long, step: Int, callback: (String) -> String): PaginatedResult
}
