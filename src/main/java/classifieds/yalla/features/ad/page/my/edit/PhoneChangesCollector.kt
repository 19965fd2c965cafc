/*
 * Saves each entered phone code and number to posting storage, records the phone-input analytics
 * event, and then tells the presenter that editing is enabled.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.modals.models.MobileInputVM
import kotlinx.coroutines.flow.FlowCollector

class PhoneChangesCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<MobileInputVM> {
    override suspend fun emit(value: MobileInputVM) {
        presenter.postingStorage.phoneCode = value.phoneCode.code
        presenter.postingStorage.phone = value.value
        presenter.postingAnalytics.trackPhoneNumberInput()
        presenter.onEditEnabled()
    }
}
