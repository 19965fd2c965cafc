/*
 * Suspending contract that returns the ad options available to one user.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.AdOption

interface EfficiencyGetEfficiencyMetricsUseCase {
    suspend fun execute(userId: Long): List<AdOption>
}
