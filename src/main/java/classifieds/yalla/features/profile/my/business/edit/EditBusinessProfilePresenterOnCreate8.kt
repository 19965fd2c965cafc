/*
 * Applies a social-link deletion from an alert dialog result. The editable business features are
 * fetched again, and the reducer gets the dialog's link, the current params and the fetched links
 * to produce new params.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.presentation.model.AlertDialogResult

internal suspend fun EditBusinessProfilePresenter.onCreate8(result: AlertDialogResult) {
    exceptionsHandler({
        businessOperations.getBusinessFeaturesForEdit().features.apply {
            // If the response has no social links, the state stays unchanged.
            socialLinks?.let { links ->
                stateFlow.value.apply {
                    stateFlow.value = copy(params = reducer.deleteSocialLink(result.extra as SocialProfileLinkVM, params, links))
                }
            }
        }
    }, {
        RxErrorReporter.logThrowable(it, RxCrimeScene.default())

        // Every failure is logged, and only API exceptions also show their message to the user.
        if (it is BaseApiException) {
            toaster.show(it.errorMessage)
        }
    })
}
