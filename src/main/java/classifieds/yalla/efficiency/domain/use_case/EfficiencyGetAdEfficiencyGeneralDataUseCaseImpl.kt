/*
 * Loads general ad statistics for one platform id from the repository and maps them with
 * toAdStatistic; failures propagate unchanged.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAdStatistic

class EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetAdEfficiencyGeneralDataUseCase {
    override suspend fun execute(
        platformId: Long,
    ) = repository
        .getAdStatisticsGeneral(
            platformId,
        )
        .toAdStatistic()
}
