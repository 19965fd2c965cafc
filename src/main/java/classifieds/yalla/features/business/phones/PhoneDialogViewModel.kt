/*
 * Holds the phone list for the phone dialog and handles a pick from it. setBundleData copies the
 * bundle's numbers into the flow the sheet observes. onPhoneSelected sends the chosen number as a
 * result under code 299, then navigates back.
 */
package classifieds.yalla.features.business.phones

import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import results.ResultHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhoneDialogViewModel(
    private val resultHandler: ResultHandler,
    private val appRouter: AppRouter,
) : BaseViewModel() {

    private var bundle: BusinessProfilePhoneBundle? = null

    /**
     * Starts empty, so observers see no numbers before setBundleData runs.
     */
    private val mutablePhones = MutableStateFlow(emptyList<BusinessPhoneNumber>())
    val phones: StateFlow<List<BusinessPhoneNumber>> = mutablePhones


    fun onPhoneSelected(phone: BusinessPhoneNumber) {
        // Receivers must listen on the same code 299 to get the picked number.
        resultHandler.sendResult(299, phone)
        appRouter.navigateBack()
    }

    fun setBundleData(bundle: BusinessProfilePhoneBundle) {
        this.bundle = bundle
        mutablePhones.value = bundle.data
    }
}
