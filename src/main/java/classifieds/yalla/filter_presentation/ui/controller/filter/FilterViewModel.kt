package classifieds.yalla.filter_presentation.ui.controller.filter

import results.ResultHandler

import app.factories.FilterSearchTracker
import app.filter.mapping.toDropdownFromToParam
import app.filter.mapping.toDropdownFromToParamModel
import app.filter.mapping.toDropdownMultiChoiceParam
import app.filter.mapping.toDropdownMultiChoiceParamModel
import app.filter.mapping.toDropdownSingleChoiceParam
import app.filter.mapping.toDropdownSingleChoiceParamModel
import app.filter.mapping.toFilterModel
import app.filter.mapping.toLocationParamModel
import app.filter.mapping.toParamValue
import app.filter.mapping.toParamValueModel
import app.filter.mapping.toSearchParams
import app.filter2.Filter
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import app.filter3.FilterParamsState
import classifieds.yalla.features.location.LocationStorage
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import app.resources4.StringResources
import common.model.ApplyButtonUIState
import common.model.ErrorUiState

import categories.model.CategoryParamResultEvent
import categories.model.toCategoryIdModel

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toDomainCategory
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsLegacyUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterProfileUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase
import classifieds.yalla.filter_presentation.delegate.FilterSliderDelegate
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationEvent
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources

import filter.event.FilterChangedEvent
import filter.extensions.adsCountText
import filter.extensions.indexOfFilter

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Radius slider state is delegated to filterSliderDelegate, so setItems, setStep, setValue2 and
 * sliderValue used below act on the delegate, not on fields of this class.
 */
