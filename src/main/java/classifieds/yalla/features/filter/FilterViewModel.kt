/*
 * Drives the filter screen: it keeps a working FilterModel, the list of Param rows shown, and
 * state flows for loading, load errors, the search title and the apply button. Each editor is
 * opened through tabMenuRouter, and its result comes back either through resultHandler request
 * codes or through eventBus events. The result is written into the param list by
 * updateSelectedParam and pushed into a change stream. observeFilterChanges merges those streams,
 * reloads params from FilterOperations when the change needs it, then fetches the ad count for the
 * resulting params to label the apply button. setBundle must be called before any back, apply or
 * count step, because those read bundle; onCreate starts the pipeline with a ReloadAction.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.shared.conductor.ViewMarker
import categoryevents.CategoryChosenEvent
import categorymapping.CategoryIdMapper
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.category.domain.use_cases.GetSearchScreenByCategoryUseCase
import classifieds.yalla.features.category.presentation.child.ChildCategoriesBundle
import classifieds.yalla.features.category.presentation.child.ChildCategoriesController
import classifieds.yalla.features.category.presentation.top.TopCategoriesBundle
import classifieds.yalla.features.category.presentation.top.TopCategoriesController
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.data.FilterOperations
import classifieds.yalla.features.filter.models.FilterCategoryParamVM
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.Param
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamController
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamResult
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.features.filter.param.location.FilterChooseLocationBundle
import classifieds.yalla.features.filter.param.location.FilterChooseLocationController
import classifieds.yalla.features.location.FilterLocation
import classifieds.yalla.features.location.LocationStorage
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.search.SearchBundle
import classifieds.yalla.features.search.SearchController
import classifieds.yalla.features.search.suggestions.SearchSuggestionsOperations
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.CategoriesAnalytics
import classifieds.yalla.features.tracking.analytics.FilterAnalytics
import classifieds.yalla.shared.DisposableUtils
import toast.Toaster
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventTypes
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.screens.Screen
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.ConnectivityChecker
import classifieds.yalla.shared.utils.MainThreadChecker
import classifieds.yalla.shared.utils.NumberFormatUtils
import classifieds.yalla.shared.createEventFlow
import classifieds.yalla.translations.data.local.ResourceStorage
import dispatchers.CoroutineDispatchers
import filterstate.FilterLoadState
import filterstate.FilterViewModelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import multichoice.FilterDropdownMultiChoiceParamController
import results.ResultHandler
import singlechoice.FilterDropdownSingleChoiceParamController
import com.lalafo.R.string as StringRes

/**
 * Presenter that also handles back presses. Every change to the working filter flows through
 * filterModel, and the visible rows flow through paramsFlow.
 */
