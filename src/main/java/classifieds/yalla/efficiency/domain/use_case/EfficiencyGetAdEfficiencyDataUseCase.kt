/*
 * Suspend contract that returns an EfficiencyMetaBundle for one ad's metric over a start and end
 * date.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.EfficiencyMetaBundle

interface EfficiencyGetAdEfficiencyDataUseCase {
    suspend fun execute(metricId: String, startDate: String, endDate: String, adId: Long): EfficiencyMetaBundle
}
