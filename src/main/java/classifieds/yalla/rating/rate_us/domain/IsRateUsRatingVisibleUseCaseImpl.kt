/*
 * Reports visibility as the negation of repository.isRated(), so it is true only while that call
 * returns false.
 */
package classifieds.yalla.rating.rate_us.domain

import rateus.RateUsRepository

internal class IsRateUsRatingVisibleUseCaseImpl(private val repository: RateUsRepository) :
    IsRateUsRatingVisibleUseCase {
    override suspend fun invoke(): Boolean {
        return !repository.isRated()
    }
}