class FilterViewModel(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val categoriesAnalytics: CategoriesAnalytics,
    private val filterAnalytics: FilterAnalytics,
    private val tabMenuRouter: TabMenuRouter,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus,
    private val resStorage: ResourceStorage,
    private val filterOperations: FilterOperations,
    private val connectivity: ConnectivityChecker,
    private val locationStorage: LocationStorage,
    private val filterMapper: FilterMapper,
    private val commonAnalytics: CommonAnalytics,
    private val toaster: Toaster,
    private val searchSuggestionsOperations: SearchSuggestionsOperations,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getSearchScreenByCategoryUseCase: GetSearchScreenByCategoryUseCase,
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Set only by setBundle. onBackPressed, onApplyFilter, clickCategoryListener and the ad-count
     * flow read it, and a lateinit read before assignment throws.
     */
    private lateinit var bundle: FilterBundle

    /**
     * Rows shown on screen. loadFilter replaces the whole list, while updateSelectedParam swaps
     * one row by id.
     */
    private val paramsFlow = MutableStateFlow<List<Param>>(emptyList())
    val paramsState: StateFlow<List<Param>> = paramsFlow

    /**
     * Set to true when a param load starts and back to false when it succeeds or fails; exposed
     * read-only through isLoading().
     */
    private val loadingFlow = MutableStateFlow(false)
    private val loadingState: StateFlow<Boolean> = loadingFlow

    /**
     * A default FilterLoadState means no error, and FilterLoadState(true) is set after a failed
     * param load; exposed through getErrorState().
     */
    private val errorFlow = MutableStateFlow(FilterLoadState())
    private val errorState: StateFlow<FilterLoadState> = errorFlow

    /**
     * Filled by updateSearchTitle each time params are reloaded.
     */
    private val searchTitleFlow = MutableStateFlow("")
    val searchTitleState: StateFlow<String> = searchTitleFlow

    /**
     * Starts hidden with the no-result text. It becomes visible the first time an ad count
     * arrives, and isLoading wraps each count request.
     */
    private val applyButtonFlow = MutableStateFlow(
        FilterViewModelState(
            resStorage.getString(StringRes.filter_v2_apply_button_no_result),
            isVisible = false,
        )
    )
    private val applyButtonState: StateFlow<FilterViewModelState> = applyButtonFlow

    /**
     * Public streams the view emits into; locationEvents, suggestionEvents and
     * categoryChangeEvents update the row themselves inside observeFilterChanges.
     */
    val categoryChangeEvents: MutableSharedFlow<Param> = createEventFlow()
    val suggestionEvents: MutableSharedFlow<Param> = createEventFlow()
    val locationEvents: MutableSharedFlow<Param> = createEventFlow()
    /**
     * Private because every emitter here has already called updateSelectedParam before emitting.
     */
    private val paramChangeEvents: MutableSharedFlow<Param> = createEventFlow()
    /**
     * Any ReloadAction forces a param reload; emitted from onCreate, onClearFilter and onRetry,
     * and may also come from the view.
     */
    val reloadEvents: MutableSharedFlow<ReloadAction> = createEventFlow()

    /**
     * Working filter. It is written by setBundle, onClearFilter, containsParamChange and
     * clearSuggestion, and is replaced after each ad count by the model rebuilt from the rows.
     */
    private var filterModel = FilterModel()

    /**
     * Reports the attach to modals and analytics, then listens for category choices for as long as
     * viewScope lives.
     */
    override fun onAttachView() {
        super.onAttachView()
        this.modalCommunicationOperations.onScreenAttached("filters")
        this.commonAnalytics.onAttach()
        this.viewScope.launch {
            eventBus
                .observe(EventTypes.categoryChosen())
                .collect { e ->
                    onCategoryChosen(e as CategoryChosenEvent)
                }
        }
    }

    /**
     * Sends the cancel analytics with the current working filter, then leaves the screen.
     * Returning true marks the back press as consumed.
     */
    override fun onBackPressed(): Boolean {
        this.filterAnalytics.cancel(FilterMapper2.toAnalyticsFilter(this.filterModel), this.bundle.feed)
        this.tabMenuRouter.exit()
        return true
    }

    /**
     * Registers the three result handlers under the same request codes that the editor bundles are
     * given: 296 for from-to, 310 for single choice and 308 for multi choice.
     */
    override fun onCreate() {
        super.onCreate()
        DisposableUtils.addTo(
            presenterSubsScope2, modalCommunicationOperations.observeModals(tabMenuRouter),
        )

        resultHandler.register(296) { result ->
            onFromToResult(result as FilterDropdownFromToParamResult)
        }

        resultHandler.register(310) { result ->
            onSingleChoiceResult(result as FilterDropdownSingleChoiceParamResult)
        }

        resultHandler.register(308) { result ->
            onMultiChoiceResult(result as FilterDropdownMultiChoiceParamResult)
        }

        // Both observers are started before the first ReloadAction below, which triggers the first
        // load.
        observeFilterChanges()
        observeLocationResult()

        reloadEvents.tryEmit(ReloadAction())

    }

    /**
     * Unregisters exactly the codes registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(296)
        resultHandler.unregister(310)
        resultHandler.unregister(308)
    }

    /**
     * filterModel gets the bundle's filter right away. Later, if a stored location exists, the
     * location fields are overwritten with it; the copy is made from bundle.filter. If there is no
     * stored location, the bundle's own location is kept.
     */
    fun setBundle(bundle: FilterBundle) {
        this.bundle = bundle
        filterModel = bundle.filter

        presenterScope.launch {
            locationStorage.getLocation()?.let { loc ->
                filterModel =
                    bundle.filter.copy(locationName = loc.locationName, lat = loc.lat, lng = loc.lng, radius = loc.radius, cityId = loc.cityId)
            }
        }
    }

    /**
     * Opens category selection with a back stack that rebuilds the path to the current choice. For
     * a tree [A, B, C] the loop runs for i = 0..1 and pushes Top, Child(A, current [A]) and
     * Child(B, current [A, B]). A one-item tree gives an empty loop, so only Top is pushed through
     * navigateToAll.
     */
    fun clickCategoryListener(param: FilterCategoryParamVM) {
        this.viewScope.launch {
            this@FilterViewModel.categoriesAnalytics.onCategoryClick("filters", "category_tab", "all", this@FilterViewModel.filterModel, this@FilterViewModel.bundle.feed)
            val selectedCategoriesTree = param.selectedCategoriesTree
            val selectedCategories = selectedCategoriesTree.map { it.categoryId }
            val bundle1 = TopCategoriesBundle(
                true,
                "filters",
                this@FilterViewModel.filterModel,
                true,
                selectedCategories,
                param,
                this@FilterViewModel.bundle.feed
            )
            val topCategoriesScreen = TopCategoriesController(bundle1)
            val categories = param.selectedCategoriesTree
            // With nothing selected there is no path to rebuild, so a single navigateTo is enough.
            if (categories.isEmpty()) {
                this@FilterViewModel.tabMenuRouter.navigateTo(topCategoriesScreen)
                return@launch
            } else {
                val list = mutableListOf<Screen>()
                list.add(topCategoriesScreen)
                var currentSelectedCategories: List<CategoryIdModel> = emptyList()
                for (i in 0..categories.size - 2) {
                    val c = categories[i]
                    currentSelectedCategories = currentSelectedCategories + c.categoryId
                    list.add(
                        ChildCategoriesController(
                            ChildCategoriesBundle(
                                true,
                                c.categoryId,
                                selectedCategories,
                                currentSelectedCategories,
                                this@FilterViewModel.filterModel,
                                "filters",
                                true,
                                param,
                                this@FilterViewModel.bundle.feed
                            )
                        )
                    )
                }

                this@FilterViewModel.tabMenuRouter.navigateToAll(list)
            }
        }
    }

    /**
     * Location results arrive from the event bus untyped; anything that is not a
     * FilterLocationParamVM is ignored.
     */
    private fun handleLocationResult(e: Any?) {
        if (e is FilterLocationParamVM) {
            updateSelectedParam(e)
            paramChangeEvents.tryEmit(e)
        }
    }

    /**
     * Only events whose extra is a FilterCategoryParamVM are handled, which is the param that
     * clickCategoryListener put into the bundles. Any other category choice returns early.
     */
    private fun onCategoryChosen(ev: CategoryChosenEvent) {
        val attachedParam = when (val ap = ev.extra) {
            is FilterCategoryParamVM -> ap
            else -> return
        }

        this.viewScope.launch {
            // The attached param keeps its id, so updateSelectedParam can find its row; only the
            // tree is replaced by the chosen one.
            val param = attachedParam.copy(selectedCategoriesTree = ev.selectedCategoriesTree)
            this@FilterViewModel.updateSelectedParam(param)
            this@FilterViewModel.paramChangeEvents.tryEmit(param)
        }
    }

    /**
     * The from-to screen returns the whole edited param, so it replaces the row as is.
     */
    private fun onFromToResult(result: FilterDropdownFromToParamResult) {
        val param = result.param
        updateSelectedParam(param)
        paramChangeEvents.tryEmit(param)
    }

    /**
     * extraData is the param passed into the single-choice bundle; any other type is dropped. The
     * new value is copied into that param.
     */
    private fun onSingleChoiceResult(result: FilterDropdownSingleChoiceParamResult) {
        val attachedParam = when (val ap = result.extraData) {
            is FilterDropdownSingleChoiceParamVM -> ap
            else -> return
        }
        val param = attachedParam.copy(selectedValue = result.selectedValue)
        updateSelectedParam(param)
        paramChangeEvents.tryEmit(param)
    }

    private fun onMultiChoiceResult(result: FilterDropdownMultiChoiceParamResult) {
        // Unlike the single-choice handler, this cast throws if extraData is not the param passed
        // in onMultiChoiceParamClicked.
        val attachedParam = result.extraData as FilterDropdownMultiChoiceParamVM
        val param = attachedParam.copy(selectedValues = result.selectedValues, valueForUi = result.valueForUi)
        updateSelectedParam(param)
        paramChangeEvents.tryEmit(param)
    }

    /**
     * Code 296 routes the editor's result back to onFromToResult.
     */
    fun onFromToParamClicked(param: FilterDropdownFromToParamVM) {
        this.tabMenuRouter.navigateTo(FilterDropdownFromToParamController(FilterDropdownFromToParamBundle(
            param, 296,
        )))
    }

    /**
     * Opens the single-choice list with the current selection and a clear button, under code 310
     * so onSingleChoiceResult gets the answer.
     */
    fun onSingleChoiceParamClicked(param: FilterDropdownSingleChoiceParamVM) {
        val router = this.tabMenuRouter
        val selectedValue = param.selectedValue
        val values = param.values
        val name = param.name
        val string = this.resStorage.getString(StringRes.all_clear)
        val hasImage = param.hasImage
        val bundle = FilterDropdownSingleChoiceParamBundle(
            name, param, values, selectedValue,
            clearButtonText = string, requestCode = 310, hasImage = hasImage,
        )
        router.navigateTo(FilterDropdownSingleChoiceParamController(bundle))
    }

    /**
     * Passes code 308 so the result reaches onMultiChoiceResult.
     */
    fun onMultiChoiceParamClicked(param: FilterDropdownMultiChoiceParamVM) {
        val router = this.tabMenuRouter
        val selectedValues = param.selectedValues
        val values = param.values
        val name = param.name
        val hasImage = param.hasImage
        val bundle = FilterDropdownMultiChoiceParamBundle(name, values, param, selectedValues, hasImage, 308)
        router.navigateTo(FilterDropdownMultiChoiceParamController(bundle))
    }

    /**
     * The chosen location returns through the locationChosen event read in observeLocationResult,
     * not through resultHandler.
     */
    fun onLocationParamClicked(param: FilterLocationParamVM) {
        this.commonAnalytics.onLocationClick("filters")
        this.tabMenuRouter.navigateTo(FilterChooseLocationController(
            FilterChooseLocationBundle(param)
        ))
    }

    /**
     * Does nothing when the filter is already empty. Otherwise it resets the filter, drops the
     * stored location and reloads the params for the empty filter.
     */
    fun onClearFilter() {
        viewScope.launch {
            if (filterModel.isEmpty()) {
                return@launch
            }

            filterModel = FilterModel()
            locationStorage.clear()
            reloadEvents.tryEmit(ReloadAction())
        }
    }

    /**
     * The order matters. Analytics and the filterApplied event use the working filter, the search
     * is saved, and the location store is synced with it; only then does navigation happen.
     */
    fun onApplyFilter() {
        filterAnalytics.onApply(filterModel, bundle.feed)

        viewScope.launch {
            postFilterResult()
            searchSuggestionsOperations.saveSearch(filterModel)

            // Keeps the stored location in step with the applied filter, so setBundle picks the
            // same location up next time.
            if (filterModel.hasLocation()) {
                locationStorage.save(FilterLocation(
                    filterModel.lat,
                    filterModel.lng,
                    filterModel.locationName,
                    filterModel.radius,
                    filterModel.cityId,
                ))
            } else {
                locationStorage.clear()
            }

            // No selected category falls back to the all-categories id, which also matches a
            // bundle filter that started with no category.
            val categoryId = selectedCategory ?: CategoryModel.allCategoriesId()

            // When not opened from home and the category is the same one the screen was opened
            // with, the screen just exits; the filterApplied event has already been posted.
            if (!bundle.openedFromHome && bundle.filter.categoryId == categoryId) {
                tabMenuRouter.exit()
                return@launch
            }

            val filter = filterModel
            // The new search screen gets the next key after the one this filter was opened for.
            val screenKey = bundle.searchScreenKey + 1
            val searchBundle = SearchBundle(filter, screenKey)
            val screen = getSearchScreenByCategoryUseCase.execute(CategoryIdMapper.toDomainId(categoryId), searchBundle, false)

            if (!bundle.openedFromHome) {
                // Both filter and search screens are removed from the stack before the new search
                // is shown, so the stack does not pile up search screens.
                tabMenuRouter.navigateRemoving(setOf(FilterController::class, SearchController::class), screen)
            } else {
                tabMenuRouter.replaceTo(screen)
            }
        }
    }

    /**
     * Merges every change source into one pipeline. Location, suggestion and category events
     * update their row here, and the last two are debounced by 300 ms so a quick series collapses
     * to the last change. flatMapLatest cancels an unfinished load when a newer change arrives.
     */
    private fun observeFilterChanges() {
        presenterScope.launch {
            merge(
                paramChangeEvents, reloadEvents,
                locationEvents.onEach { e -> updateSelectedParam(e) },
                suggestionEvents.onEach { e -> updateSelectedParam(e) }.debounce(300L),
                categoryChangeEvents.onEach { e -> updateSelectedParam(e) }.debounce(300L)
            )
                .flatMapLatest { change ->
                    clearSuggestion(change)
                    // containsParamChange runs first and may change filterModel. When it returns
                    // false, loadFilter just re-emits the current rows.
                    loadFilter(containsParamChange(change))
                }
                .map { params ->
                    getAdsCountByFilter(params)
                }
                .collect { adsCount ->
                    adsCount.collect { count ->
                        applyButtonFlow.value = applyButtonFlow.value.copy(
                            title = buildAdsCountText(count),
                            isVisible = true,
                        )
                    }
                }
        }
    }

    /**
     * Collected in presenterScope, whereas category choices are collected in viewScope from
     * onAttachView.
     */
    private fun observeLocationResult() {
        this.presenterScope.launch {
            this@FilterViewModel.eventBus
                .observe(EventTypes.locationChosen())
                .collect { e ->
                    this@FilterViewModel.handleLocationResult(e)
                }
        }
    }

    /**
     * Without a connection nothing happens and the error state stays as it was.
     */
    fun onRetry() {
        if (connectivity.isConnected()) {
            reloadEvents.tryEmit(ReloadAction())
        }
    }

    // Returns whether the change requires the filter to be reloaded.
    private fun containsParamChange(param: Param): Boolean {
        // The check asserts this is the main thread before filterModel is written.
        MainThreadChecker.assertMainThread()

        if (param is ReloadAction) {
            return true
        }

        // A category change always reloads, because the available params depend on the category. A
        // null tree gives a null categoriesTree.
        if (param is FilterCategoryParamVM) {
            filterModel = filterModel.copy(categoriesTree = param.selectedCategoriesTree?.map { r: CategoryModel -> r.categoryId })
            return true
        }

        // A location only reloads when lat or lng differs. A radius-only change at the same point
        // returns false, and the new radius reaches filterModel later, when the ad count rebuilds
        // the model from the rows. Dropdown changes also return false.
        return if (param is FilterLocationParamVM && (filterModel.lat != param.lat || filterModel.lng != param.lng)) {
            filterModel = filterModel.copy(
                locationName = param.locationName,
                lat = param.lat,
                lng = param.lng,
                radius = param.selectedRadius,
                cityId = param.selectedCity?.id,
            )
            true
        } else {
            false
        }
    }

    /**
     * Any real edit discards the search suggestion; a ReloadAction keeps it.
     */
    private fun clearSuggestion(param: FilterParamModel) {
        if (param !is ReloadAction) {
            filterModel = filterModel.copy(suggestion = null)
        }
    }

    /**
     * Posts the working filter with the map box of the filter the screen was opened with, keyed to
     * the search screen it came from.
     */
    private fun postFilterResult() {
        eventBus.post(
            EventTypes.filterApplied(),
            FilterAppliedEvent(this.filterModel.copy(mapBox = bundle.filter.mapBox), bundle.searchScreenKey),
        )
    }

    /**
     * The deepest category names the title through search_in; an empty branch falls back to
     * all_search.
     */
    private fun updateSearchTitle(categoriesTree: List<Category>) {
        val currentCategory = categoriesTree.lastOrNull()
        searchTitleFlow.value = currentCategory?.let {
            resStorage.getFormattedString(StringRes.search_in, it.name)
        }  ?: resStorage.getString(StringRes.all_search)
    }

    /**
     * Replaces the row whose id() matches. It does nothing before the first load, when the list is
     * empty, or when no row has that id. A new list is assigned so the state flow sees the change.
     */
    private fun updateSelectedParam(param: Param) {
        val list = paramsState.value.toMutableList()
        if (list.isEmpty()) {
            return
        }

        val index = list.indexOfFirst { it.id() == param.id() }
        if (index == -1) {
            return
        }

        list[index] = param

        paramsFlow.value = list
    }

    /**
     * Rows are turned back into a model, keeping the payment flag of the current working filter.
     */
    private fun buildFilterModelFromList(list: List<Param>): FilterModel =
        filterOperations.toFilterModel(list, this.filterModel.isPayment())

    /**
     * Positive counts are formatted with NumberFormatUtils.getDecimalNumber and placed into the
     * {ads_count} placeholder. Zero or a negative count shows the no-result text.
     */
    private fun buildAdsCountText(count: Long): String {
        return if (count > 0) {
            resStorage.getString(StringRes.filter_v2_apply_button_ads_count).replace("{ads_count}", NumberFormatUtils.getDecimalNumber(count))
        } else {
            resStorage.getString(StringRes.filter_v2_apply_button_no_result)
        }
    }

    // Emits the params of the current filter, or the loaded ones when a reload is needed.
    private fun loadFilter(reload: Boolean): Flow<List<Param>> =
        flowOf(reload)
            .filter { it }
            .flatMapConcat {
                // The category branch is needed only to build the title. A failed lookup becomes
                // an empty list, so the title falls back to all_search.
                if (filterModel.categoryId != CategoryModel.allCategoriesId()) {
                    flow<List<Category>> {
                        emit(getFlattenBranchOfCategoriesUseCase.execute(filterModel.categoryId))
                    }
                        .catch { emit(emptyList()) }
                } else {
                    flowOf(emptyList<Category>())
                }
            }
            .flatMapConcat { categories ->
                flow<List<Param>> {
                    // Runs on the io dispatcher because of flowOn below.
                    updateSearchTitle(categories)
                    emit(filterMapper.map(filterOperations.getFilterParams(filterModel)))
                }
                    .flowOn(coroutineDispatchers.io)
                    .onStart {
                        // onStart and onEach sit after flowOn, so the loading and error flags are
                        // set in the collector's context.
                        loadingFlow.value = true
                    }
                    .onEach { params ->
                        paramsFlow.value = params
                        // A successful load clears any earlier error.
                        errorFlow.value = FilterLoadState()
                        loadingFlow.value = false
                    }
                    .catch { e ->
                        RxErrorReporter.report(e, RxCrimeScene.create())
                        // This catch completes without emitting, so the load yields nothing and
                        // onEmpty below re-emits the old rows; their ad count is still requested.
                        errorFlow.value = FilterLoadState(true)
                        loadingFlow.value = false
                    }
                    .catch {
                        loadingFlow.value = false
                    }
            }
            .onEmpty {
                // Covers both a false reload and a failed load. Example: a dropdown change filters
                // out the value and emits nothing, so the current rows, already updated by
                // updateSelectedParam, go on to the ad count.
                emit(paramsState.value)
            }

    /**
     * An empty row list emits no count, so the button keeps its old title, although isLoading
     * still toggles on and off.
     */
    private fun getAdsCountByFilter(list: List<Param>): Flow<Long> =
        flowOf(list)
            .filter { it.isNotEmpty() }
            .map {
                buildFilterModelFromList(it)
            }
            .map { model ->
                filterOperations.getAdsCount(model) to model
            }
            .onEach {
                // Zero results are reported to analytics with the model that produced them.
                if (it.first == 0L) {
                    filterAnalytics.onNoResults(it.second, bundle.feed)
                }
            }
            .flowOn(coroutineDispatchers.io)
            .onEach {
                // Runs after flowOn, outside the io dispatcher. This is where dropdown and radius
                // edits become part of filterModel, which onApplyFilter then uses.
                filterModel = it.second
            }
            .map { (count: Long, _) ->
                count
            }
            .onStart {
                // onStart and onCompletion wrap every count request, including failed and empty
                // ones, so the loading flag is always cleared.
                applyButtonFlow.value = applyButtonFlow.value.copy(isLoading = true)
            }
            .onCompletion {
                applyButtonFlow.value = applyButtonFlow.value.copy(isLoading = false)
            }
            .catch {
                // Errors are reported and end this count without a value, so the button keeps its
                // previous title. For API errors the server message is shown in a toast.
                e ->
                RxErrorReporter.report(e, RxCrimeScene.create())
                if (e is BaseApiException) {
                    this@FilterViewModel.toaster.show(e.errorMessage)
                }
            }
            .catch {
            }


    /**
     * The deepest chosen category, or null when the tree is null or empty.
     */
    private val selectedCategory: CategoryIdModel?
        get() = filterModel.categoriesTree?.lastOrNull()

    /**
     * Read-only views of the private state flows.
     */
    fun getErrorState(): StateFlow<FilterLoadState> = errorState

    fun isLoading(): StateFlow<Boolean> = loadingState

    fun getApplyButtonStateValue(): StateFlow<FilterViewModelState> = applyButtonState
}
