/*
 * Drives the picker. setBundle must be called before onCreate, which loads codes through the
 * reducer and publishes them, with the matching selection, on data. Taps change only the
 * selection, and confirmSelection sends it back under the request code, then closes the screen.
 */
package classifieds.yalla.shared.phone.code

import results.ResultHandler
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SelectPhoneCodeViewModel(
    private val router: AppRouter,
    private val resultHandler: ResultHandler,
    private val reducer: SelectPhoneCodeReducer
) : BaseViewModel() {

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SelectPhoneCodeBundle
    private val mutableData = MutableStateFlow(SelectPhoneCodeUIState())

    val data: StateFlow<SelectPhoneCodeUIState> = mutableData

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            val phoneCodes = reducer.getCodes(bundle.selectedCode)
            mutableData.value =
                SelectPhoneCodeUIState(
                    values = phoneCodes,
                    selectedCode = phoneCodes.find { it.code == bundle.selectedCode.code }
                )
        }
    }

    fun updateSelectedCode(code: CountryPhoneCode) {
        mutableData.value = mutableData.value.copy(selectedCode = code)
    }

    fun confirmSelection() {
        // Throws if nothing is selected, since the result needs a non-null code.
        resultHandler.sendResult(bundle.requestCode, SelectPhoneCodeResult(mutableData.value.selectedCode!!, bundle.extra))
        router.exit()
    }

    fun setBundle(bundle: SelectPhoneCodeBundle) {
        this.bundle = bundle
    }
}
