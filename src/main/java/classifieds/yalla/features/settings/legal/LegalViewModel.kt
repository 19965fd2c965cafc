/*
 * Turns the legal screen's clicks into navigation: each link handler fetches its URL from
 * UserAgreementStorage and opens it in a WebsiteScreen through the router. Eligibility checks and
 * back presses are passed directly to CountryManager and the router.
 */
package classifieds.yalla.features.settings.legal

import kotlinx.coroutines.launch

import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.conductor.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.screens.WebsiteScreen

class LegalViewModel(
    private val router: AppRouter,
    private val userAgreementStorage: UserAgreementStorage,
    private val countryManager: CountryManager,
) : BaseViewModel(),
    BackPressHandler {

    fun onAgreementOfferClick() {
        // launch returns at once; the URL lookup and the navigation run afterwards in viewScope,
        // so they don't block the click callback.
        viewScope.launch {
            val url = userAgreementStorage.getAgreementOfferUrl()
            router.navigateTo(WebsiteScreen(WebsiteBundle(url)))
        }
    }

    fun onPrivacyPolicyClick() {
        viewScope.launch {
            val url = userAgreementStorage.getPrivacyPolicyUrl()
            router.navigateTo(WebsiteScreen(WebsiteBundle(url)))
        }
    }

    fun onTermsConditionsClick() {
        viewScope.launch {
            val url = userAgreementStorage.getTermsConditionsUrl()
            router.navigateTo(WebsiteScreen(WebsiteBundle(url)))
        }
    }

    fun isCountryEligible() = countryManager.isEligible()

    /**
     * Always reports the press as handled after asking the router to go back.
     */
    override fun onBackPressed(): Boolean {
        router.goBack()
        return true
    }
}
