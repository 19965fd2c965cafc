/*
 * Contract the callback form logic uses to drive its screen. It sets field values and error or
 * hint text, toggles the submit button and the pro label, reads name and phone input as flows, and
 * closes the screen through exit.
 */
package classifieds.yalla.features.ad.page.callback

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.conductor.ViewMarker
import kotlinx.coroutines.flow.Flow

interface AdPageCallBackFormView : ViewMarker {
    fun showNameError(error: String)
    fun hideNameError()
    fun showPhoneError(text: String)
    fun hidePhoneError()
    fun showPhoneHint(text: String)
    fun setSubmitButtonEnable(enable: Boolean)
    fun setCountryCode(code: CountryPhoneCode, isMultiPhoneCode: Boolean)
    fun setPhoneNumber(text: String)
    fun setQuestion(text: String)
    fun phoneChanges(): Flow<String>
    fun nameChanges(): Flow<String>
    fun setUserName(text: String)
    fun setCompanyName(text: String)
    fun setProLabelVisibility(show: Boolean)
    fun exit()
}
