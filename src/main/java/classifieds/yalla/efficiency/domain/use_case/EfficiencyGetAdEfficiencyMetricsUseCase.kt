/*
 * Suspending contract that returns a list of ad options and takes no arguments.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.AdOption

interface EfficiencyGetAdEfficiencyMetricsUseCase {
    suspend fun execute(): List<AdOption>
}
