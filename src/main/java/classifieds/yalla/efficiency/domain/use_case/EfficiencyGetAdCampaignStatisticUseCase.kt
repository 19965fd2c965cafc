/*
 * Suspend contract that returns the CampaignInfo for one ad, selected by adId.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.CampaignInfo

interface EfficiencyGetAdCampaignStatisticUseCase {
    suspend fun execute(adId: Long): CampaignInfo
}
