/*
 * Fetches one platform's campaign statistics from the repository and maps them with
 * toAdPpvStatistic; repository errors propagate unchanged to the caller.
 */
package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import app.efficiency.mapper.toAdPpvStatistic

class EfficiencyGetAdCampaignStatisticUseCaseImpl(
    private val repository: EfficiencyRepository,
) : EfficiencyGetAdCampaignStatisticUseCase {
    override suspend fun execute(
        platformId: Long,
    ) = repository
        .getAdCampaignStatistic(
            platformId,
        )
        .toAdPpvStatistic()
}
