/*
 * Requests ad metrics from the repository, which takes no parameters here, and converts every item
 * with toAnalyticMeasurements through map.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAnalyticMeasurements

class EfficiencyGetAdEfficiencyMetricsUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetAdEfficiencyMetricsUseCase {
    override suspend fun execute() = repository
        .getAdStatisticsMetrics()
        .map { it.toAnalyticMeasurements() }
}
