/*
 * Applies a contact-phone deletion from an alert dialog result. The editable business features are
 * fetched again, and the reducer gets the dialog's phone item, the current params and the fetched
 * phones to produce new params.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.presentation.model.AlertDialogResult

internal suspend fun EditBusinessProfilePresenter.onCreate9(result: AlertDialogResult) {
    exceptionsHandler({
        businessOperations.getBusinessFeaturesForEdit().features.apply {
            // If the response has no contact phones, the state stays unchanged.
            contactPhones?.let { phones ->
                stateFlow.value.apply {
                    stateFlow.value = copy(params = reducer.deletePhone((result.extra as ProfilePhoneItemVM), params, phones))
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
