/*
 * Requests efficiency metrics for one platform id and converts every item with
 * toAnalyticMeasurements through map; repository errors reach the caller unchanged.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAnalyticMeasurements

class EfficiencyGetEfficiencyMetricsUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyMetricsUseCase {
    override suspend fun execute(
        platformId: Long,
    ) = repository
        .getEfficiencyMetrics(platformId)
        .map { it.toAnalyticMeasurements() }
}
