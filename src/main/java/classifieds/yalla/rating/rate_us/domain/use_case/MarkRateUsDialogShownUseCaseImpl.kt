package classifieds.yalla.rating.rate_us.domain.use_case

import rateus.RateUsController

class MarkRateUsDialogShownUseCaseImpl(
	private val repository:  RateUsController,
) : RateUsSubmitUseCase {

	/**
	 * Sets the flag that the visibility check negates.
	 */
	override suspend fun submit() {
		repository.setRateUsDialogShown()
	}
}
