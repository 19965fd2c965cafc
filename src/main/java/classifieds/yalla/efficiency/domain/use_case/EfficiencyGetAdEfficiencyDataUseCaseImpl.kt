/*
 * Forwards a date range, type and platform id to the repository and maps the statistics with
 * toAnalytics.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAnalytics

class EfficiencyGetAdEfficiencyDataUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetAdEfficiencyDataUseCase {
    /**
     * Arguments are passed by position and three share the String type, so a swapped order still
     * compiles.
     */
    override suspend fun execute(
        startDate: String,
        endDate: String,
        type: String,
        platformId: Long,
    ) = repository
        .getAdStatisticsData(
            startDate,
            endDate,
            type,
            platformId,
        )
        .toAnalytics()
}
