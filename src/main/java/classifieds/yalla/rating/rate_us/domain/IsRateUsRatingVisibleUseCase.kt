/*
 * Reports the rate-us rating as visible exactly when the repository says the rating has not been
 * dismissed.
 */
package classifieds.yalla.rating.rate_us.domain

import repository.RatingRepository

internal class IsRateUsRatingVisibleUseCase(
    private val repository: RatingRepository
) {

    suspend operator fun invoke(): Boolean = !repository.isRatingDismissed()
}
