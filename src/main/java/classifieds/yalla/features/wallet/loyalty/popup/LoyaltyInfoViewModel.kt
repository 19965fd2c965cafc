/*
 * Backs a loyalty info popup. A bundle given through setBundle decides in onCreate whether a
 * coroutine fills the amount and cashback flows with country-based strings. Closing goes back
 * through the router, then passes the bundle's extra, if present, to the result handler.
 */
package classifieds.yalla.features.wallet.loyalty.popup

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import results.ResultHandler

class LoyaltyInfoViewModel(
    private val router: AppRouter,
    private val countryManager: CountryManager,
    private val screenResultHandler: ResultHandler,
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Lateinit, so setBundle must run before onCreate or onClose, or reading it throws.
     */
    private lateinit var bundle: LoyaltyInfoBundle

    private val _amount = MutableStateFlow("")
    val amount: StateFlow<String> get() = _amount
    private val _cashback = MutableStateFlow("")
    val cashback: StateFlow<String> get() = _cashback


    // Amounts depend on the current country; anything other than "az" or "rs" uses KGS.
    private suspend fun getCashbackInfo() {
        // A missing country gives null and falls to the KGS branch, while a code of "AZ"
        // lowercases to "az", giving "54 AZN" and "12 AZN".
        val countryCode = countryManager.getCountry()?.code?.lowercase(Locale.getDefault())
        _amount.value = when (countryCode) {
            "az" -> "54 AZN"
            "rs" -> "554 RSD"
            else -> "554 KGS"
        }
        _cashback.value = when (countryCode) {
            "az" -> "12 AZN"
            "rs" -> "112 RSD"
            else -> "112 KGS"
        }
    }


    fun onClose() {
        onBackPressed()
        // A null extra sends no result; otherwise it goes out under code 404 after the back
        // navigation has been requested.
        bundle.extra?.run {
            screenResultHandler.setResult(404, this)
        }
    }

    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    fun setBundle(bundle: LoyaltyInfoBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        if (bundle.isCashbackInfo)
            presenterScope.launch { getCashbackInfo() }
    }
}
