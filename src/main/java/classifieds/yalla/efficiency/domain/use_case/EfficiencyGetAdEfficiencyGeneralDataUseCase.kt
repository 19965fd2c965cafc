/*
 * Suspend contract that returns the general EfficiencyAdStatistic for one ad.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.EfficiencyAdStatistic

interface EfficiencyGetAdEfficiencyGeneralDataUseCase {
    suspend fun execute(adId: Long): EfficiencyAdStatistic
}