class FilterViewModel(
    private val eventBus: EventBus,
    internal val filterAnalytics: FilterSearchTracker,
    private val resultHandler: ResultHandler,
    internal val resStorage: LocalizedResources,
    private val tabMenuRouter: ScreenNavigator,
    private val locationStorage: LocationStorage,
    internal val filterGetFilterScreenParamsUseCase: FilterGetFilterProfileUseCase,
    internal val filterMapFilterParamsInFilterUseCase: FilterGetFilterParamsForListUseCase,
    internal val filterGetFilterParamsLegacyUseCase: FilterGetFilterParamsLegacyUseCase,
    private val feedSaveSearchSuggestionUseCase: FilterGetFilterUseCase,
    private val multiModuleRouter: MultiModuleRouter,
    filterSliderDelegate: FilterSliderDelegate
) : BaseViewModel(), BackPressHandler, FilterSliderDelegate by filterSliderDelegate {

    /**
     * Assigned only by setBundle; onCreate, onBackPressed, the analytics calls and the navigation
     * methods all read it, so any of them running before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterBundle

    /**
     * Every write replaces the whole list with a new one (replaceParam copies it), so collectors
     * of params see each change as a new value.
     */
    internal val paramsMutable = MutableStateFlow<List<FilterParam>>(emptyList())
    val params: StateFlow<List<FilterParam>> = paramsMutable

    /**
     * Set true only at the start of onCreate; it goes back to false after the first load, in the
     * network and API error branches, and in loadParams' finally block.
     */
    private val loadingMutable = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingMutable
    /**
     * Starts enabled before any count is known; applyFilter later enables it only when the loaded
     * count is above zero.
     */
    internal val resultsMutable = MutableStateFlow(ApplyButtonUIState(applyButtonEnable = true))
    val resultsState: StateFlow<ApplyButtonUIState> = resultsMutable
    private val errorMutable = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = errorMutable
    /**
     * Holds the label built by updateSearchLabel; it stays empty until a category event arrives.
     */
    private val searchQueryMutable = MutableStateFlow("")
    val searchQuery: StateFlow<String> = searchQueryMutable

    /**
     * The search being edited: replaced by setBundle, by a stored location in onCreate, by the use
     * case result in loadParams and by clickClearFilter. applyFilter always loads for this value.
     */
    internal var currentFilter: Filter = Filter()
    /**
     * Ad count from the last successful load; openLocation passes it as fullCount.
     */
    internal var totalCount: Int = 0
    /**
     * Holds the single pending reload; retry, loadParams and clickClearFilter cancel it before
     * starting another, so an older load does not keep running next to a newer one.
     */
    private var loadJob: Job? = null

    /**
     * Analytics counts an opening on every attach, not once per view model, and the category
     * listener is started from viewScope on each attach.
     */
    override fun onAttachView() {
        super.onAttachView()
        filterAnalytics.trackFiltersOpened()
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.get(
                    "DEFAULT_FILTER_CATEGORY_CHOSEN_EVENT",
                    CategoryParamResultEvent::class.java
                )
            ).collectReplayQueue { onCategoryChosen(it as CategoryParamResultEvent) }
        }
    }

    /**
     * Returning true marks the back press as handled after the close is tracked and the router is
     * popped to its root.
     */
    override fun onBackPressed(): Boolean {
        filterAnalytics.trackClose(currentFilter, bundle.feed)
        tabMenuRouter.popToRoot()
        return true
    }

    /**
     * The result subscriptions are registered before the load starts. A filter location kept in
     * LocationStorage overrides the location fields of the bundle's filter. The radius steps are
     * loaded and the slider set to the current radius before applyFilter runs, because applyFilter
     * copies sliderValue into the location param.
     */
    override fun onCreate() {
        super.onCreate()
        subscribeMultiChoiceResult()
        subscribeSingleChoiceResult()
        subscribeFromToResult()
        observeLocationResult()
        presenterScope.launch {
            val filterLocation = locationStorage.getFilterLocation()
            if (filterLocation != null) {
                // Only the five location fields are taken from storage; every other field comes
                // from bundle.filter, and toSearchParams is applied to the merged copy.
                currentFilter = (bundle.filter.copy(
                        locationName = filterLocation.locationName,
                        lat = filterLocation.lat,
                        lng = filterLocation.lng,
                        radius = filterLocation.radius,
                        cityId = filterLocation.cityId
                    )).toSearchParams()
            }

            loadingMutable.value = true

            // setStep needs the steps already set, so setItems must come first.
            setItems(loadRadiusSteps())
            setStep(currentFilter.radius)
            applyFilter()
            // Reached after applyFilter returns, whether it loaded or its error handler ran.
            loadingMutable.value = false
        }
    }

    /**
     * Reloads for the unchanged currentFilter, for example after an error message. It uses
     * viewScope, while loadParams uses presenterScope.
     */
    fun retry() {
        loadJob?.cancel()
        loadJob = viewScope.launch {
            applyFilter()
        }
    }

    /**
     * Error flags are cleared and the apply button shows progress before the request. On success
     * the params and count are published. A NetworkException shows the network message and a
     * BaseApiException the unknown-error message; any other throwable is only logged and leaves
     * both flags and loading untouched.
     */
    private suspend fun applyFilter() {
        exceptionsHandler({
            errorMutable.value = errorMutable.value.copy(
                showNetworkErrorMessage = false,
                showUnknownErrorMessage = false
            )
            resultsMutable.value = resultsMutable.value.copy(
                showApplyButtonProgress = true
            )
            val filterScreenParams = filterGetFilterScreenParamsUseCase.execute(currentFilter)
            val items = filterScreenParams.filters.map {
                // The kind check is by string and the cast assumes every param of kind "location"
                // is a FilterLocationParam. Its steps are replaced with the slider's list so the
                // steps loaded in onCreate survive each reload.
                if (it.kind == "location") {
                    with(it as FilterLocationParam) { copy(steps = sliderValue.value) }
                } else it
            }
            // Published before attachItemParams because replaceParam reads paramsMutable.value;
            // with the old list it could fail to find the freshly loaded params.
            paramsMutable.value = items
            // Each multi- or single-choice param that arrives with a selection is written back
            // into the list without starting another load.
            attachItemParams(filterScreenParams.filters)
            // For example, a count of 0 gives button text from adsCountText and a disabled button;
            // any positive count enables it.
            totalCount = filterScreenParams.count.adsCount
            resultsMutable.value = resultsMutable.value.copy(
                applyButtonText = adsCountText(resStorage, totalCount),
                applyButtonEnable = totalCount > 0,
                count = totalCount
            )
        }, { t ->
            RxErrorReporter.logThrowable(t, RxCrimeScene.create())
            // Both branches set loading to false here, because the finally lambda below only
            // resets the button progress.
            when (t) {
                is NetworkException -> {
                    loadingMutable.value = false
                    errorMutable.value = errorMutable.value.copy(
                        showNetworkErrorMessage = true,
                        showUnknownErrorMessage = false
                    )
                }

                is BaseApiException -> {
                    loadingMutable.value = false
                    errorMutable.value = errorMutable.value.copy(
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = true
                    )
                }
            }
        }, {
            // Runs on success and failure alike, so the button never stays in its progress state.
            resultsMutable.value = resultsMutable.value.copy(showApplyButtonProgress = false)
        })
    }

    /**
     * The edited param is shown at once through replaceParam, before any network work. The
     * previous load is then cancelled, the use case rebuilds currentFilter from the whole param
     * list, and applyFilter reloads. sendAnalytic is false only for the clearing calls on dropdown
     * and from-to params.
     */
    private fun loadParams(param: FilterParam, sendAnalytic: Boolean = true) {
        paramsMutable.value = replaceParam(param)

        loadJob?.cancel()
        loadJob = presenterScope.launch {
            exceptionsHandler(
                block = {
                    currentFilter = filterMapFilterParamsInFilterUseCase.execute(paramsMutable.value, currentFilter) as Filter
                    if (sendAnalytic) {
                        sendApplyAnalytics()
                    }
                    applyFilter()
                },
                onFinally = {
                    loadingMutable.value = false
                }
            )
        }
    }

    /**
     * Asks the legacy use case for the bundle's original filter with radius forced to 0, and takes
     * the steps of the first "location" param. It returns an empty list when the result is null,
     * has no such param, or the param is not a FilterLocationParam.
     */
    private suspend fun loadRadiusSteps(): List<FilterParamsState> {
        val items2 = filterGetFilterParamsLegacyUseCase.execute(
            bundle.filter.toSearchParams().copy(
                radius = 0
            )
        )
        return (items2?.firstOrNull {
            it.kind == "location"
        } as? FilterLocationParam)?.steps ?: emptyList()
    }

    /**
     * Posts a sticky FilterChangedEvent carrying currentFilter, but with mapBox taken from the
     * bundle's filter. screenKey lets the receiving search screen be identified.
     */
    private fun postFilterChangedEvent() {
        eventBus.register(
            QueueRegistry.get(
                "FILTER_CHANGED_EVENT",
                FilterChangedEvent::class.java,
                sticky = true
            ),
            FilterChangedEvent(
                filter = (currentFilter.copy(mapBox = bundle.filter.mapBox)).toFilterModel(),
                screenKey = bundle.searchScreenKey
            )
        )
    }

    /**
     * Only params that arrive with a selection are rewritten. A multi-choice selection is copied
     * into a mutable set. A single-choice value is kept only when its selected flag is true, so a
     * value with selected = false becomes null. Each match writes paramsMutable separately.
     */
    private fun attachItemParams(params: List<FilterParam>) {
        params.forEach { item ->
            if (item is FilterMultiChoiceParam) {
                item.selectedValues?.let {
                    paramsMutable.value = replaceParam(item.copy(selectedValues = it.toMutableSet()))
                }
            } else if (item is FilterSingleChoiceParam) {
                item.selectedValue?.let {
                    paramsMutable.value = replaceParam(item.copy(selectedValue = if (it.selected) it else null))
                }
            }
        }
    }

    /**
     * The request code must equal the one set in openFromToDropdown, or the result never reaches
     * this handler.
     */
    private fun subscribeFromToResult() {
        resultHandler.subscribe(296) { result ->
            handleFromToResult(result as FilterDropdownFromToParamResult)
        }
    }

    /**
     * The returned model is turned back into a domain param and goes through the normal reload
     * path with analytics.
     */
    private fun handleFromToResult(result: FilterDropdownFromToParamResult) {
        loadParams(
            param = result.param.toDropdownFromToParam(),
            sendAnalytic = true
        )
    }

    /**
     * Pairs with requestCode 308 in openMultiChoiceDropdown.
     */
    private fun subscribeMultiChoiceResult() {
        resultHandler.subscribe(308) { result ->
            handleMultiChoiceResult(result as FilterDropdownMultiChoiceParamResult)
        }
    }

    /**
     * extraData is the param as it was when the dropdown opened. A null selection becomes an empty
     * set, so dismissing with nothing chosen clears the param.
     */
    private fun handleMultiChoiceResult(result: FilterDropdownMultiChoiceParamResult) {
        loadParams(
            param = (result.extraData as FilterDropdownMultiChoiceParamModel).toDropdownMultiChoiceParam().copy(
                selectedValues = (result.selectedValues ?: emptySet()).map { it.toParamValue() }.toSet()
            ),
            sendAnalytic = true
        )
    }

    /**
     * Pairs with requestCode 310 in openSingleChoiceDropdown.
     */
    private fun subscribeSingleChoiceResult() {
        resultHandler.subscribe(310) { result ->
            handleSingleChoiceResult(result as FilterDropdownSingleChoiceParamResult)
        }
    }

    /**
     * A null selectedValue in the result clears the param's selection.
     */
    private fun handleSingleChoiceResult(result: FilterDropdownSingleChoiceParamResult) {
        loadParams(
            param = (result.extraData as FilterDropdownSingleChoiceParamModel).toDropdownSingleChoiceParam().copy(
                selectedValue = result.selectedValue?.let { it.toParamValue() }
            ),
            sendAnalytic = true
        )
    }

    /**
     * Each location event is handed to a new LocationResultCollector built with this view model.
     * clickClearLocationListener posts to the same queue.
     */
    private fun observeLocationResult() {
        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.get(
                    "FILTER_CHOOSE_LOCATION_EVENT",
                    FilterChooseLocationEvent::class.java,
                )
            ).collectReplayQueue { LocationResultCollector(this@FilterViewModel).emit(it as FilterChooseLocationEvent) }
        }
    }

    /**
     * The label is updated even when no category param is on screen; the filter is reloaded only
     * if the current list holds a FilterCategoryParam.
     */
    private fun onCategoryChosen(event: CategoryParamResultEvent) {
        viewScope.launch {
            val categories = event.categoryTree.map { (it as CategoryModel).toDomainCategory() }
            updateSearchLabel(categories)
            val categoryParam = params.value.firstOrNull { it is FilterCategoryParam } as? FilterCategoryParam
            if (categoryParam != null) {
                loadParams(categoryParam.copy(selectedCategoriesTree = categories))
            }
        }
    }

    /**
     * Returns a list and never writes paramsMutable itself. Matching tries id, then kind, so a
     * param with a new id but the same kind still replaces the old one. When nothing matches, the
     * current list is returned unchanged and the param is dropped.
     */
    private fun replaceParam(param: FilterParam): List<FilterParam> {
        val oldList = paramsMutable.value.toMutableList()
        // search by id first, then by kind
        val oldParam = oldList.find { it.id == param.id }
            ?: oldList.find { it.kind == param.kind }
        val paramIndex = oldParam?.let { oldList.indexOf(it) } ?: -1
        return if (paramIndex > -1) {
            oldList[paramIndex] = param
            oldList
        } else {
            paramsMutable.value
        }
    }

    /**
     * An empty list yields the all_search string; otherwise the first category's name is formatted
     * into search_in.
     */
    fun updateSearchLabel(category: List<Category>) {
        val selectedValue = category.firstOrNull()
        val searchLabel = selectedValue?.let {
            resStorage.formatString(
                StringResources.search_in,
                it.name
            )
        } ?: resStorage.getString(StringResources.all_search)
        searchQueryMutable.value = searchLabel
    }

    /**
     * Passing a value whose selected flag is false clears the selection instead of storing it.
     */
    fun updateChoiceParam(item: FilterSingleChoiceParam, param: FilterParamValue) {
        val newItem = item.copy(
            selectedValue = if (param.selected) param else null
        )
        loadParams(
            param = newItem,
            sendAnalytic = true
        )
    }

    /**
     * The set is copied, so later changes to the caller's set do not reach the stored param.
     */
    fun updateMultiChoiceParams(item: FilterMultiChoiceParam, params: Set<FilterParamValue>) {
        loadParams(
            param = item.copy(
                selectedValues = params.toMutableSet()
            ),
            sendAnalytic = true
        )
    }

    /**
     * Replaces the sort-by param's selected value and reloads.
     */
    fun updateSliderSelectedValue(item: FilterSortByParam, selectedValue: FilterParamValue) {
        val newItem = item.copy(
            selectedValue = selectedValue
        )
        loadParams(
            param = newItem,
            sendAnalytic = true
        )
    }

    /**
     * Writes queryFrom; a null text is stored as an empty string.
     */
    fun updateSearchItemText(item: FilterFromToInputParam, text: String? = null) {
        loadParams(
            param = item.copy(
                queryFrom = text.orEmpty()
            ),
            sendAnalytic = true
        )
    }

    /**
     * Writes queryTo; a null text is stored as an empty string.
     */
    fun updateItemText(item: FilterFromToInputParam, text: String? = null) {
        loadParams(
            param = item.copy(
                queryTo = text.orEmpty()
            ),
            sendAnalytic = true
        )
    }

    /**
     * Non-numeric text clears the bound: "150" gives 150, while "12a" or null give null.
     */
    fun updateRangeItemText(item: FilterPriceParam, text: String? = null) {
        loadParams(
            param = item.copy(selectedPriceFrom = text?.toLongOrNull()),
            sendAnalytic = true
        )
    }

    /**
     * Same parsing as updateRangeItemText, applied to the upper price bound.
     */
    fun updateRangeItemSecondText(item: FilterPriceParam, text: String? = null) {
        loadParams(
            param = item.copy(selectedPriceTo = text?.toLongOrNull()),
            sendAnalytic = true
        )
    }

    /**
     * Replaces the selected currency on the price param and reloads.
     */
    fun updateRangeSelectedValue(item: FilterPriceParam, selectedValue: FilterParamValue) {
        loadParams(
            param = item.copy(
                selectedCurrency = selectedValue
            ),
            sendAnalytic = true
        )
    }

    /**
     * The slider is moved first, then the radius is taken from its steps. With step progresses 10,
     * 25 and 50 and value 20, the step at 25 is chosen. A value above every step finds none and
     * sends radius 0.
     */
    fun updateLocationRadius(item: FilterLocationParam, value: Float) {
        setValue2(value)
        val radius = sliderValue.value
        // first step that is not smaller than the slider value
        val newValue = radius.firstOrNull { it.progress - value >= 0 }
        loadParams(
            param = item.copy(
                selectedRadius = newValue?.radius ?: 0
            ),
            sendAnalytic = true
        )
    }

    /**
     * Clears the dropdown without sending apply analytics.
     */
    fun updateMultiChoiceItem(item: FilterDropdownMultiChoiceParam) {
        loadParams(
            param = item.copy(selectedValues = emptySet()),
            sendAnalytic = false
        )
    }

    /**
     * Clears the single-choice dropdown without sending apply analytics.
     */
    fun updateSingleChoiceItem(item: FilterDropdownSingleChoiceParam) {
        loadParams(
            param = item.copy(selectedValue = null),
            sendAnalytic = false
        )
    }

    /**
     * Stores the typed query on an input param and reloads.
     */
    fun updateItemQuery(item: FilterInputParam, query: String) {
        loadParams(
            param = item.copy(query = query),
            sendAnalytic = true
        )
    }

    /**
     * order is the param's position in the current list as found by indexOfFilter.
     */
    fun trackParamClick(param: FilterParam, action: String = "select") {
        filterAnalytics.trackParameterSelected(
            filter = currentFilter,
            param = param,
            feed = bundle.feed,
            action = action,
            order = params.value.indexOfFilter(param)
        )
    }

    /**
     * True only when cityId is null and both lat and lng are set.
     */
    fun isLocationSet(): Boolean {
        return currentFilter.cityId == null && currentFilter.lat != null && currentFilter.lng != null
    }

    /**
     * Must be called before onCreate; currentFilter starts as the bundle's filter after
     * toSearchParams.
     */
    fun setBundle(bundle: FilterBundle) {
        this.bundle = bundle
        this.currentFilter = bundle.filter.toSearchParams()
    }

    /**
     * Steps run in order: track, post the sticky changed event, clear the stored location, save
     * the search, then navigate. The last router argument is whether the bundle filter's
     * getCategoryId() differs from the chosen category, and the screen key is the bundle's key
     * plus one.
     */
    fun apply() {
        filterAnalytics.trackApply(currentFilter.toFilterModel(), bundle.feed)
        viewScope.launch {
            postFilterChangedEvent()
            locationStorage.clearFilterLocation()
            feedSaveSearchSuggestionUseCase.execute(currentFilter)
            // With no category chosen the search falls back to CategoryModel.allCategories().
            val category = currentFilter.categoriesTree?.firstOrNull()
                ?.let { it.toCategoryIdModel() } ?: CategoryModel.allCategories()
            val model = currentFilter.toFilterModel()

            multiModuleRouter.goToPromotionForResult(
                category.id,
                false,
                bundle.searchScreenKey + 1,
                model,
                bundle.openedFromHome,
                bundle.filter.getCategoryId() != category
            )
        }
    }

    /**
     * Tracks the tab click, then opens category navigation with the ids of the param's selected
     * category tree.
     */
    fun clickCategoryListener(param: FilterCategoryParam) {
        viewScope.launch {
            filterAnalytics.trackSearch(
                screen = "filters",
                section = "category_tab",
                element = "all",
                filter = currentFilter.toFilterModel(),
                feed = bundle.feed
            )
            // Both id lists are built from selectedCategoriesTree.
            val childrenIds = param.selectedCategoriesTree.map { it.categoryId.id }
            val pastSelectedIds = param.selectedCategoriesTree.map { it.categoryId.id }
            multiModuleRouter.goToTopCategoryNavigationScreen(
                currentFilter.toFilterModel(),
                bundle.feed,
                childrenIds,
                pastSelectedIds,
                true,
                false
            )
        }
    }

    /**
     * The submitted query goes through the usual reload with apply analytics.
     */
    fun onSearchSubmitted(item: FilterSearchParam, query: String) {
        filterAnalytics.trackClear(currentFilter, bundle.feed)
        loadParams(
            param = item.copy(query = query),
            sendAnalytic = true
        )
    }

    /**
     * An identical query returns early, so repeated input with the same text starts no reload.
     */
    fun onSearchQueryChanged(item: FilterSearchParam, query: String) {
        if (item.query == query) {
            return
        }
        loadParams(
            param = item.copy(query = query),
            sendAnalytic = true
        )
    }

    /**
     * Empties the category tree and tracks the clear before reloading.
     */
    fun resetCategories(item: FilterCategoryParam) {
        filterAnalytics.trackCategoryMenuClear(currentFilter, bundle.feed)
        loadParams(
            param = item.copy(selectedCategoriesTree = emptyList()),
            sendAnalytic = true
        )
    }

    /**
     * Clears both ends of the range without sending apply analytics.
     */
    fun updateFromToItem(item: FilterDropdownFromToParam) {
        loadParams(
            param = item.copy(
                valueFrom = null,
                valueTo = null
            ),
            sendAnalytic = false
        )
    }

    /**
     * The request code here must match subscribeFromToResult, and fullCount is the count last
     * shown on the apply button.
     */
    fun openFromToDropdown(param: FilterDropdownFromToParam) {
        trackParamClick(param)
        val bundle = FilterDropdownFromToParamBundle(
            param = param.toDropdownFromToParamModel(),
            requestCode = 296,
            fullCount = resultsState.value.count,
            filter = currentFilter.toFilterModel()
        )
        multiModuleRouter.goToRecommendations(bundle)
    }

    /**
     * A null selection is sent to the dropdown as an empty set.
     */
    fun openMultiChoiceDropdown(param: FilterDropdownMultiChoiceParam) {
        trackParamClick(param)
        multiModuleRouter.goToCategoryPicker(
            FilterDropdownMultiChoiceParamBundle(
                name = param.name,
                values = param.values.map { it.toParamValueModel() },
                extraData = param.toDropdownMultiChoiceParamModel(),
                selectedValues = param.selectedValues?.map { it.toParamValueModel() }?.toSet() ?: emptySet(),
                hasImage = param.hasImage,
                requestCode = 308,
                fullCount = resultsState.value.count,
                filter = currentFilter.toFilterModel()
            )
        )
    }

    /**
     * Sends the current single selection, if any, with request code 310 so
     * handleSingleChoiceResult receives the answer.
     */
    fun openSingleChoiceDropdown(param: FilterDropdownSingleChoiceParam) {
        trackParamClick(param)
        multiModuleRouter.goToAdDetailsGallery(
            FilterDropdownSingleChoiceParamBundle(
                name = param.name,
                extraData = param.toDropdownSingleChoiceParamModel(),
                values = param.values.map { it.toParamValueModel() },
                selectedValue = param.selectedValue?.let { it.toParamValueModel() },
                hasImage = param.hasImage,
                requestCode = 310,
                fullCount = resultsState.value.count,
                filter = currentFilter.toFilterModel()
            )
        )
    }

    /**
     * Passes totalCount rather than resultsState's count as fullCount.
     */
    fun openLocation(item: FilterLocationParam) {
        trackParamClick(item)
        multiModuleRouter.goToEditProfile(
            FilterChooseLocationBundle(
                param = item.toLocationParamModel(),
                filter = currentFilter.toFilterModel(),
                fullCount = totalCount
            )
        )
    }

    /**
     * Sends the query event with the "select" action.
     */
    fun sendSelectAnalytics() {
        filterAnalytics.trackQuery(currentFilter, "select", bundle.feed)
    }

    /**
     * Sends the query event with the "apply" action; loadParams calls this when sendAnalytic is
     * true.
     */
    fun sendApplyAnalytics() {
        filterAnalytics.trackQuery(currentFilter, "apply", bundle.feed)
    }

    /**
     * Keeps only categoriesTree and resets every other field to the Filter defaults. It also
     * clears the stored location so the next onCreate does not restore it. The use case mapping
     * and apply analytics in loadParams are skipped, and the param list comes back from
     * applyFilter.
     */
    fun clickClearFilter() {
        filterAnalytics.trackReset(currentFilter, bundle.feed)
        loadJob?.cancel()
        loadJob = viewScope.launch {
            locationStorage.clearFilterLocation()
            currentFilter = Filter(categoriesTree = currentFilter.categoriesTree)
            applyFilter()
        }
    }

    /**
     * Clears the stored location, then posts a sticky event with the param's location fields
     * emptied and radius 0. The post goes to the queue observeLocationResult collects, so clearing
     * takes the same path as choosing a location.
     */
    fun clickClearLocationListener(item: FilterLocationParam) {
        viewScope.launch {
            locationStorage.clearFilterLocation()
            eventBus.register(
                QueueRegistry.get(
                    "FILTER_CHOOSE_LOCATION_EVENT",
                    FilterChooseLocationEvent::class.java,
                    sticky = true
                ),
                FilterChooseLocationEvent(
                    extraData = (item.copy(
                            locationName = null,
                            selectedCity = null,
                            selectedRadius = 0,
                            lat2 = null,
                            lng2 = null
                        )).toLocationParamModel()
                )
            )
        }
    }
}
