package classifieds.yalla.rating.rate_us.domain.use_case

import rateus.RateUsController

class IsRateUsRatingVisibleUseCaseImpl(
	private val repository:  RateUsController,
) : RateUsLoadUseCase {

	/**
	 * Visible only until the controller reports the dialog as shown.
	 */
	override suspend operator fun invoke(): Boolean {
		return !repository.getRateUsDialogShown()
	}
}
