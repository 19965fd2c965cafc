package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import mapper.toAnalyticMeasurements

class EfficiencyGetAdEfficiencyMetricsUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetAdEfficiencyMetricsUseCase {
    override suspend fun invoke() = repository
        .getAdStatisticsMetrics()
        .map { it.toAnalyticMeasurements() }
}
