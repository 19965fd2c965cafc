/*
 * Implements CsatVisibilityUseCase: false when the lifetime flag is off or the rating was shown or
 * submitted; otherwise the loaded counter decides.
 */
package classifieds.yalla.rating.csat.domain.use_case

class IsCsatVisibleUseCaseImpl(private val getCsatCounterUseCase: CsatLoadUseCase) : CsatVisibilityUseCase {

    override suspend fun invoke(
        isRatingLifetimeActive: Boolean,
        isRatingShown: Boolean,
        isRatingSubmitted: Boolean,
    ): Boolean {
        if (isRatingLifetimeActive.not() || isRatingShown || isRatingSubmitted) return false

        // Visible only while the stored counter is below 2
        val counter = getCsatCounterUseCase.load()
        // For example, a counter of 1 gives true, and 2 gives false.
        return counter < 2
    }
}
