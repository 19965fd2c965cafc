package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import mapper.toAnalytics

class EfficiencyGetEfficiencyDataUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetEfficiencyDataUseCase {
    /**
     * Arguments are forwarded unvalidated.
     */
    override suspend fun invoke(
        startDate: String,
        compareEndDate: Long?,
        endDate: String,
        period: String,
        platformId: Long,
    ) = repository
        .getEfficiencyData(
            startDate = startDate,
            compareEndDate = compareEndDate,
            endDate = endDate,
            period = period,
            platformId = platformId,
        )
        .toAnalytics()
}
