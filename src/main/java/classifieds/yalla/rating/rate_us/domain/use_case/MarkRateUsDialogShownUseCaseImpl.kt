/*
 * Records in RateUsStorage that the rate-us dialog was shown, which makes
 * IsRateUsRatingVisibleUseCaseImpl return false from then on.
 */
package classifieds.yalla.rating.rate_us.domain.use_case

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage

class MarkRateUsDialogShownUseCaseImpl(
	private val repository:  RateUsStorage,
) : RateUsSubmitUseCase {

	override suspend fun submit() {
		repository.setRateUsDialogShown()
	}
}
