/*
 * Drives a filter screen that holds an editable list of filter params and a FilterRequest built
 * from them, and keeps a live result count for that request. Every param edit, whether inline or
 * returned from a dropdown, location or category screen, goes through loadParams: it swaps the
 * param into paramsFlow, folds the list back into filterRequest, and reloads params and stats
 * through applyFilter. State reaches the view through StateFlows: params, the loading flags, the
 * error flags and the title. initBundle must run before onCreate and before any handler that reads
 * bundle. onCreate registers the result listeners, merges any stored filter location, loads radius
 * steps and does the first load; apply() then posts the filter and routes to a search screen.
 */
package classifieds.yalla.features.filter2

import classifieds.yalla.shared.conductor.ViewMarker
import categoryevents.CategoryChosenEvent
import categorymappers.toCategoryId
import categorymappers.toCategoryIdModel
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.category.domain.use_cases.GetSearchScreenByCategoryUseCase
import classifieds.yalla.features.category.presentation.child.ChildCategoriesBundle
import classifieds.yalla.features.category.presentation.child.ChildCategoriesScreen
import classifieds.yalla.features.category.presentation.top.TopCategoriesBundle
import classifieds.yalla.features.category.presentation.top.TopCategoriesScreen
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.FilterBundle
import classifieds.yalla.features.filter.FilterController
import classifieds.yalla.features.filter.FilterSearchEvent
import classifieds.yalla.features.filter.toFilterParams
import classifieds.yalla.features.filter.toFilterRequest
import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamResult
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.features.filter.param.location.FilterChooseLocationBundle
import classifieds.yalla.features.filter.param.location.FilterLocationSelectedEvent
import classifieds.yalla.features.filter2.delegate.FilterSliderDelegate
import classifieds.yalla.features.filter2.dropdown.from_to_list.FilterDropdownFromToScreen
import classifieds.yalla.features.filter2.dropdown.multi.FilterDropdownMultiChoiceScreen
import classifieds.yalla.features.filter2.dropdown.single.FilterDropdownSingleChoiceScreen
import classifieds.yalla.features.filter2.location.FilterChooseLocationScreen
import classifieds.yalla.features.location.LocationStorage
import classifieds.yalla.features.search.SearchBundle
import classifieds.yalla.features.search.SearchController
import classifieds.yalla.features.search.suggestions.SearchSuggestionsOperations
import classifieds.yalla.features.tracking.analytics.CategoriesAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.FilterAnalytics
import classifieds.yalla.filter.domain.use_case.ApplyParamDependenciesUseCase
import classifieds.yalla.filter.domain.use_case.GetFilterParamsLegacyUseCase
import classifieds.yalla.filter.domain.use_case.GetFilterScreenParamsUseCase
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.runWithExceptionsHandling
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.reportError
import classifieds.yalla.translations.data.local.ResourceStorage
import filterparams.CategoryClickParam
import filterparams.FilterCategoryListParam
import filterparams.FilterDropdownFromToParam
import filterparams.FilterDropdownItem
import filterparams.FilterDropdownMultiChoiceParam
import filterparams.FilterDropdownSingleChoiceParam
import filterparams.FilterInputParam
import filterparams.FilterLocationParam
import filterparams.FilterNumberParam
import filterparams.FilterParam
import filterparams.FilterRadioParam
import filterparams.FilterSearchParams
import filterparams.FilterSetParam
import filterparams.FilterSliderState
import filterparams.FilterTextParam
import filterrequest.FilterRequest
import filterui.FilterLoadState
import filterui.FilterViewModelState
import filterui.toFromToParam
import filterui.toFromToParamVM
import filterui.toLocationParam
import filterui.toLocationParamVM
import filterui.toMultiChoiceParam
import filterui.toMultiChoiceParamVM
import filterui.toParamValue
import filterui.toParamValueVM
import filterui.toSingleChoiceParam
import filterui.toSingleChoiceParamVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.lalafo.R.string as Strings
import results.ResultHandler

/**
 * Slider members such as radiusSteps, setRadiusSteps, setRadius and setSliderProgress come from
 * filterSliderDelegate through interface delegation. radiusSteps holds the steps that applyFilter
 * copies into the location param.
 */
