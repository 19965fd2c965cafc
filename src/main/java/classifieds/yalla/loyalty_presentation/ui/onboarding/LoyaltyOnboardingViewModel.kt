/*
 * Backs the loyalty onboarding screen with three state flows for the view to collect: country
 * name, cashback text and example contact fields. setBundle must be called before onCreate,
 * because onCreate reads the bundle inside a coroutine and the lateinit field throws if it was
 * never set. On creation it loads the cashback text only when the bundle asks for that page, then
 * fills the contact examples. Page swipes are sent to analytics together with the bundle's upgrade
 * flag.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import loyaltytext.LoyaltyTextMapper
import loyalty.LoyaltyCountryManagerProvider
import loyalty.LoyaltyProfileParamsProvider
import app.navigation.ScreenNavigator
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loyalty2.LoyaltyContactExampleModel

class LoyaltyOnboardingViewModel(
    private val router: ScreenNavigator,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val loyaltyCountryManagerProvider: LoyaltyCountryManagerProvider,
    private val loyaltyProfileParamsReducerProvider: LoyaltyProfileParamsProvider
) : BaseViewModel(), BackPressHandler {

    private lateinit var bundle: LoyaltyOnboardingBundle

    /**
     * Starts empty, so the view shows blank text until getCashbackInfo runs, and it stays blank
     * when the bundle skips the cashback page.
     */
    private val mutableCountryName = MutableStateFlow("")
    val countryName: StateFlow<String> = mutableCountryName
    private val mutableCashbackInfo = MutableStateFlow("")
    val cashbackInfo: StateFlow<String> = mutableCashbackInfo
    private val mutableContacts = MutableStateFlow(LoyaltyContactExampleModel.create())
    val contacts: StateFlow<LoyaltyContactExampleModel> = mutableContacts

    /**
     * Back always returns to the navigator's root and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // Steps run one after another, so the contacts are filled only after the country
            // lookup finishes.
            if (bundle.showCashbackInfoPage) getCashbackInfo()
            getContactsExample()
        }
    }

    private suspend fun getCashbackInfo() {
        val country = loyaltyCountryManagerProvider.getCountry()
        mutableCountryName.value = LoyaltyTextMapper.mapToCountryName(country)
        mutableCashbackInfo.value = LoyaltyTextMapper.mapToCashbackInfo(country)
    }

    private suspend fun getContactsExample() {
        // Copies the current model, so any fields not set here keep the values from create().
        mutableContacts.value = mutableContacts.value.copy(
            phone = loyaltyProfileParamsReducerProvider.getContactsPhoneExample(),
            mail = loyaltyProfileParamsReducerProvider.getMailExample(),
            site = loyaltyProfileParamsReducerProvider.getSiteExample(),
            location = loyaltyProfileParamsReducerProvider.getLocationExample(),
        )
    }

    fun sendPageSelectedEvent(pageId: Int, pageTitle: String) {
        viewScope.launch {
            loyaltyAnalytics.onStoriesInfo(pageTitle, pageId, bundle.isUpgradeScreen)
        }
    }

    fun setBundle(bundle: LoyaltyOnboardingBundle) {
        this.bundle = bundle
    }
}
