/*
 * Loads a user's recommendation categories, maps them with toRecommendationCategories, and wraps
 * the outcome in a Result that getOrThrow unwraps.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import java.util.concurrent.CancellationException
import app.efficiency.mapper.toRecommendationCategories

class EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyRecommendationCategoriesUseCase {
    override suspend fun execute(
        userId: Long,
    ) = try {
        Result.success(
            repository
                .getEfficiencyRecommendationsCategories(userId)
                .toRecommendationCategories(),
        )
    } catch (e: CancellationException) {
        // Rethrown first so that coroutine cancellation skips the generic catch.
        throw e
    } catch (e: Throwable) {
        // getOrThrow rethrows this, so callers still receive the exception.
        Result.failure(e)
    }.getOrThrow()
}
