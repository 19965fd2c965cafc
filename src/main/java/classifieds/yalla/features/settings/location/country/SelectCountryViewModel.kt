/*
 * Backs the country picker screen: on each view attach it loads the country list on the IO
 * dispatcher, tags some entries with notices chosen by feature flags, publishes them through state
 * flows and then may pick a country on its own. With the COUNTRY_AUTODETECT flag on, the pick
 * comes from the network country code; with it off, outside mode 1, it comes from a location
 * permission request and a device location lookup. A user click either saves the country and
 * clears user data, or goes straight to language selection. setBundle must be called before the
 * view attaches, because every flow reads the bundle's mode and deep link fields.
 */
package classifieds.yalla.features.settings.location.country

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.main.TabMenuScreen
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.features.settings.location.language.SelectLanguageAction
import classifieds.yalla.features.settings.location.language.SelectLanguageBundle
import classifieds.yalla.platform.NetworkStatusMonitor
import classifieds.yalla.shared.CacheInspector
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.awaitLocationPermission
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import dispatchers.CoroutineDispatchers
import app.permission.ReactivePermissionRequester
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.resources4.StringResources
import toast.Toaster
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectCountryViewModel(
    private val detectDeviceLanguageInteractor: DetectDeviceLanguageInteractor,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val cacheInspector: CacheInspector,
    private val resStorage: LocalizedResources,
    private val countryManager: CountryManager,
    private val locationOperations: LocationOperations,
    private val settingsAnalytics: SettingsAnalytics,
    private val connectivityWatcher: NetworkStatusMonitor,
    private val compositeFlagStateResolver: CompositeFlagStateResolver,
    private val rxPermissions: ReactivePermissionRequester,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(), BackPressHandler {

    /**
     * Backing mutable flows for the read-only StateFlow properties below; the view observes those
     * properties while only this class writes these.
     */
    private val countriesState = MutableStateFlow<List<CountryVM>>(emptyList())
    private val loadingState = MutableStateFlow(false)
    private val initialState = MutableStateFlow(false)
    private val savingState = MutableStateFlow(false)

    /**
     * lateinit, so calling onAttachView or onCountryClicked before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SelectCountryBundle
    /**
     * Becomes true once a location attempt has ended or failed for a reason other than
     * cancellation, so a later attach does not prompt again.
     */
    private var locationRequested = false

    val countries: StateFlow<List<CountryVM>> = countriesState
    val isLoading: StateFlow<Boolean> = loadingState
    val initialFlow: StateFlow<Boolean> = initialState
    val savingFlow: StateFlow<Boolean> = savingState

    fun setBundle(bundle: SelectCountryBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // The subscription is added to presenterSubsScope2, so its lifetime follows that scope
        // rather than the view's.
        presenterSubsScope2.addTo(modalCommunicationOperations.subscribe(router))
    }

    override fun onAttachView() {
        super.onAttachView()
        viewScope.launch {
            modalCommunicationOperations.onScreenChanged("country")
            settingsAnalytics.trackCountryScreen()
            // Mode 1 turns off both the location prompt and autodetection; detectCountry checks
            // the mode again on its own.
            if (bundle.mode == 1) {
                initialState.value = true
            } else {
                initialState.value = false
                if (!locationRequested && !compositeFlagStateResolver.isEnabled(FeatureFlag.COUNTRY_AUTODETECT)) {
                    // Launched as a child coroutine, so loading the country list below does not
                    // wait for the permission dialog.
                    launch { requestLocation() }
                }
            }
            exceptionsHandler(
                block = {
                    loadingState.value = true
                    val data = withContext(coroutineDispatchers.io) {
                        // Both the fetch and the notice decoration run off the main thread;
                        // applyCountryNotices also reads flags and string resources here.
                        applyCountryNotices(countryManager.getCountries())
                    }
                    loadingState.value = false
                    countriesState.value = data
                    detectCountry()
                },
                onError = {
                    loadingState.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.current)
                    if (it is BaseApiException) {
                        toaster.showToast(it.getErrorMessage())
                    }
                },
            )
        }
    }

    fun onCountryClicked(country: CountryVM) {
        viewScope.launch {
            val currentCountryCode = countryManager.currentCountryCode()
            // Branch order matters: picking the current country never saves again, even in mode 1.
            // Mode 1 passes the chosen country on without saving it. Any other mode saves it
            // first.
            when {
                currentCountryCode == country.code -> navigateToLanguage()
                bundle.mode == 1 -> navigateToLanguage(country)
                else -> setCountryCode(country.code)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back always clears the stack to its root and reports the press as handled.
        router.popToRoot()
        return true
    }

    /**
     * Every early return leaves the user on this screen. For example, a network code of "UA" or
     * "ua" is skipped by the case-insensitive check, and a code that setCountryIfAvailable rejects
     * (returns false) also stops here.
     */
    private suspend fun detectCountry() {
        withContext(coroutineDispatchers.io) {
            if (bundle.mode == 1) return@withContext
            if (!compositeFlagStateResolver.isEnabled(FeatureFlag.COUNTRY_AUTODETECT)) return@withContext
            val countryCode = connectivityWatcher.getCountryCode()
            if (countryCode.isNullOrEmpty() || countryCode.equals("ua", true)) return@withContext
            if (!countryManager.setCountryIfAvailable(countryCode)) return@withContext
            settingsAnalytics.selectCountry(
                autoSelect = true,
                countryId = countryManager.currentCountryIdSuspend().toString(),
            )
            // Whether device language detection changed a setting decides the next screen:
            // language selection when it did, the tab menu when it did not.
            val settingsChanged = detectDeviceLanguageInteractor.detectAndSetDeviceLanguage()
            // navigate on the main dispatcher
            withContext(coroutineDispatchers.main) {
                if (settingsChanged) {
                    router.navigateToScreen(SelectLanguageAction(SelectLanguageBundle(2, deepLinkUrl = bundle.deepLinkUrl, link = bundle.link)))
                } else {
                    router.pushScreen(TabMenuScreen(TabMenuBundle(deepLinkUrl = bundle.deepLinkUrl, link = bundle.link)))
                }
            }
        }
    }

    /**
     * If permission is denied, handleFindingCountry gets an availability with every flag false,
     * which only marks the request as done and shows no toast.
     */
    private suspend fun requestLocation() {
        exceptionsHandler(
            block = {
                val locationPermission = rxPermissions.awaitLocationPermission()
                val locationAvailability = LocationAvailability(locationPermission, false, false)
                if (locationAvailability.permissionEnabled) findCountry(locationAvailability)
                else handleFindingCountry(locationAvailability)
            },
            onError = {
                // A cancelled request (view detached) is not a failure, so the next attach asks again.
                if (it !is CancellationException) locationRequested = true
                reportDetectionError(it)
            },
        )
    }

    /**
     * flowOn moves the settings check and both map steps to IO, while onStart, catch and collect
     * run in viewScope. The progress dialog opened in onStart is closed by navigateBack in both
     * the catch path and the collect path. handleFindingCountry runs once for each value that
     * checkLocationSettings emits.
     */
    private fun findCountry(locationAvailability: LocationAvailability) {
        viewScope.launch {
            locationOperations.checkLocationSettings(router, true)
                .map { isLocationSettingsChecked ->
                    locationAvailability.copy(isLocationSettingsChecked = isLocationSettingsChecked)
                }
                .map { availability ->
                    if (!availability.isLocationSettingsChecked) {
                        // If location settings were not confirmed, the device location is not
                        // looked up and the country counts as undetermined.
                        return@map availability.copy(isLocationDetermined = false)
                    }
                    val isLocationDetermined = locationOperations.findCountryFromLocation()
                    availability.copy(isLocationDetermined = isLocationDetermined)
                }
                .flowOn(coroutineDispatchers.io)
                .onStart { showProgressDialog() }
                .catch {
                    locationRequested = true
                    router.navigateBack()
                    reportDetectionError(it)
                }
                .collect {
                    router.navigateBack()
                    handleFindingCountry(it)
                }
        }
    }

    private suspend fun handleFindingCountry(locationAvailability: LocationAvailability) {
        // Set before any branch, so even a failed lookup is not retried on the next attach.
        locationRequested = true
        if (!locationAvailability.isLocationDetermined) {
            // The error toast appears only when permission was granted but no country was found; a
            // denied permission stays silent.
            if (locationAvailability.permissionEnabled) {
                toaster.showToast(resStorage.getString(StringResources.auto_detect_country_error))
            }
            return
        }
        settingsAnalytics.selectCountry(
            autoSelect = true,
            countryId = countryManager.currentCountryIdSuspend().toString(),
        )
        val settingsChanged = detectDeviceLanguageInteractor.detectAndSetDeviceLanguage()
        if (settingsChanged) {
            withContext(coroutineDispatchers.main) {
                router.navigateToScreen(SelectLanguageAction(SelectLanguageBundle(2, deepLinkUrl = bundle.deepLinkUrl)))
            }
        } else {
            router.pushScreen(TabMenuScreen(TabMenuBundle(deepLinkUrl = bundle.deepLinkUrl)))
        }
    }

    /**
     * Records the failure and shows the same auto-detect error toast that handleFindingCountry
     * uses.
     */
    private fun reportDetectionError(throwable: Throwable) {
        RxErrorReporter.recordException(throwable, RxCrimeScene.current)
        toaster.showToast(resStorage.getString(StringResources.auto_detect_country_error))
    }

    /**
     * savingState brackets the save, and onError resets it so the view does not keep showing
     * progress. Saving the country and clearing user data run in that order on IO before analytics
     * and navigation. Only BaseApiException failures show a message to the user.
     */
    private suspend fun setCountryCode(code: String) {
        exceptionsHandler(
            block = {
                savingState.value = true
                withContext(coroutineDispatchers.io) {
                    countryManager.setCountry(code)
                    cacheInspector.clearUserData()
                }
                savingState.value = false
                settingsAnalytics.selectCountry(
                    autoSelect = false,
                    countryId = countryManager.currentCountryIdSuspend().toString(),
                )
                navigateToLanguage()
            },
            onError = {
                savingState.value = false
                RxErrorReporter.logThrowable(it, RxCrimeScene.current)
                if (it is BaseApiException) {
                    toaster.showToast(it.getErrorMessage())
                }
            },
        )
    }

    /**
     * Each flag is read once per call. Codes are matched without case, so "PL" and "pl" both get
     * the refugee notice with isDefault false, and "UA" gets the suspension notice with isDefault
     * true. Every other entry is returned unchanged.
     */
    private fun applyCountryNotices(list: List<CountryVM>): List<CountryVM> {
        val refugeesEnabled =
            compositeFlagStateResolver.isEnabled(FeatureFlag.IS_POLAND_REFUGEE_ENABLED)
        val suspendEnabled =
            compositeFlagStateResolver.isEnabled(FeatureFlag.IS_UKRAINE_SUSPEND_ENABLED)

        return list.map { country ->
            when {
                refugeesEnabled &&
                        country.code.equals("pl", true) -> country.copy(
                    countryInfo = SubTitle(
                        info = resStorage.getString(StringResources.country_help_refugees),
                        isDefault = false,
                    )
                )

                suspendEnabled &&
                        country.code.equals("ua", true) -> country.copy(
                    countryInfo = SubTitle(
                        info = resStorage.getString(StringResources.country_work_suspended),
                        isDefault = true,
                    )
                )

                else -> country
            }
        }
    }

    /**
     * In mode 1 the language screen gets bundle type 3 with the country's code and languages, both
     * null when no country is passed. Every other mode uses type 2 with only the deep link.
     */
    private fun navigateToLanguage(country: CountryVM? = null) {
        if (bundle.mode == 1) {
            router.navigateToScreen(SelectLanguageAction(SelectLanguageBundle(
                3, country?.code, country?.languages,
                bundle.deepLinkUrl)))
        } else {
            router.navigateToScreen(SelectLanguageAction(SelectLanguageBundle(
                2, deepLinkUrl = bundle.deepLinkUrl)))
        }
    }

    /**
     * Shown as a routed screen, which is why findCountry closes it with router.navigateBack.
     */
    private fun showProgressDialog() {
        router.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.auto_detect_country, true)))
    }
}
