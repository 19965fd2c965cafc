/*
 * Error path for completing the current event: it reports the failure, shows the API message if
 * there is one, and still ends the flow.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal suspend fun UpgradeLevelViewModel.completeCurrentEventErrorHandler(e: Throwable,
		isContinueFlow: Boolean) {
	RxErrorReporter.report(e, RxCrimeScene.CrimeSceneHolder.get())
	// Only API exceptions carry a message for the user; other errors are only reported.
	if (e is BaseApiException) {
		toaster.show(e.errorMessage)
	}
	invokeFlowCompletion(isContinueFlow)
}
