/*
 * Returns true only when enabled, not rated and not dismissed, and the counter from
 * getCsatCounterUseCase is below 2.
 */
package classifieds.yalla.rating.csat.domain.use_case

class IsCsatVisibleUseCase(
    private val getCsatCounterUseCase: GetCsatCounterUseCase
) {

    suspend operator fun invoke(isEnabled: Boolean, hasRated: Boolean, isDismissed: Boolean): Boolean {
        val isCsatCanBeVisible = isEnabled && !hasRated && !isDismissed

        // The early return skips the counter read.
        if (!isCsatCanBeVisible) return false
        return getCsatCounterUseCase() < CSAT_COUNTER_THRESHOLD
    }

    companion object {
        private const val CSAT_COUNTER_THRESHOLD = 2
    }
}
