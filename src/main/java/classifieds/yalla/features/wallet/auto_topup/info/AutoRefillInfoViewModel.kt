/*
 * Drives a three-page auto-refill explainer. onCreate looks up the current country and builds a
 * ClubState with that country's images and example text, then publishes it through uiState.
 * increment and decrement move the page index within 0..2 and leave through the router when a step
 * would pass either end. Until the launched load finishes, uiState holds a default ClubState.
 */
package classifieds.yalla.features.wallet.auto_topup.info

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AutoRefillInfoViewModel(
    private val countryManager: CountryManager,
    private val resStorage: ResourceStorage,
    private val router: AppRouter
): BasePresenter<ViewMarker>() {

    private val _uiState = MutableStateFlow(ClubState())
    val uiState: StateFlow<ClubState> = _uiState

    /**
     * Codes other than az and rs, including null when no country is set, fall back to the KGS
     * amounts, and each image lookup below uses the same fallback.
     */
    private fun getAmount1Text(countryCode: String?): String {
        return when (countryCode) {
            "az" -> "30 AZN"
            "rs" -> "300 RSD"
            else -> "300 KGS"
        }
    }
    private fun getAmount2Text(countryCode: String?): String {
        return when (countryCode) {
            "az" -> "150 AZN"
            "rs" -> "1500 RSD"
            else -> "1500 KGS"
        }
    }
    /**
     * Fills the {sum1} and {sum2} placeholders in the translated template, so for az they become
     * 30 AZN and 150 AZN.
     */
    private fun getExampleText(countryCode: String?): String {
        return resStorage.getString(StringRes.auto_refill_info_2_example)
            .replace("{sum1}", getAmount1Text(countryCode))
            .replace("{sum2}", getAmount2Text(countryCode))
    }

    private fun getImage1Res(countryCode: String?): Int {
        return when (countryCode) {
            "az" -> DrawableRes.img_autorefill1_az
            "rs" -> DrawableRes.img_autorefill1_rs
            else -> DrawableRes.img_autorefill1_kg
        }
    }
    private fun getImage2Res(countryCode: String?): Int {
        return when (countryCode) {
            "az" -> DrawableRes.img_autorefill2_az
            "rs" -> DrawableRes.img_autorefill2_rs
            else -> DrawableRes.img_autorefill2_kg
        }
    }

    private fun getImage3Res(countryCode: String?): Int {
        return when (countryCode) {
            "az" -> DrawableRes.img_autorefill3_az
            "rs" -> DrawableRes.img_autorefill3_rs
            else -> DrawableRes.img_autorefill3_kg
        }
    }

    private suspend fun getState(): ClubState {
        // The code is lowercased so that a value such as AZ matches the lowercase branches of the
        // lookups.
        val selectedCountry = countryManager.getCurrentCountry()?.code?.lowercase(Locale.getDefault())
        return ClubState(
            page = 0,
            image1Res = getImage1Res(selectedCountry),
            image2Res = getImage2Res(selectedCountry),
            image3Res = getImage3Res(selectedCountry),
            exampleText = getExampleText(selectedCountry),
        )
    }

    /**
     * Page 2 is the last page, so a forward step there closes the screen instead of going to page
     * 3.
     */
    fun increment() {
        val currentPage = _uiState.value.page
        if (currentPage == 2) router.exit() else _uiState.value = _uiState.value.copy(page = currentPage + 1)
    }
    /**
     * Going back from page 0 exits the screen, which keeps the page from going below 0.
     */
    fun decrement() {
        val currentPage = _uiState.value.page
        if (currentPage == 0) router.exit() else _uiState.value = _uiState.value.copy(page = currentPage - 1)
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            _uiState.value = getState()
        }
    }
}
