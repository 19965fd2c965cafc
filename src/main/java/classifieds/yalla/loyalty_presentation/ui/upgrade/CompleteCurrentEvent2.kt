package classifieds.yalla.loyalty_presentation.ui.upgrade

import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError

/** Error path of [completeCurrentEvent]. */
internal suspend fun LoyaltyUpgradeLevelViewModel.completeCurrentEvent(isContinueFlow: Boolean, error: Throwable) {
    error.logError(RxCrimeScene.create())
    // Only API errors are shown to the user; other failures are just logged.
    if (error is BaseApiException) toaster.toast(error.errorMessage)
    // The flow continues even after a failure.
    handleRewardsFor(isContinueFlow)
}
