/*
 * Drives the city-choosing screen through one StateFlow of UI state. On creation it loads the
 * current country's cities and keeps both the full list and a filtered copy. As the user types, it
 * narrows the copy locally, and a pick posts an event to a named queue and pops back to the root.
 * setBundle must run before onCreate, because both loading and picking read the lateinit bundle.
 * Every update copies the latest state, so fields that are not named keep their values.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import classifieds.yalla.shared.conductor.ViewMarker
import blocks.toBlockList
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.my.edit.city.models.AdCityUIState
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import toast.Toaster
import javax.inject.Inject

class AdChooseCityPresenter @Inject constructor(
        private val toaster: Toaster,
        private val eventBus: EventBus,
        private val citiesOperations: CitiesOperations,
        private val router: AppRouter,
        private val connectivity: Connectivity
) : BasePresenter<ViewMarker>() {

    private val _uiState = MutableStateFlow(AdCityUIState())
    val uiState: StateFlow<AdCityUIState> get() = _uiState

    /**
     * Reading it before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AdChooseCityBundle

    fun setBundle(bundle: AdChooseCityBundle) {
        this.bundle = bundle
    }

    private fun loadCities() {
        presenterScope.launch {
            exceptionsHandler({
                _uiState.value = _uiState.value.copy(isLoading = true)
                // The selected id is passed on so that the matching city comes back marked.
                val cities = citiesOperations.getCities(bundle.selectedCityId)
                // On success every error flag is cleared, and the filtered list starts as the full
                // list.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    showEmptyState = false,
                    showNetworkErrorMessage = false,
                    showUnknownErrorMessage = false,
                    cities = cities,
                    searchFilteredCities = cities
                )
            }, { e ->
                RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                // Only API errors are shown to the user as a message; any error switches the screen into an error state
                if (e is BaseApiException) {
                    toaster.showMessage(e.firstErrorMsg)
                    // A NetworkException sets only the network flag, while any other API exception
                    // sets only the unknown flag.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        showNetworkErrorMessage = e is NetworkException,
                        showUnknownErrorMessage = e !is NetworkException
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        showUnknownErrorMessage = true
                    )
                }
            })
        }
    }

    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    fun onCityClick(city: CityVM) {
        // The pick carries the bundle's extra and goes to the queue looked up by name and event
        // class before the screen pops.
        eventBus.register(QueueRegistry.getQueue("AD_CHOOSE_CITY_EVENT", AdChooseCityEvent::class.java, true), AdChooseCityEvent(city, bundle.extra))
        router.popToRoot()
    }

    fun onClearButtonClick() {
        onSearchTextChanged("")
    }

    override fun onCreate() {
        super.onCreate()
        loadCities()
    }

    fun onRetry() {
        // With no connection, a retry does nothing and the error state stays shown.
        if (!connectivity.isConnected()) return
        loadCities()
    }

    fun onSearchTextChanged(search: String) {
        if (search.isEmpty()) {
            _uiState.value = _uiState.value.copy(
                searchQuery = search,
                searchFilteredCities = _uiState.value.cities
            )
        } else {
            // Filtering always starts from the full list rather than the last result, and keeps
            // only CityVM items, so a NothingFoundVM placeholder drops out; for example, "ab"
            // matches both "Abha" and "Kabul".
            val filteredCities = _uiState.value.cities.items
                .filterIsInstance<CityVM>()
                .filter {
                    it.name.contains(search, ignoreCase = true)
                }
            _uiState.value = _uiState.value.copy(
                searchQuery = search,
                searchFilteredCities = filteredCities.toBlockList()
            )
        }
    }
}
