/*
 * Reports the rate-us rating as visible only while the stored shown flag is still unset or false.
 */
package classifieds.yalla.rating.rate_us.domain.use_case

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage

class IsRateUsRatingVisibleUseCaseImpl(
	private val repository:  RateUsStorage,
) : RateUsLoadUseCase {

	override suspend fun load(): Boolean {
		return !repository.getRateUsDialogShown()
	}
}
