/*
 * Drives the second page of a banner that offers moving the app's country to "pl" or back to "ua",
 * exposing its screen state as a StateFlow. Both choice handlers log the click, then share one
 * flow: raise the loading flag, set the country and clear user data on the IO dispatcher, lower
 * the flag, report the selection and open language selection for the returned country. Close and
 * back both leave the screen through the router. On creation, when the page-2 flag is on, the
 * current session hash is passed to the home feed storage's dontShowSwitchToPolandBanner.
 */
package classifieds.yalla.features.home.banners.ukraine.page2

import classifieds.yalla.shared.conductor.ViewMarker
import app.switchtopoland.SwitchToPoland2UIState
import app.resources2.ColorIds
import app.resources4.StringResources
import dispatchers.CoroutineDispatchers
import toast.Toaster
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.home.HomeFeedStorage
import classifieds.yalla.features.home.banners.ukraine.SwitchToPolandAnalytics
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.features.settings.location.language.SelectLanguageAction
import classifieds.yalla.features.settings.location.language.SelectLanguageBundle
import classifieds.yalla.shared.CacheInspector
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchToPoland2Presenter(
    private val router: AppRouter,
    resStorage: LocalizedResources,
    bbUtils: BBUtils,
    private val switchToPolandAnalytics: SwitchToPolandAnalytics,
    private val countryManager: CountryManager,
    private val cacheInspector: CacheInspector,
    private val settingsAnalytics: SettingsAnalytics,
    private val toaster: Toaster,
    private val compositeFlagStateResolver: CompositeFlagStateResolver,
    private val homeFeedStorage: HomeFeedStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Seeded once when the presenter is built: the highlighted text and the page-2 flag are read
     * here and not refreshed later.
     */
    private val mutableUiState = MutableStateFlow(
        SwitchToPoland2UIState(
            content2 = bbUtils.applyColor(
                resStorage.getString(StringResources.switch_to_poland__it_is_convenient_to_choose_and_order_necessary_goods_online),
                ColorIds.accent
            ),
            isGoToPolandBannerPage2Enabled = compositeFlagStateResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED)
        )
    )

    val uiState: StateFlow<SwitchToPoland2UIState> = mutableUiState

    /**
     * The loading flag is lowered on both success and error, so the dialog never keeps spinning
     * after a failure. Errors are always logged, but only a BaseApiException shows its message as
     * a toast; other errors produce no visible feedback.
     */
    private fun setCountryCode(isBackToUkraine: Boolean) {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    mutableUiState.value = mutableUiState.value.copy(isDialogLoading = true)
                    val country = withContext(coroutineDispatchers.io()) {
                        // Example: isBackToUkraine = true gives "ua", false gives "pl".
                        val countryCode = if (isBackToUkraine) "ua" else "pl"
                        // User data is cleared only after setCountry returns; if setCountry
                        // throws, the cache is left untouched and onError runs instead.
                        countryManager.setCountry(countryCode).also { cacheInspector.clearUserData() }
                    }
                    mutableUiState.value = mutableUiState.value.copy(isDialogLoading = false)

                    settingsAnalytics.selectCountry(
                        autoSelect = false,
                        countryId = countryManager.getCountryId().toString()
                    )

                    router.navigateToScreen(
                        SelectLanguageAction(
                            SelectLanguageBundle(
                                mode = 4,
                                newCountryCode = country.countryCode,
                                countryLanguages = country.languages
                            )
                        )
                    )
                },
                onError = { error ->
                    mutableUiState.value = mutableUiState.value.copy(isDialogLoading = false)
                    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
                    if (error is BaseApiException) {
                        toaster.showMessage(error.errorMessage)
                    }
                }
            )
        }
    }

    /**
     * The click is tracked in its own coroutine, so it is not ordered against the country change
     * that setCountryCode starts right after.
     */
    fun onGoToPoland() {
        viewScope.launch {
            switchToPolandAnalytics.trackCountryClick(countryId = countryManager.getCurrentCountryId("pl"))
        }
        setCountryCode(isBackToUkraine = false)
    }

    /**
     * Mirrors onGoToPoland, but tracks the "ua" id and switches back to Ukraine.
     */
    fun onStayUkraine() {
        viewScope.launch {
            switchToPolandAnalytics.trackCountryClick(countryId = countryManager.getCurrentCountryId("ua"))
        }
        setCountryCode(isBackToUkraine = true)
    }

    /**
     * Records the close event first, then leaves through the same path as a back press.
     */
    fun closeBanner() {
        switchToPolandAnalytics.trackClose()
        onBackPressed()
    }

    /**
     * Returning true marks the back press as consumed after navigating back.
     */
    override fun onBackPressed(): Boolean {
        router.goBack()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // The flag is checked again here, separately from the value stored in the UI state.
        if (compositeFlagStateResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED)) {
            presenterScope.launch {
                homeFeedStorage.dontShowSwitchToPolandBanner(DisplayInfo.sessionHash())
            }
        }
    }
}
