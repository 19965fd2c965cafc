/*
 * Suspending contract that returns one metric's data bundle for a user between two date strings,
 * with an optional category.
 */
package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.EfficiencyMetaBundle

interface EfficiencyGetEfficiencyDataUseCase {
    /**
     * categoryId may be null.
     */
    suspend fun execute(metric: String, categoryId: Long?, dateFrom: String, dateTo: String, userId: Long): EfficiencyMetaBundle
}
