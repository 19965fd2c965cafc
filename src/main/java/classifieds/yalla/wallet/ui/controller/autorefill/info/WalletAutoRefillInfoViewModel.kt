/*
 * Drives a three-page info screen about wallet auto-refill. onCreate loads a country-specific
 * state, and the page handlers step through pages 0 to 2 or close the screen at either end. State
 * lives in a private MutableStateFlow exposed read-only as uiState. Images and example sums are
 * chosen by the lowercased country code: az and rs are handled explicitly, and every other code
 * falls back to the kg variants.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info

import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import country.CountryManager2
import app.resources2.DrawableIds
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import com.lalafo.R.string as StringResources

class WalletAutoRefillInfoViewModel(
    private val walletCountryInformationProvider: CountryManager2,
    private val resStorage: LocalizedResources,
    private val router: ScreenNavigator
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<WalletAutoRefillInfoUIState> = MutableStateFlow(
        WalletAutoRefillInfoUIState()
    )
    val uiState: StateFlow<WalletAutoRefillInfoUIState> = mutableState

    override fun onCreate() {
        super.onCreate()
        // getState is suspend, so it runs in presenterScope. Until it finishes, observers see the
        // default state with page -1.
        presenterScope.launch {
            mutableState.value = getState()
        }
    }

    // Moving past the last page (2) closes the screen.
    fun onNextPage() {
        val curPage = mutableState.value.page
        if (curPage == 2) {
            router.popToRoot()
        } else {
            mutableState.value = mutableState.value.copy(page = curPage + 1)
        }
    }

    // Moving back from the first page closes the screen.
    fun onPreviousPage() {
        val curPage = mutableState.value.page
        if (curPage == 0) {
            router.popToRoot()
        } else {
            mutableState.value = mutableState.value.copy(page = curPage - 1)
        }
    }

    private suspend fun getState(): WalletAutoRefillInfoUIState {
        // Lowercased so the code matches the lowercase keys in the pickers below, e.g. AZ becomes
        // az.
        val countryCode = walletCountryInformationProvider.getCountryCode().lowercase(Locale.getDefault())
        return WalletAutoRefillInfoUIState(
            page = 0,
            image1 = getImage1Res(countryCode),
            image2 = getImage2Res(countryCode),
            image3 = getImage3Res(countryCode),
            exampleText = getExampleText(countryCode)
        )
    }

    /**
     * Each image picker maps az and rs to their own drawables and any other code to the kg one.
     */
    private fun getImage3Res(countryCode: String) = when (countryCode) {
        "az" -> DrawableIds.img_autorefill3_az
        "rs" -> DrawableIds.img_autorefill3_rs
        else -> DrawableIds.img_autorefill3_kg
    }

    private fun getImage2Res(countryCode: String) = when (countryCode) {
        "az" -> DrawableIds.img_autorefill2_az
        "rs" -> DrawableIds.img_autorefill2_rs
        else -> DrawableIds.img_autorefill2_kg
    }

    private fun getImage1Res(countryCode: String) = when (countryCode) {
        "az" -> DrawableIds.img_autorefill1_az
        "rs" -> DrawableIds.img_autorefill1_rs
        else -> DrawableIds.img_autorefill1_kg
    }

    /**
     * Fills the {sum1} and {sum2} placeholders of the localized template; for az this gives 30 AZN
     * and 150 AZN. A placeholder missing from the template is simply not replaced.
     */
    private fun getExampleText(countryCode: String): String {
        val sum1 = getExampleSum1(countryCode)
        val sum2 = getExampleSum2(countryCode)
        return resStorage.getString(StringResources.auto_refill_info_2_example)
            .replace("{sum1}", sum1)
            .replace("{sum2}", sum2)
    }

    /**
     * In every country the second sum is five times the first, e.g. 300 and 1500 KGS.
     */
    private fun getExampleSum2(countryCode: String) = when (countryCode) {
        "az" -> "150 AZN"
        "rs" -> "1500 RSD"
        else -> "1500 KGS"
    }

    private fun getExampleSum1(countryCode: String) = when (countryCode) {
        "az" -> "30 AZN"
        "rs" -> "300 RSD"
        else -> "300 KGS"
    }

    companion object
}
