package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import mapper.toAnalyticMeasurements

class EfficiencyGetEfficiencyMetricsUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyMetricsUseCase {
    override suspend fun invoke(
        platformId: Long,
    ) = repository
        .getEfficiencyMetrics(platformId)
        .map { it.toAnalyticMeasurements() }
}
