/*
 * Forwards a date range, an optional comparison end, a period and a platform id to the repository,
 * then maps the efficiency data with toAnalytics.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAnalytics

class EfficiencyGetEfficiencyDataUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyDataUseCase {
    /**
     * compareEndDate may be null and is passed through unchanged.
     */
    override suspend fun execute(
        startDate: String,
        compareEndDate: Long?,
        endDate: String,
        period: String,
        platformId: Long,
    ) = repository
        .getEfficiencyData(
            startDate,
            compareEndDate,
            endDate,
            period,
            platformId,
        )
        .toAnalytics()
}
