/*
 * Holds the loyalty info popup's state. init stores the bundle. When the bundle asks for cashback
 * info, onCreate loads the title and message flows. Closing pops to the root screen and can report
 * the bundle's extra as a result.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info

import results.ResultHandler
import loyaltytext.LoyaltyTextMapper
import loyalty.LoyaltyCountryManagerProvider
import app.navigation.ScreenNavigator
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoyaltyInfoViewModel(
    private val router: ScreenNavigator,
    private val loyaltyCountryManagerProvider: LoyaltyCountryManagerProvider,
    private val screenResultHandler: ResultHandler
) : BaseViewModel(), BackPressHandler {

    /**
     * Set only by init, which must run before onCreate or closeWithResult, or reading it throws.
     */
    private lateinit var bundle: LoyaltyInfoBundle

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message

    /**
     * Back press always returns to the root screen and reports itself handled.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()

        // Only cashback info loads text; otherwise title and message stay empty strings.
        if (bundle.isCashbackInfo) {
            presenterScope.launch {
                getCashbackInfo()
            }
        }
    }

    fun closeWithResult() {
        onBackPressed()
        // Navigation happens first, and a result with code 404 is set only when the bundle has an
        // extra.
        bundle.extra?.let {
            screenResultHandler.setResult(404, it)
        }
    }

    fun init(bundle: LoyaltyInfoBundle) {
        this.bundle = bundle
    }

    /**
     * Both texts come from a single country lookup.
     */
    private suspend fun getCashbackInfo() {
        val country = loyaltyCountryManagerProvider.getCountry()
        _title.value = LoyaltyTextMapper.mapTitle(country)
        _message.value = LoyaltyTextMapper.mapMessage(country)
    }
}
