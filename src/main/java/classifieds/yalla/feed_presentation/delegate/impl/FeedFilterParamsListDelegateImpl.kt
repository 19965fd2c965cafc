/*
 * Keeps the list of filter parameters shown above a feed and turns user edits on them into a new
 * filter and a feed reload. initFilterParams stores the filter and reload callback and loads the
 * parameters into a state flow, while onCreateFilterParamsDelegate stores the coroutine scope,
 * listens for location events and registers handlers for dropdown, price and input results. A
 * click opens the matching editor screen with a request code, and its result comes back to the
 * handler for that code. Each handler writes the edited parameter into the state list through
 * applyParam and then reloads, in most cases through updateGeneralParams. updateFilter is
 * separate: it rebuilds a filter from loaded params and caches location cities that loadParams
 * later reuses.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import extensions.orFalse
import app.category.predicates.hasCategoryParam
import app.category.predicates.isCategoryVisible
import app.category.predicates.isLeafCategory
import app.feedsearchmappers.toCategoriesTree
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import categories.model.toIdModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feed.domain.mapper.toDropdownFilter
import classifieds.yalla.feed.domain.mapper.toDropdownFilterModel
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsLegacyUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsUseCaseContract
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationEvent
import classifieds.yalla.presentation_base.model.Param
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import feed.items.FeedFilterParamsDelegate
import feed.search.model.FeedParamsState
import app.factories.FilterActionTracker
import app.filter.mapping.toCategoryParamModel
import app.filter.mapping.toDropdownFromToParam
import app.filter.mapping.toDropdownFromToParamModel
import app.filter.mapping.toDropdownMultiChoiceParam
import app.filter.mapping.toDropdownMultiChoiceParamModel
import app.filter.mapping.toDropdownSingleChoiceParam
import app.filter.mapping.toDropdownSingleChoiceParamModel
import app.filter.mapping.toFilterModel
import app.filter.mapping.toFromToInputParam
import app.filter.mapping.toFromToInputParamModel
import app.filter.mapping.toLocationParam
import app.filter.mapping.toLocationParamModel
import app.filter.mapping.toParamValueModel
import app.filter.mapping.toPriceParam
import app.filter.mapping.toPriceParamModel
import app.filter.mapping.toSearchParams
import app.filter.mapping.toSortByParam
import app.filter.mapping.toSortByParamModel
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterParamValue
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import app.navigation.MultiModuleRouter
import extensions.orZero
import request.requestCode as requestCodeOf
import com.lalafo.R
import results.ResultHandler
import app.filter.validation.isFilled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedFilterParamsListDelegateImpl(
    private val filterParamsAnalytics: FilterActionTracker,
    private val getFilterParamsUseCase: FilterGetFilterParamsUseCaseContract,
    private val getCategoryIdsUseCase: GetCategoriesFromIdsUseCase,
    private val filterGetFilterParamsLegacyUseCase: FilterGetFilterParamsLegacyUseCase,
    private val filterMapFilterParamsInFilterUseCase: FilterGetFilterParamsForListUseCase,
    private val multiModuleRouter: MultiModuleRouter,
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus
) : FeedFilterParamsDelegate {

    // Cities of the location param from the last updateFilter call
    private val paramsFlow = MutableStateFlow<List<FilterParamValue?>>(emptyList())
    /**
     * Single source of UI state: loadParams replaces params, isLoading, isVisible and
     * categoryCounter, and applyParam swaps single entries in params.
     */
    private val stateFlow = MutableStateFlow(FeedParamsState())
    /**
     * Read-only view of stateFlow handed out by getState, so callers cannot write the state.
     */
    private val state: StateFlow<FeedParamsState> = stateFlow

    /**
     * Current filter, first set by initFilterParams; every handler builds a new copy and reassigns
     * it, and reading it before initFilterParams throws.
     */
    private lateinit var filter: FilterModel
    /**
     * Set only by onCreateFilterParamsDelegate; the location event collector and onCategoryClick
     * run in it, so that call must come before either is used.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Callback that reloads the feed with a filter; set by initFilterParams and called after each
     * accepted edit.
     */
    private lateinit var triggerReload: (FilterModel) -> Unit
    /**
     * Compared with the screenKey of location events and passed as-is to the location screen,
     * unlike the dropdown codes, which are built with requestCodeOf.
     */
    private var requestCode = 0
    /**
     * Feed name passed to analytics and to category navigation.
     */
    private var source: String = ""

    /**
     * Handles results of the from-to list screen opened with code 596: replaces the state entry
     * and then merges the model into generalParams, which reloads.
     */
    private fun onDropdownFromToResult(impl: FeedFilterParamsListDelegateImpl, result: FilterDropdownFromToParamResult) {
        impl.applyParam(result.param.toDropdownFromToParam())
        impl.updateGeneralParams(result.param)
    }
    /**
     * Shared by the single-choice and sort-by screens, which both use code 510; the type of
     * extraData tells which one answered.
     */
    private fun onSingleChoiceResult(impl: FeedFilterParamsListDelegateImpl, result: FilterDropdownSingleChoiceParamResult) {
        // The returned model is a copy of extraData with the chosen value; any other extraData
        // type gives null, and then nothing is applied or reloaded.
        val param: Param? = when (val extraData = result.extraData) {
            is FilterDropdownSingleChoiceParamModel -> extraData.copy(selectedValue = result.selectedValue).also {
                impl.applyParam(it.toDropdownSingleChoiceParam())
            }
            is FilterSortByParamModel -> extraData.copy(selectedValue = result.selectedValue).also {
                impl.applyParam(it.toSortByParam())
            }
            else -> null
        }
        param?.let {
            impl.updateGeneralParams(it)
        }
    }
    /**
     * Precondition: extraData must be a FilterDropdownMultiChoiceParamModel, otherwise the cast
     * throws before any state changes.
     */
    private fun onMultiChoiceResult(impl: FeedFilterParamsListDelegateImpl, result: FilterDropdownMultiChoiceParamResult) {
        val model = (result.extraData as FilterDropdownMultiChoiceParamModel).copy(selectedValues = result.selectedValues)
        impl.applyParam(model.toDropdownMultiChoiceParam())
        impl.updateGeneralParams(model)
    }
    /**
     * Replaces the matching entry in state.params and logs a tap for it; when no entry matches,
     * the state stays as it is but the tap is still logged.
     */
    private fun applyParam(param: FilterParam) {
        state.value.apply {
            // Matching is by id first, then by name, so a param whose id changed between loads
            // still replaces the entry with the same name.
            var index = this.params.indexOfFirst { it.id == param.id }
            if (index == -1) this.params.indexOfFirst { it.name == param.name }.also { index = it }

            val newList = this.params.toMutableList()
            if (index > -1) {
                newList[index] = param
                stateFlow.value = copy(params = newList)
            }

            // order is the 1-based position among non-category params, matched by id only; for
            // params [Category, Price, Location] and a Location param, the filtered list is
            // [Price, Location], index 1, so order 2, and a missing id gives 0.
            filterParamsAnalytics.trackAction(
                action = "tap",
                filter = filter,
                feed = source,
                section = "show_ads",
                filterParam = param,
                order = this.params.filter { it !is FilterCategoryParam }
                    .indexOfFirst { it.id == param.id }
                    .plus(1)
            )
        }
    }
    /**
     * Merges a param into filter.generalParams by id(), replacing an existing entry or appending a
     * new one, stores the new filter and reloads; for every edit path except price and location
     * events, this is the step that reaches the feed.
     */
    private fun updateGeneralParams(param: Param) {
        val generalParams = filter.generalParams.toMutableList()
        val index = generalParams.indexOfFirst { it.id() == param.id() }
        if (index > -1) {
            generalParams[index] = param
        } else {
            generalParams.add(param)
        }

        filter = filter.copy(generalParams = generalParams)

        triggerReload(filter)
    }

    /**
     * Must run before any click, change or result handler, since those read filter, source and
     * triggerReload; it suspends until the parameters are loaded.
     */
    override suspend fun initFilterParams(
        filter: FilterModel,
        requestCode: Int,
        source: String,
        triggerReload: (FilterModel) -> Unit
    ) {
        this.filter = filter
        this.source = source
        this.requestCode = requestCode
        this.triggerReload = triggerReload
        loadParams()
    }

    /**
     * Clears one param back to its unselected state; location, price, category and sort-by also
     * reset their own fields on the filter first, and every branch then updates state and
     * generalParams, which reloads.
     */
    override fun onParamChanged(param: FilterParam) {
        when (param) {
            is FilterLocationParam -> {
                // Radius goes to 0, not null, matching selectedRadius = 0 on the param below.
                filter = filter.copy(locationName = null, lat = null, lng = null, radius = 0, cityId = null)
                val newParam = param.copy(
                    selectedCity = null,
                    lat2 = null,
                    lng2 = null,
                    selectedRadius = 0,
                    locationName = null
                )
                applyParam(newParam)
                updateGeneralParams(newParam.toLocationParamModel())
            }
            is FilterPriceParam -> {
                filter = filter.copy(currency = null, priceFrom = null, priceTo = null)
                val newParam = param.copy(selectedCurrency = null, selectedPriceFrom = null, selectedPriceTo = null)
                applyParam(newParam)
                updateGeneralParams(newParam.toPriceParamModel())
            }
            is FilterCategoryParam -> {
                filter = filter.copy(categoriesTree = null)
                val newParam = param.copy(selectedCategoriesTree = emptyList())
                applyParam(newParam)
                updateGeneralParams(newParam.toCategoryParamModel())
            }
            is FilterSortByParam -> {
                // Sort-by resets to the literal "default" on the filter, while the param's
                // selectedValue becomes null.
                filter = filter.copy(sortBy = "default")
                val newParam = param.copy(selectedValue = null)
                applyParam(newParam)
                updateGeneralParams(newParam.toSortByParamModel())
            }
            is FilterFromToInputParam -> {
                // Text inputs are cleared to empty strings, not null.
                val newParam = param.copy(queryFrom = "", queryTo = "")
                applyParam(newParam)
                updateGeneralParams(newParam.toFromToInputParamModel())
            }
            is FilterDropdownFromToParam -> {
                val newParam = param.copy(valueFrom = null, valueTo = null)
                applyParam(newParam)
                updateGeneralParams(newParam.toDropdownFromToParamModel())
            }
            is FilterDropdownSingleChoiceParam -> {
                val newParam = param.copy(selectedValue = null)
                applyParam(newParam)
                updateGeneralParams(newParam.toDropdownSingleChoiceParamModel())
            }
            is FilterDropdownMultiChoiceParam -> {
                val newParam = param.copy(selectedValues = null)
                applyParam(newParam)
                updateGeneralParams(newParam.toDropdownMultiChoiceParamModel())
            }
            else -> {}
        }
    }

    /**
     * Always the same StateFlow instance, so it can be collected before loadParams has run.
     */
    override fun getState(): StateFlow<FeedParamsState> = state

    /**
     * Registers listeners; pair it with unregisterResults, which removes the same five codes. The
     * location collector lives as long as scope.
     */
    override fun onCreateFilterParamsDelegate(scope: CoroutineScope) {
        this.scope = scope

        eventBus.observe(
            QueueRegistry.getOrCreateQueue(
                "FILTER_CHOOSE_LOCATION_EVENT",
                FilterChooseLocationEvent::class.java
            )
        ).filterIsInstance<FilterChooseLocationEvent>().filter {
            // Only events whose screenKey equals this delegate's requestCode are handled, so
            // location screens opened by other feeds are ignored.
            requestCode == it.screenKey
        }.onEach {
            it.apply {
                // The cast expects FilterLocationParamModel in extraData; another type throws
                // inside the collector.
                val location = extraData as FilterLocationParamModel
                // Location is written straight into the filter fields and not merged into
                // generalParams, unlike the dropdown results.
                filter = filter.copy(
                    locationName = location.locationName,
                    lat = location.lat,
                    lng = location.lng,
                    radius = location.selectedRadius,
                    cityId = location.selectedCity?.id
                )
                applyParam(location.toLocationParam())

                // Reload runs 300 ms after the state entry is replaced; the wait suspends only
                // this collector coroutine.
                delay(300)

                triggerReload(filter)
            }
        }.launchIn(scope)

        // Each code is built from a base number and this instance, and the open* methods build the
        // same pairs, so a screen's result returns to the handler below with that base number.
        resultHandler.register(requestCodeOf(596, this)) { result: FilterDropdownFromToParamResult ->
            onDropdownFromToResult(this, result)
        }
        resultHandler.register(requestCodeOf(510, this)) { result: FilterDropdownSingleChoiceParamResult ->
            onSingleChoiceResult(this, result)
        }
        resultHandler.register(requestCodeOf(508, this)) { result: FilterDropdownMultiChoiceParamResult ->
            onMultiChoiceResult(this, result)
        }
        resultHandler.register(requestCodeOf(357, this)) { result: FilterPriceParamResult ->
            onPriceResult(this, result)
        }
        resultHandler.register(requestCodeOf(358, this)) { result: FilterFromToInputParamResult ->
            onFromToInputResult(this, result)
        }
    }

    /**
     * Price results set currency, priceFrom and priceTo on the filter and reload directly, without
     * touching generalParams, unlike the price branch of onParamChanged.
     */
    private fun onPriceResult(impl: FeedFilterParamsListDelegateImpl, result: FilterPriceParamResult) {
        impl.filter = impl.filter.copy(
            currency = result.param.selectedCurrency?.value,
            priceFrom = result.param.selectedPriceFrom,
            priceTo = result.param.selectedPriceTo
        )
        impl.applyParam(result.param.toPriceParam())

        impl.triggerReload(impl.filter)
    }

    /**
     * Same path as the from-to list result: the param goes into state and then into generalParams,
     * which reloads.
     */
    private fun onFromToInputResult(impl: FeedFilterParamsListDelegateImpl, result: FilterFromToInputParamResult) {
        impl.applyParam(result.param.toFromToInputParam())
        impl.updateGeneralParams(result.param)
    }

    /**
     * Must use the same base numbers as the register calls so every handler is removed; 510 is
     * shared by single choice and sort-by.
     */
    override fun unregisterResults() {
        resultHandler.unregister(requestCodeOf(596, this))
        resultHandler.unregister(requestCodeOf(510, this))
        resultHandler.unregister(requestCodeOf(508, this))
        resultHandler.unregister(requestCodeOf(357, this))
        resultHandler.unregister(requestCodeOf(358, this))
    }

    /**
     * Builds a filter from freshly loaded params without changing state or this.filter; its side
     * effect is refreshing the cached location cities.
     */
    override suspend fun updateFilter(filter: FilterModel): FilterModel {
        val searchParams = filter.toSearchParams()
        val legacyParams = filterGetFilterParamsLegacyUseCase.execute(searchParams).orEmpty()

        // Only a param named "location" that is also a FilterLocationParam supplies cities;
        // otherwise the cache becomes an empty list.
        val locationParam = legacyParams.firstOrNull { it.name == "location" } as? FilterLocationParam
        paramsFlow.update { locationParam?.cities.orEmpty() }

        val mappedFilter = filterMapFilterParamsInFilterUseCase.execute(legacyParams, searchParams)
        // Params already filled in the current filter take precedence over the loaded ones
        val params = mappedFilter.generalParams.filterIsInstance<FilterParam>().map { param ->
            val currentParam = searchParams.generalParams.filterIsInstance<FilterParam>().firstOrNull { it.id == param.id }
            // A filled param from the incoming filter keeps the user's choice; for example, a
            // loaded price param with no values is replaced by the current one holding priceFrom
            // 100, while an empty current one is dropped in favour of the loaded one.
            if (currentParam != null && currentParam.isFilled()) currentParam else param
        }
        // The merged params go through the same mapping use case a second time to build the
        // returned filter.
        return filterMapFilterParamsInFilterUseCase.execute(params, searchParams).toFilterModel()
    }

    override fun onSourceClick() {
        filterParamsAnalytics.trackAction(action = "view", filter = filter, feed = source)
    }

    /**
     * Предусловие: filter был уже передан через initFilterParams
     */
    override fun onParamClick(param: FilterParam) {
        // Each param type opens its own editor; types not listed here are ignored.
        when (param) {
            is FilterCategoryParam -> onCategoryClick()
            is FilterDropdownSingleChoiceParam -> openSingleChoice(param)
            is FilterDropdownMultiChoiceParam -> openMultiChoice(param)
            is FilterDropdownFromToParam -> openFromToList(param)
            is FilterFromToInputParam -> openFromToInput(param)
            is FilterPriceParam -> openPriceFilter(param)
            is FilterLocationParam -> openLocationChooser(param)
            is FilterSortByParam -> openSortBy(param)
            else -> {}
        }
    }

    /**
     * Reloads the whole param list for the current filter into state; errors are printed and leave
     * params as they were.
     */
    private suspend fun loadParams() {
        exceptionsHandler({
            // The loading flag is raised only when no params are shown yet, so later reloads keep
            // the old list visible.
            stateFlow.value = stateFlow.value.copy(isLoading = stateFlow.value.params.isEmpty())

            withContext(Dispatchers.IO) {
                // Looks up the filter's category and uses the last returned entry; if there is
                // none, isVisible becomes false and the leaf and category-param steps are skipped.
                val category = getCategoryIdsUseCase.getCategoriesFromIds(listOf(filter.getCategoryId().toIdModel()), true)
                    .lastOrNull()
                    ?.toPresentationCategory()
                stateFlow.value = stateFlow.value.copy(isVisible = category?.isCategoryVisible().orFalse())

                var searchParams = filter.toSearchParams()
                // For a leaf category the last tree element is dropped before the request, so a
                // tree [A, B, C] is sent as [A, B].
                if (category?.isLeafCategory().orFalse()) {
                    searchParams = searchParams.copy(
                        categoriesTree = searchParams.categoriesTree?.toMutableList()?.apply { removeAt(lastIndex) }
                    )
                }

                val result = getFilterParamsUseCase.execute(searchParams)
                // Single- and multi-choice params become dropdown forms, and the location param
                // takes the cities cached by the last updateFilter, which is an empty list if it
                // has not run.
                val params = result.filters.map { param ->
                    when (param) {
                        is FilterSingleChoiceParam -> param.toDropdownFilterModel()
                        is FilterMultiChoiceParam -> param.toDropdownFilter()
                        is FilterLocationParam -> param.copy(cities = paramsFlow.value)
                        else -> param
                    }
                }.toMutableList()

                // category is non-null here because a null category makes this condition false.
                if (category?.hasCategoryParam().orFalse()) {
                    val categories = getCategoryIdsUseCase.getCategoriesFromIds(searchParams.categoriesTree.orEmpty(), true)
                    params.add(0, category!!.toCategoriesTree(categories))
                }

                // Only isOnFeed params are kept and sortedBy fixes the final order by feedOrderId;
                // since the sort is stable, inserting the category param at index 0 only puts it
                // first among equal feedOrderIds.
                stateFlow.value = stateFlow.value.copy(
                    params = params.filter { it.isOnFeed }.sortedBy { it.feedOrderId },
                    categoryCounter = result.count
                )
            }
        }, { it.printStackTrace() }) {
            // Clears the loading flag for both the success and error paths of exceptionsHandler.
            stateFlow.value = stateFlow.value.copy(isLoading = false)
        }
    }

    /**
     * Launches in scope, so it requires onCreateFilterParamsDelegate to have run; the same
     * category id list is passed for both id arguments.
     */
    private fun onCategoryClick() {
        scope.launch {
            val categoryIds = filter.categoriesTree.orEmpty().map { it.id }
            multiModuleRouter.goToTopCategoryNavigationScreen(
                filter,
                source,
                categoryIds,
                categoryIds,
                false,
                true
            )
        }
    }

    /**
     * Uses the raw requestCode, not requestCodeOf, because the answer comes back as a
     * FilterChooseLocationEvent matched on screenKey, not through resultHandler.
     */
    private fun openLocationChooser(param: FilterLocationParam) {
        val parcelable = param.toLocationParamModel()
        multiModuleRouter.goToEditProfile(
            FilterChooseLocationBundle(
                requestCode, parcelable, filter.copy(), stateFlow.value.categoryCounter.adsCount
            )
        )
    }

    /**
     * Each editor receives a copy of the filter and the ad count from the last load, and its
     * request code must match a registered handler.
     */
    private fun openFromToList(param: FilterDropdownFromToParam) {
        FilterDropdownFromToParamBundle(
            param = param.toDropdownFromToParamModel(),
            requestCode = requestCodeOf(596, this),
            filter = filter.copy(),
            fullCount = stateFlow.value.categoryCounter.adsCount
        ).let {
            multiModuleRouter.goToRecommendations(it)
        }
    }

    /**
     * Selected values become a set, so duplicates collapse; null stays null when nothing is
     * chosen.
     */
    private fun openMultiChoice(param: FilterDropdownMultiChoiceParam) {
        FilterDropdownMultiChoiceParamBundle(
            extraData = param.toDropdownMultiChoiceParamModel(),
            name = param.name,
            values = param.values.map { it.toParamValueModel() },
            selectedValues = param.selectedValues?.map { it.toParamValueModel() }?.toSet(),
            hasImage = param.hasImage,
            fullCount = stateFlow.value.categoryCounter.adsCount,
            requestCode = requestCodeOf(508, this),
            filter = filter.copy()
        ).let {
            multiModuleRouter.goToReport(it)
        }
    }

    /**
     * Code 510 sends the answer to onSingleChoiceResult, which sees
     * FilterDropdownSingleChoiceParamModel in extraData.
     */
    private fun openSingleChoice(param: FilterDropdownSingleChoiceParam) {
        FilterDropdownSingleChoiceParamBundle(
            extraData = param.toDropdownSingleChoiceParamModel(),
            name = param.name,
            values = param.values.map { it.toParamValueModel() },
            selectedValue = param.selectedValue?.toParamValueModel(),
            hasImage = param.hasImage,
            fullCount = stateFlow.value.categoryCounter.adsCount,
            requestCode = requestCodeOf(510, this),
            filter = filter.copy(),
            clearButtonText = resStorage.getString(R.string.all_clear)
        ).let {
            multiModuleRouter.goToSeller(it)
        }
    }

    /**
     * Code 358 routes the answer to onFromToInputResult.
     */
    private fun openFromToInput(param: FilterFromToInputParam) {
        FilterFromToInputParamBundle(
            param = param.toFromToInputParamModel(),
            requestCode = requestCodeOf(358, this),
            filter = filter.copy()
        ).let {
            multiModuleRouter.goToSafety(it)
        }
    }

    /**
     * Code 357 routes the answer to onPriceResult.
     */
    private fun openPriceFilter(param: FilterPriceParam) {
        FilterPriceParamBundle(
            param = param.toPriceParamModel(),
            requestCode = requestCodeOf(357, this),
            filter = filter.copy()
        ).let {
            multiModuleRouter.goToDetails(it)
        }
    }

    /**
     * Reuses the single-choice bundle and code 510, with a sort-by model in extraData, so
     * onSingleChoiceResult takes its FilterSortByParamModel branch.
     */
    private fun openSortBy(sortBy: FilterSortByParam) = sortBy.toSortByParamModel().let { sortByModel ->
        FilterDropdownSingleChoiceParamBundle(
            extraData = sortByModel,
            name = sortBy.name,
            values = sortBy.values.map { it.toParamValueModel() },
            selectedValue = sortBy.selectedValue?.toParamValueModel(),
            hasImage = sortBy.hasImage,
            fullCount = stateFlow.value.categoryCounter.adsCount,
            requestCode = requestCodeOf(510, this),
            filter = filter.copy(),
            clearButtonText = resStorage.getString(R.string.all_clear)
        ).let {
            multiModuleRouter.goToSeller(it)
        }
    }
}
