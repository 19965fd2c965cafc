/*
 * Ends a failed company image update: clears the dialog loading flag in the presenter's UI state,
 * reports the error, and shows a toast for API or image transcoding errors.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.TranscodeImageException
import app.resources4.StringResources

class UpdateCompanyImageFailure(
	private val presenter: EditBusinessProfilePresenter
) : suspend (Throwable) -> Unit {

	override suspend fun invoke(throwable: Throwable) {
		with(presenter) {
			_uiState.value = _uiState.value.copy(isDialogLoading = false)
			RxErrorReporter.report(throwable, RxCrimeScene.create())
			// Any other error type is rethrown only after being reported, so the loading flag is
			// already cleared by then.
			when (throwable) {
				is BaseApiException -> toaster.show(throwable.errorMessage)
				is TranscodeImageException ->
					toaster.show(resStorage.getString(StringResources.posting_fail_resize_image))
				else -> RxErrorReporter.rethrowUnchecked(throwable)
			}
		}
	}
}