class FilterViewModelV2(
    private val eventBus: EventBus,
    private val filterAnalytics: FilterAnalytics,
    private val commonAnalytics: CommonAnalytics,
    private val categoriesAnalytics: CategoriesAnalytics,
    private val tabMenuRouter: TabMenuRouter,
    private val resultHandler: ResultHandler,
    private val resStorage: ResourceStorage,
    private val locationStorage: LocationStorage,
    private val filterGetFilterScreenParamsUseCase: GetFilterScreenParamsUseCase,
    private val filterMapFilterParamsInFilterUseCase: ApplyParamDependenciesUseCase,
    private val filterGetFilterParamsLegacyUseCase: GetFilterParamsLegacyUseCase,
    private val searchSuggestionsOperations: SearchSuggestionsOperations,
    private val getSearchScreenByCategoryUseCase: GetSearchScreenByCategoryUseCase,
    private val filterSliderDelegate: FilterSliderDelegate
) : BasePresenter<ViewMarker>(), BackPressHandler, FilterSliderDelegate by filterSliderDelegate {

    /**
     * lateinit, so any method that reads bundle throws if initBundle has not been called first.
     */
    private lateinit var bundle: FilterBundle
    /**
     * Holds the same count that applyFilter writes into viewModelState.resultCount. The location
     * screen reads it from here, while the dropdown bundles read the state flow.
     */
    private var resultCount = 0
    /**
     * Current params as last loaded or locally edited. replaceParam writes it optimistically
     * before each reload, and applyFilter overwrites it with the server result.
     */
    private val paramsFlow = MutableStateFlow<List<FilterParam>>(emptyList())
    val params: StateFlow<List<FilterParam>> = paramsFlow
    /**
     * Screen-wide loading flag. onCreate and loadParams clear it, and applyFilter clears it on
     * network or API errors. It is separate from viewModelState.isLoading, which applyFilter
     * raises and lowers on every load.
     */
    private val isLoadingFlow = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = isLoadingFlow
    private val viewModelStateFlow = MutableStateFlow(FilterViewModelState(hasResults = true))
    val viewModelState: StateFlow<FilterViewModelState> get() = viewModelStateFlow
    private val loadStateFlow = MutableStateFlow(FilterLoadState())
    val errorState: StateFlow<FilterLoadState> get() = loadStateFlow

    private val titleFlow = MutableStateFlow("")
    val title: StateFlow<String> get() = titleFlow
    /**
     * The most recent param or retry load. Each new launch cancels the previous one, so only the
     * latest edit can finish and publish its result.
     */
    private var loadJob: Job? = null
    /**
     * Source of truth for the search. It is rebuilt from params in loadParams and replaced
     * directly by clear, category and location steps.
     */
    private var filterRequest: FilterRequest = FilterRequest()

    /**
     * Must run before onCreate. It seeds filterRequest from the bundle's filter, and onCreate may
     * later override the location part of it.
     */
    fun initBundle(bundle: FilterBundle) {
        this.bundle = bundle
        filterRequest = bundle.filter.toFilterRequest()
    }

    /**
     * Returns true only when no city is set but both coordinates are present.
     */
    fun isReadyToApply(): Boolean {
        return filterRequest.cityId == null &&
            filterRequest.lat != null &&
            filterRequest.lng != null
    }

    /**
     * Sends the current request, the feed and the param's position in the current list as computed
     * by getIndex. The action defaults to "select".
     */
    fun trackParam(param: FilterParam, action: String = "select") {
        filterAnalytics.trackParamAction(
            filterRequest,
            param,
            bundle.feed,
            action,
            params.value.getIndex(param)
        )
    }

    fun onSliderItemChanged(item: FilterNumberParam, selectedValue: FilterDropdownItem) {
        loadParams(item.copy(selectedValue = selectedValue))
    }

    fun onSearchTextChanged(item: FilterSearchParams, query: String) {
        loadParams(item.copy(query = query))
    }

    /**
     * The slider position is stored first, then snapped to a radius step. With steps whose
     * progress values are 0, 1, 2 and radii 0, 5, 10, a value of 1.4 picks progress 2 and
     * therefore radius 10. A value above the last progress matches no step and sends radius 0.
     */
    fun onRadiusChanged(item: FilterLocationParam, radiusInKm: Float) {
        setSliderProgress(radiusInKm)
        // first step whose progress is not below the chosen value
        val step = radiusSteps.value.firstOrNull { (it.progress - radiusInKm) >= 0 }
        loadParams(item.copy(radius = step?.radius ?: 0))
    }

    /**
     * A null query is stored as an empty string, which makes the "to" text and an empty field
     * indistinguishable.
     */
    fun onInputToChanged(item: FilterInputParam, query: String? = null) {
        loadParams(item.copy(textTo = query ?: ""))
    }

    fun onSetChanged(item: FilterSetParam, params: Set<FilterDropdownItem>) {
        loadParams(item.copy(selected = params))
    }

    /**
     * Writes only the min bound. Text that is not an integer, such as "12a", parses to null and
     * clears the bound.
     */
    fun onNumberChanged(item: FilterNumberParam, value: String? = null) {
        loadParams(item.copy(min = value?.toIntOrNull()))
    }

    /**
     * Writes the max bound; unparsable or null input clears it the same way as onNumberChanged.
     */
    fun onMinMaxChanged(item: FilterNumberParam, minMaxValue: String? = null) {
        loadParams(item.copy(max = minMaxValue?.toIntOrNull()))
    }

    /**
     * Only updates the title and starts no reload. For the list [Cars, Sedans] the title is the
     * search_in string formatted with "Sedans"; an empty list gives the all_search string.
     */
    fun onCategoryCleared(category: List<Category>) {
        val title = category.lastOrNull()
            ?.let { resStorage.getFormattedString(Strings.search_in, it.name) }
            ?: resStorage.getString(Strings.all_search)
        titleFlow.value = title
    }

    fun onTextParamChanged(item: FilterTextParam, query: String) {
        loadParams(item.copy(query = query))
    }

    fun onCategoryListChanged(item: FilterCategoryListParam, param: FilterDropdownItem) {
        // A deselected item clears the category choice instead of storing an unselected item.
        loadParams(item.copy(selectedCategory = if (param.isSelected) param else null))
    }

    fun onRadioChanged(item: FilterRadioParam, selectedValue: FilterDropdownItem) {
        loadParams(item.copy(selectedValue = selectedValue))
    }

    fun onInputFromChanged(item: FilterInputParam, query: String? = null) {
        loadParams(item.copy(textFrom = query ?: ""))
    }

    /**
     * Posts the filter change and saves the search before navigating, so the outcome does not
     * depend on which branch runs. Analytics is sent synchronously, before the coroutine starts.
     */
    fun apply() {
        val params = filterRequest.toFilterParams()
        filterAnalytics.trackApply(params, bundle.feed)
        viewScope.launch {
            notifyFilterChanged()
            searchSuggestionsOperations.saveSearch(filterRequest.toFilterParams())
            // The last category id is the deepest chosen one; no categories fall back to the
            // all-categories id.
            val categoryId =
                filterRequest.categoryIds?.lastOrNull()?.toCategoryIdModel() ?: CategoryModel.allCategoriesId()
            // When the screen was not opened from home and the category is unchanged, it just
            // exits back. The existing screen gets the new filter only through the filterChanged
            // event posted above.
            if (!bundle.openedFromHome && bundle.filter.categoryId == categoryId) {
                tabMenuRouter.exit()
                return@launch
            } else {
                // The new search screen gets searchScreenKey one higher than the bundle's key.
                // notifyFilterChanged keeps the original key.
                val searchBundle = SearchBundle(
                    filter = filterRequest.toFilterParams(),
                    searchScreenKey = bundle.searchScreenKey + 1
                )
                val searchScreen =
                    getSearchScreenByCategoryUseCase(categoryId.toCategoryId(), searchBundle, false)
                // From home, the filter screen itself is replaced. Otherwise both filter and
                // search controllers are dropped from the stack before the new search screen is
                // pushed.
                if (bundle.openedFromHome) {
                    tabMenuRouter.replaceScreen(searchScreen)
                } else {
                    tabMenuRouter.removeAndNavigateTo(
                        setOf(
                            FilterController::class,
                            SearchController::class
                        ), searchScreen
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the category picker stack so the user lands at the level of the current selection.
     * The chosen categories are passed as ignoreCategories on every screen.
     */
    fun clickCategoryListener(item: CategoryClickParam) {
        viewScope.launch {
            categoriesAnalytics.trackCategoryClick(
                "filters",
                "category_tab",
                "all",
                filterRequest.toFilterParams(),
                bundle.feed
            )
            val breadcrumbsCategories = item.categories.map { it.id.toCategoryIdModel() }
            val topCategoriesBundle = TopCategoriesBundle(
                addNewAd = true,
                opened = "filters",
                filter = filterRequest.toFilterParams(),
                openedFromAnyScreen = true,
                ignoreCategories = breadcrumbsCategories,
                feed = bundle.feed,
            )
            val initialScreen = TopCategoriesScreen(topCategoriesBundle)

            val categories = item.categories

            // With no chosen categories, only the top-level picker opens.
            if (categories.isEmpty()) {
                tabMenuRouter.navigateTo(initialScreen)
            } else {
                val screens = mutableListOf<Any>(initialScreen)
                var previousIds: List<CategoryIdModel> = emptyList()
                // the last category is the one being chosen, so it gets no child screen
                for (index in 0 until categories.size - 1) {
                    // For categories [A, B, C] the chain is Top, Child(A) with breadcrumbs [A],
                    // then Child(B) with breadcrumbs [A, B]. C is left for the user to pick again.
                    val category = categories[index]
                    // A fresh list is built on every pass, so each child bundle holds its own
                    // breadcrumb snapshot instead of sharing one growing list.
                    val breadcrumbs = previousIds.toMutableList()
                    breadcrumbs.add(category.id.toCategoryIdModel())
                    previousIds = breadcrumbs.toList()
                    val categoryId = category.id.toCategoryIdModel()
                    val childCategoriesBundle = ChildCategoriesBundle(
                        addNewAd = true,
                        categoryId = categoryId,
                        ignoreCategories = breadcrumbsCategories,
                        categoriesBreadcrumbs = previousIds,
                        filter = filterRequest.toFilterParams(),
                        opened = "filters",
                        openedFromAnyScreen = true,
                        feed = bundle.feed
                    )
                    val screen = ChildCategoriesScreen(childCategoriesBundle)
                    screens += screen
                }
                // The whole stack is pushed in one call, with the top-level screen first.
                tabMenuRouter.navigateToChain(screens)
            }
        }
    }

    /**
     * Clearing the category param still goes through the normal reload, with analytics tracked
     * both here and in loadParams.
     */
    fun clickClearCategoryParam(item: CategoryClickParam) {
        filterAnalytics.trackClearCategory(filterRequest, bundle.feed)
        loadParams(item.copy(categories = emptyList()))
    }

    /**
     * The clear actions pass false so loadParams skips its select analytics.
     */
    fun clickClearFromToParam(item: FilterDropdownFromToParam) {
        loadParams(
            item.copy(
                selectedFrom = null,
                selectedTo = null
            ),
            false
        )
    }

    fun clickClearMultiChoiceParam(item: FilterDropdownMultiChoiceParam) {
        loadParams(item.copy(selectedValues = emptySet()), false)
    }

    fun clickClearSingleChoiceParam(item: FilterDropdownSingleChoiceParam) {
        loadParams(item.copy(selectedValue = null), false)
    }

    /**
     * Runs as a load job, so it cancels any pending param load and can be cancelled by a later
     * one.
     */
    fun clickClearFilter() {
        filterAnalytics.trackClearFilter(filterRequest, bundle.feed)
        loadJob?.cancel()
        loadJob = viewScope.launch {
            // keep only the chosen categories
            filterRequest = FilterRequest(categoryIds = filterRequest.categoryIds)
            applyFilter()
        }
    }

    /**
     * Clears the stored location, then posts the same event a chosen location would.
     * observeLocationResult picks it up and reloads through loadParams, so clearing and choosing
     * share one path.
     */
    fun clickClearLocationListener(item: FilterLocationParam) {
        viewScope.launch {
            locationStorage.clearFilterLocation()
            val clearedParam = item.copy(
                cityId = null,
                lat = null,
                lng = null,
                radius = 0,
                locationName = null
            ).toLocationParamVM()
            eventBus.post(
                EventType.filterLocationChosen(),
                FilterLocationSelectedEvent(0, null, null, null, clearedParam)
            )
        }
    }

    fun onTextParamSearch(item: FilterTextParam, query: String) {
        filterAnalytics.trackTextSearch(filterRequest, bundle.feed)
        loadParams(item.copy(query = query))
    }

    /**
     * 296 is the request code that observeFromTo listens on, so the dropdown's result comes back
     * to onFromToParamResult.
     */
    fun clickFromToParam(param: FilterDropdownFromToParam) {
        trackParam(param)
        tabMenuRouter.navigateTo(
            FilterDropdownFromToScreen(
                FilterDropdownFromToParamBundle(
                    param.toFromToParamVM(),
                    296,
                    viewModelState.value.resultCount,
                    filterRequest.toFilterParams()
                )
            )
        )
    }

    /**
     * A null selection becomes an empty set. The paramVM rides along in the bundle, and
     * onMultiChoiceParamResult reads it back through extraData. 308 matches observeMultiChoice.
     */
    fun onMultiChoiceParamClicked(param: FilterDropdownMultiChoiceParam) {
        trackParam(param)
        val paramVM = param.toMultiChoiceParamVM()
        val selectedValues = param.selectedValues?.map { it.toParamValueVM() }?.toSet() ?: emptySet()
        val values = param.values.map { it.toParamValueVM() }
        val bundle = FilterDropdownMultiChoiceParamBundle(
            param.title,
            values,
            paramVM,
            selectedValues,
            param.hasSearch,
            308,
            viewModelState.value.resultCount,
            filterRequest.toFilterParams()
        )
        tabMenuRouter.navigateTo(FilterDropdownMultiChoiceScreen(bundle))
    }

    /**
     * 310 matches observeSingleChoice, and the result is mapped back from the paramVM passed here.
     */
    fun onSingleChoiceParamClicked(param: FilterDropdownSingleChoiceParam) {
        trackParam(param)
        val selectedValue = param.selectedValue?.toParamValueVM()
        val paramVM = param.toSingleChoiceParamVM()
        val values = param.values.map { it.toParamValueVM() }
        val bundle = FilterDropdownSingleChoiceParamBundle(
            param.title,
            paramVM,
            values,
            selectedValue,
            requestCode = 310,
            hasSearch = param.hasSearch,
            resultCount = viewModelState.value.resultCount,
            filter = filterRequest.toFilterParams()
        )
        tabMenuRouter.navigateTo(FilterDropdownSingleChoiceScreen(bundle))
    }

    /**
     * The location screen has no request code; its result arrives as a filterLocationChosen event
     * on the event bus.
     */
    fun onLocationParamClicked(item: FilterLocationParam) {
        trackParam(item)
        val bundle = FilterChooseLocationBundle(
            item.toLocationParamVM(),
            filterRequest.toFilterParams(),
            resultCount
        )
        tabMenuRouter.navigateTo(FilterChooseLocationScreen(bundle))
    }

    /**
     * The category listener is tied to viewScope and is started again on every attach.
     * collectReplayQueue is used to collect from the event flow.
     */
    override fun onAttachView() {
        super.onAttachView()
        commonAnalytics.trackScreenView()
        viewScope.launch {
            eventBus.flowOf(EventType.categoryChosen())
                .collectReplayQueue { event -> onCategoryChosen(event as CategoryChosenEvent) }
        }
    }

    /**
     * Always consumes the back press: it tracks the close and exits.
     */
    override fun onBackPressed(): Boolean {
        filterAnalytics.trackClose(filterRequest, bundle.feed)
        tabMenuRouter.exit()
        return true
    }

    /**
     * The result listeners are registered before loading so that results arriving at any time are
     * handled. A stored filter location overrides the location fields from the bundle.
     */
    override fun onCreate() {
        super.onCreate()
        observeMultiChoice()
        observeSingleChoice()
        observeFromTo()
        observeLocationResult()
        presenterScope.launch {
            val location = locationStorage.getFilterLocation()
            if (location != null) {
                filterRequest = bundle.filter.copy(
                    locationName = location.locationName,
                    lat = location.lat,
                    lng = location.lng,
                    radius = location.radius,
                    cityId = location.cityId
                ).toFilterRequest()
            }
            // Radius steps must be set before applyFilter, because applyFilter copies
            // radiusSteps.value into the location param.
            isLoadingFlow.value = true
            setRadiusSteps(loadRadiusSteps())
            setRadius(filterRequest.radius)
            applyFilter()
            isLoadingFlow.value = false
        }
    }

    fun selectAnalytics() {
        filterAnalytics.trackResultsAction(filterRequest, "select", bundle.feed)
    }

    fun applyAnalytics() {
        filterAnalytics.trackResultsAction(filterRequest, "apply", bundle.feed)
    }

    /**
     * Reloads with the current request, cancelling any pending load first.
     */
    fun retry() {
        loadJob?.cancel()
        loadJob = viewScope.launch {
            applyFilter()
        }
    }

    /**
     * extraData is cast to the multi-choice VM that onMultiChoiceParamClicked put in the bundle. A
     * null selection becomes an empty set.
     */
    private fun onMultiChoiceParamResult(result: FilterDropdownMultiChoiceParamResult) {
        val param = (result.extraData as FilterDropdownMultiChoiceParamVM).toMultiChoiceParam()
        loadParams(
            param.copy(selectedValues = (result.selectedValues ?: emptySet()).map { it.toParamValue() }.toSet())
        )
    }

    /**
     * A null selectedValue clears the single choice.
     */
    private fun onSingleChoiceParamResult(result: FilterDropdownSingleChoiceParamResult) {
        val param = (result.extraData as FilterDropdownSingleChoiceParamVM).toSingleChoiceParam()
        loadParams(
            param.copy(selectedValue = result.selectedValue?.toParamValue())
        )
    }

    private fun onFromToParamResult(result: FilterDropdownFromToParamResult) {
        loadParams(result.param.toFromToParam())
    }

    private fun observeSingleChoice() {
        // 310: single choice dropdown request code
        resultHandler.addListener<FilterDropdownSingleChoiceParamResult>(310)
        { result -> onSingleChoiceParamResult(result) }
    }

    private fun observeFromTo() {
        // 296: from-to dropdown request code
        resultHandler.addListener<FilterDropdownFromToParamResult>(296)
        { result -> onFromToParamResult(result) }
    }

    private fun observeMultiChoice() {
        // 308: multi choice dropdown request code
        resultHandler.addListener<FilterDropdownMultiChoiceParamResult>(308)
        { result -> onMultiChoiceParamResult(result) }
    }

    /**
     * Handles both location picks and the cleared-location event from clickClearLocationListener.
     * The listener lives in presenterScope, so it outlives view detach.
     */
    private fun observeLocationResult() {
        presenterScope.launch {
            eventBus.flowOf(EventType.filterLocationChosen())
                .collectReplayQueue { event ->
                    loadParams((event as FilterLocationSelectedEvent).param.toLocationParam())
                }
        }
    }

    /**
     * Swaps the category ids into the request directly and reloads without going through
     * loadParams or cancelling loadJob.
     */
    private fun onCategoryChosen(event: CategoryChosenEvent) {
        viewScope.launch {
            filterRequest = filterRequest.copy(categoryIds = event.categoryIds)
            applyFilter()
        }
    }

    /**
     * Resets the error flags and raises viewModelState.isLoading, then fetches params and stats
     * for filterRequest. The location param, identified by key "location", gets the current radius
     * steps. A count of 0 sets hasResults to false and still produces a button title. Only
     * NetworkException and BaseApiException set an error flag and clear isLoadingFlow; other
     * errors are only reported. The finally block always lowers viewModelState.isLoading.
     */
    private suspend fun applyFilter() {
        exceptionsHandler(
            tryBlock = {
                loadStateFlow.value = loadStateFlow.value.copy(
                    isNetworkError = false,
                    isApiError = false
                )
                viewModelStateFlow.value = viewModelStateFlow.value.copy(
                    isLoading = true
                )

                val result = filterGetFilterScreenParamsUseCase(filterRequest)
                paramsFlow.value = result.params.map { param ->
                    if (param.key == "location") {
                        (param as FilterLocationParam).copy(radiusSteps = radiusSteps.value)
                    } else {
                        // Non-location params pass through unchanged.
                        param
                    }
                }
                resultCount = result.stats.count
                viewModelStateFlow.value = viewModelStateFlow.value.copy(
                    title = applyButtonTitle(resStorage, result.stats.count),
                    hasResults = result.stats.count > 0,
                    resultCount = result.stats.count
                )
            },
            catchBlock = { e ->
                reportError(e, RxCrimeScene.create())
                if (e is NetworkException) {
                    isLoadingFlow.value = false
                    loadStateFlow.value = loadStateFlow.value.copy(
                        isNetworkError = true,
                        isApiError = false
                    )
                } else if (e is BaseApiException) {
                    isLoadingFlow.value = false
                    loadStateFlow.value = loadStateFlow.value.copy(
                        isNetworkError = false,
                        isApiError = true
                    )
                }
            },
            finallyBlock = {
                viewModelStateFlow.value = viewModelStateFlow.value.copy(
                    isLoading = false
                )
            }
        )
    }

    /**
     * Asks the legacy params use case for the bundle's original filter with radius forced to 0 and
     * takes the radius steps from its "location" param. A missing or differently typed location
     * param yields an empty list.
     */
    private suspend fun loadRadiusSteps(): List<FilterSliderState> {
        val locationRequest = bundle.filter.toFilterRequest().copy(
            radius = 0
        )
        val locationParams = filterGetFilterParamsLegacyUseCase(locationRequest)
        val locationParam = locationParams.firstOrNull { it.key == "location" } as? FilterLocationParam
        return locationParam?.radiusSteps ?: emptyList()
    }

    /**
     * Runs the edit cycle in order: show the edited param at once, cancel the previous load, map
     * params into filterRequest, track the edit, then reload. Running them in this order means a
     * fast sequence of edits ends in a single request. isLoadingFlow is cleared whether the cycle
     * succeeds, fails or is cancelled.
     */
    private fun loadParams(param: FilterParam, sendAnalytic: Boolean = true) {
        paramsFlow.value = replaceParam(param)
        loadJob?.cancel()
        loadJob = presenterScope.launch {
            runWithExceptionsHandling(
                tryBlock = {
                    filterRequest = filterMapFilterParamsInFilterUseCase(filterRequest, paramsFlow.value)
                    if (sendAnalytic) {
                        trackParam(param)
                    }
                    applyFilter()
                },
                finallyBlock = {
                    isLoadingFlow.value = false
                }
            )
        }
    }

    /**
     * Expects a param with the same id in the current list and puts the new one at that position.
     * The list order is unchanged.
     */
    private fun replaceParam(param: FilterParam): List<FilterParam> {
        val oldParam = paramsFlow.value.firstOrNull { it.id == param.id }
        val index = paramsFlow.value.indexOf(oldParam)
        val newParams = paramsFlow.value.toMutableList()
        newParams[index] = param
        return newParams
    }

    /**
     * Carries the mapBox from the bundle's original filter onto the current request and keeps the
     * bundle's searchScreenKey, so the existing search screen can match the event.
     */
    private fun notifyFilterChanged() {
        eventBus.post(
            EventType.filterChanged(),
            FilterSearchEvent(
                filterRequest.copy(mapBox = bundle.filter.mapBox).toFilterParams(),
                bundle.searchScreenKey
            )
        )
    }
}
