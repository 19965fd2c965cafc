/*
 * Keeps the list of filter parameters shown above a feed and turns the user's edits into a new
 * FilterModel that is passed to a reload callback. setup stores the filter, request id and
 * callback and then loads the parameter list, while attach stores the coroutine scope and
 * subscribes to results from location, price, range and choice dialogs. Clicks open those dialogs
 * through the router, and each result or reset follows the same path: rewrite the matching entry
 * in state via replaceParam, write the selection into the mutable filter, then call triggerReload.
 * setup must run before any click, change or result, and attach before a category click, because
 * filter, triggerReload and scope are lateinit.
 */
package classifieds.yalla.feed_presentation.delegate

import category_ext.hasChildren
import category_ext.isRoot
import category_ext.isSelectable
import category_ids.toCategoryId
import category_ids.toCategoryIds
import extensions.orFalse
import feed_category.toFeedCategoryParam
import feed_state.FeedParamsState
import filter_analytics.FilterParamsAnalytics
import filter_params.CategoryParam
import filter_params.FeedItemParam
import filter_params.FeedSectionParam
import filter_params.FromToInputParam
import filter_params.FromToListParam
import filter_params.LocationParam
import filter_params.MultiChoiceParam
import filter_params.PresentationParam
import filter_params.PriceParam
import filter_params.SingleChoiceParam
import filter_params.SortByParam
import navigation.MultiModuleRouter
import param_mapper.toFilterRequest
import param_mapper.toFromToInputParam
import param_mapper.toFromToListParam
import param_mapper.toMultiChoiceParam
import param_mapper.toParam
import param_mapper.toPriceParam
import param_mapper.toSingleChoiceParam
import param_mapper.toSortByParam
import com.lalafo.R.string as Res
import results.ResultHandler

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.model.toPresentationModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feed.domain.mapper.toFeedItemParam
import classifieds.yalla.feed.domain.mapper.toFeedSectionParam
import classifieds.yalla.filter.domain.use_case.GetFilterParamsLegacyUseCase
import classifieds.yalla.filter.domain.use_case.GetFilterParamsUseCase
import classifieds.yalla.filter_presentation.mapper.toCategoryModel
import classifieds.yalla.filter_presentation.mapper.toFilterParamValueModel
import classifieds.yalla.filter_presentation.mapper.toFromToInputModel
import classifieds.yalla.filter_presentation.mapper.toFromToListModel
import classifieds.yalla.filter_presentation.mapper.toLocationModel
import classifieds.yalla.filter_presentation.mapper.toMultiChoiceModel
import classifieds.yalla.filter_presentation.mapper.toPriceModel
import classifieds.yalla.filter_presentation.mapper.toSingleChoiceModel
import classifieds.yalla.filter_presentation.mapper.toSortByModel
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
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationResult
import classifieds.yalla.presentation_base.model.Param
import classifieds.yalla.shared.core.exception.withExceptionHandler
import classifieds.yalla.translations.data.local.ResStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FeedParamsListDelegateImpl(
    private val filterParamsAnalytics: FilterParamsAnalytics,
    private val getFilterParamsUseCase: GetFilterParamsUseCase,
    private val getCategoryIdsUseCase: GetCategoriesFromIdsUseCase,
    private val filterGetFilterParamsLegacyUseCase: GetFilterParamsLegacyUseCase,
    private val multiModuleRouter: MultiModuleRouter,
    private val resStorage: ResStorage,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus
) : FeedParamsDelegate {

    /**
     * Single source of the UI state; every method below replaces it with a copy rather than
     * mutating the list in place.
     */
    private val mutableState = MutableStateFlow(FeedParamsState())
    override val state: StateFlow<FeedParamsState> get() = mutableState
    /**
     * Source label forwarded to analytics and to the category chooser; stays EMPTY until setup
     * runs.
     */
    private var screenSource: String = EMPTY
    /**
     * Current filter, replaced by copies on every change; reading it before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filter: FilterModel
    /**
     * Compared against incoming location events in attach so that only results for this feed are
     * applied.
     */
    private var requestId: Int = 0
    /**
     * Caller-supplied reload hook, given the updated filter after each accepted change.
     */
    private lateinit var triggerReload: (FilterModel) -> Unit
    /**
     * Set by attach; onCategoryClick and the location subscription run in it.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Suspends until loadParams has finished, so the state holds the fetched parameters when this
     * returns.
     */
    override suspend fun setup(
        filter: FilterModel,
        requestId: Int,
        screenSource: String,
        triggerReload: (FilterModel) -> Unit
    ) {
        this.filter = filter
        this.screenSource = screenSource
        this.requestId = requestId
        this.triggerReload = triggerReload
        loadParams()
    }

    /**
     * Resets one parameter to its unselected form; each handled branch ends in exactly one reload
     * through updateFilterParam, while other types are ignored.
     */
    override fun onParamChanged(param: PresentationParam) {
        when (param) {
            is LocationParam -> {
                // Location lives in dedicated filter fields as well as in generalParams, so both
                // are cleared; a radius of 0 is the reset value.
                filter = filter.copy(
                    locationName = null,
                    lat = null,
                    lng = null,
                    selectedRadius = 0,
                    selectedCity = null
                )
                val updatedParam = param.copy(
                    selectedCity = null,
                    locationName = null,
                    lat = null,
                    lng = null,
                    selectedRadius = 0
                )
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toLocationModel())
            }

            is PriceParam -> {
                // Price fields are cleared on the filter itself before the param is upserted into
                // generalParams.
                filter = filter.copy(
                    currency = null,
                    priceFrom = null,
                    priceTo = null
                )
                val updatedParam = param.copy(
                    selectedCurrency = null,
                    selectedPriceFrom = null,
                    selectedPriceTo = null
                )
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toPriceModel())
            }

            is CategoryParam -> {
                // A null tree removes the category selection from the filter; the param keeps its
                // other fields with an empty category list.
                filter = filter.copy(categoriesTree = null)
                val updatedParam: CategoryParam = param.copy(categories = emptyList())
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toCategoryModel())
            }

            is SortByParam -> {
                // Sort is reset to the "default" key rather than null.
                filter = filter.copy(sortBy = SORT_BY_DEFAULT)
                val updatedParam = param.copy(selectedOption = null)
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toSortByModel())
            }

            is FromToInputParam -> {
                // Range inputs are cleared with empty strings, while list ranges and choices below
                // are cleared with null; only generalParams carries these, no dedicated filter
                // field is touched.
                val updatedParam =
                    param.copy(selectedFrom = EMPTY, selectedTo = EMPTY)
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toFromToInputModel())
            }

            is FromToListParam -> {
                val updatedParam = param.copy(selectedFrom = null, selectedTo = null)
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toFromToListModel())
            }

            is SingleChoiceParam -> {
                val updatedParam = param.copy(selectedOption = null)
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toSingleChoiceModel())
            }

            is MultiChoiceParam -> {
                val updatedParam = param.copy(selectedOptions = null)
                replaceParam(updatedParam)
                updateFilterParam(updatedParam.toMultiChoiceModel())
            }

            else -> {}
        }
    }

    /**
     * Sends a view event built from the current filter and source, so it depends on setup having
     * run.
     */
    override fun onViewShown() {
        filterParamsAnalytics.trackEvent(
            action = EVENT_ACTION_VIEW,
            filterModel = filter,
            source = screenSource
        )
    }

    override fun onParamClick(param: PresentationParam) {
        // Position is 1-based among non-category params, e.g. for [Category, Price, Location] a
        // tap on Location gives index 1 in [Price, Location], so position 2; an id not in the list
        // gives -1 + 1 = 0.
        val position =
            state.value.params.filter { it !is CategoryParam }.indexOfFirst { it.id == param.id } + 1
        filterParamsAnalytics.trackEvent(
            action = EVENT_ACTION_TAP,
            filterModel = filter,
            source = screenSource,
            eventLabel = EVENT_LABEL_SHOW_ADS,
            param = param,
            position = position
        )

        // Each type opens its own dialog; the dialog's answer comes back through the subscriptions
        // registered in attach.
        when (param) {
            is LocationParam -> openLocationChooser(param)
            is PriceParam -> openPriceDialog(param)
            is FromToListParam -> openFromToList(param)
            is FromToInputParam -> openFromToInput(param)
            is CategoryParam -> onCategoryClick()
            is MultiChoiceParam -> openMultiChoice(param)
            is SingleChoiceParam -> openSingleChoice(param)
            is SortByParam -> openSortByDialog(param)
            else -> {}
        }
    }

    /**
     * Registers all result listeners; calling it again adds a second set of listeners.
     */
    override fun attach(scope: CoroutineScope) {
        this.scope = scope
        // Location results arrive on the event bus instead of the ResultHandler and are matched by
        // requestId, read when each event arrives, not when attach runs.
        val resultEvent = EventFactory.create(FILTER_CHOOSE_LOCATION_EVENT, FilterChooseLocationResult::class.java)
        eventBus.subscribe(resultEvent)
            .filter { requestId == it.requestId }
            .onEach { result ->
                val locationModel =
                    result.extraData as FilterLocationParamModel
                val selectedCity = locationModel.selectedCity?.id
                val lat =
                    locationModel.lat
                val lng =
                    locationModel.lng
                val selectedRadius =
                    locationModel.selectedRadius
                val locationName =
                    locationModel.locationName
                // Location is written straight into the filter fields, not through
                // updateFilterParam, so generalParams is not changed here.
                filter = filter.copy(
                    locationName = locationName,
                    lat = lat,
                    lng = lng,
                    selectedRadius = selectedRadius,
                    selectedCity = selectedCity
                )
                replaceParam(locationModel.toParam())
                // Waits 300 ms after updating the list before the reload is triggered.
                delay(300)
                triggerReload(filter)
            }
            .launchIn(scope)

        // Request codes are hashed per instance, so only dialogs opened by this delegate deliver
        // results here; the single-choice code serves both plain choices and sort-by, and
        // onSingleChoiceResult separates them.
        resultHandler.observe(hashRequestCode(RESULT_FROM_TO_LIST_DIALOG), ::onFromToListResult)
        resultHandler.observe(hashRequestCode(RESULT_PRICE_DIALOG), ::onPriceResult)
        resultHandler.observe(hashRequestCode(RESULT_FROM_TO_INPUT_DIALOG), ::onFromToInputResult)
        resultHandler.observe(hashRequestCode(RESULT_SINGLE_CHOICE_DIALOG), ::onSingleChoiceResult)
        resultHandler.observe(hashRequestCode(RESULT_MULTI_CHOICE_DIALOG), ::onMultiChoiceResult)
    }

    /**
     * Uses the same hashed codes as attach and the open methods, so only this instance's pending
     * results are dropped.
     */
    override fun clearResults() {
        resultHandler.clear(hashRequestCode(RESULT_FROM_TO_LIST_DIALOG))
        resultHandler.clear(hashRequestCode(RESULT_SINGLE_CHOICE_DIALOG))
        resultHandler.clear(hashRequestCode(RESULT_MULTI_CHOICE_DIALOG))
        resultHandler.clear(hashRequestCode(RESULT_PRICE_DIALOG))
        resultHandler.clear(hashRequestCode(RESULT_FROM_TO_INPUT_DIALOG))
    }

    /**
     * Builds the param list from two fetches: the legacy request supplies only location cities,
     * and the main request supplies everything else.
     */
    private suspend fun loadParams() {
        withExceptionHandler(
            block = {
                mutableState.value = state.value.copy(isEmpty = state.value.params.isEmpty())

                withContext(Dispatchers.IO) {
                    // The last category returned for the filter's id decides three things below:
                    // categoryFlag, whether the tree is trimmed, and whether a category param is
                    // added.
                    val category = getCategoryIdsUseCase.execute(listOf(filter.categoryId.toCategoryId()), true)
                        .lastOrNull()?.toPresentationModel()
                    mutableState.value = state.value.copy(
                        categoryFlag = category?.isSelectable().orFalse()
                    )

                    val filterRequest = filter.toFilterRequest()

                    val legacyParams = filterGetFilterParamsLegacyUseCase.execute(filterRequest)
                    val locationParam = legacyParams.find { it.key == LOCATION } as? LocationParam

                    // Categories with children are requested without the last level of the tree
                    val categoriesTree = if (category?.hasChildren().orFalse()) {
                        // Drops the deepest tree entry, e.g. [10, 25, 40] is sent as [10, 25] when
                        // category 40 has children.
                        filter.categoriesTree?.toMutableList()?.apply { removeAt(lastIndex) }
                    } else {
                        filter.categoriesTree
                    }

                    // Only the request is built from the trimmed tree; the stored filter keeps the
                    // full tree.
                    val filterResult = getFilterParamsUseCase.execute(
                        filter.copy(
                            categoriesTree = categoriesTree
                        ).toFilterRequest()
                    )

                    // Location entries from the main request take their city list from the legacy
                    // result, or an empty list if there is no legacy location param; feed items
                    // and sections go through their own mappers.
                    val params = filterResult.params.map { param ->
                        when (param) {
                            is LocationParam -> param.copy(cities = locationParam?.cities ?: emptyList())
                            is FeedItemParam -> param.toFeedItemParam()
                            is FeedSectionParam -> param.toFeedSectionParam()
                            else -> param
                        }
                    }.toMutableList()

                    // For a root category, a category param built from the tree's categories is
                    // inserted at the front; sorting keeps it ahead of params with an equal order
                    // because sortedWith is stable.
                    if (category?.isRoot().orFalse()) {
                        // A null tree is treated as no categories.
                        val categories = getCategoryIdsUseCase.execute(
                            (filter.categoriesTree ?: emptyList()).toCategoryIds(),
                            true
                        )
                        params.add(0, toFeedCategoryParam(category!!, categories))
                    }

                    // Hidden params are removed before sorting by order; layout is stored for the
                    // dialogs, which pass its id along.
                    mutableState.value = state.value.copy(
                        params = params.filter { it.isVisible }.sortedWith(ParamOrderComparator()),
                        layout = filterResult.layout
                    )
                }
            },
            onError = { error: Throwable ->
                error.printStackTrace()
            },
            onDone = {
                mutableState.value = state.value.copy(isEmpty = false)
            }
        )
    }

    /**
     * Initial and new category lists are the same ids from the current tree, which is empty when
     * the tree is null.
     */
    private fun onCategoryClick() {
        scope.launch {
            val categories = (filter.categoriesTree ?: emptyList()).map { it.id }
            multiModuleRouter.openCategoryChooser(
                filter = filter,
                screenSource = screenSource,
                initCategories = categories,
                newCategories = categories,
                isFeedFlow = true
            )
        }
    }

    /**
     * Every dialog bundle below gets a copy of the filter with extras set to null; the stored
     * filter keeps its extras.
     */
    private fun openLocationChooser(param: LocationParam) = multiModuleRouter.openLocation(
        FilterChooseLocationBundle(
            requestId = requestId,
            param = param.toLocationModel(),
            filter = filter.copy(extras = null),
            layout = state.value.layout.id
        )
    )

    /**
     * The hashed request code ties the result back to onFromToListResult through attach.
     */
    private fun openFromToList(param: FromToListParam) = multiModuleRouter.openFromToList(
        FilterDropdownFromToParamBundle(
            param = param.toFromToListModel(),
            requestCode = hashRequestCode(RESULT_FROM_TO_LIST_DIALOG),
            layout = state.value.layout.id,
            filterModel = filter.copy(extras = null)
        )
    )

    /**
     * A null selection stays null instead of becoming an empty set; the param itself travels as
     * extraData and comes back in the result.
     */
    private fun openMultiChoice(param: MultiChoiceParam) = multiModuleRouter.openMultiChoice(
        FilterDropdownMultiChoiceParamBundle(
            title = param.title,
            selectedOptions = param.selectedOptions?.map { it.toFilterParamValueModel() }?.toSet(),
            availableOptions = param.options.map { it.toFilterParamValueModel() },
            extraData = param.toMultiChoiceModel(),
            isEnabled = param.isEnabled,
            requestCode = hashRequestCode(RESULT_MULTI_CHOICE_DIALOG),
            layout = state.value.layout.id,
            filterModel = filter.copy(extras = null)
        )
    )

    /**
     * hasEmptyValue with the localized clear title lets the user pick no option; the extraData
     * type later decides how the result is handled.
     */
    private fun openSingleChoice(param: SingleChoiceParam) = multiModuleRouter.openSingleChoice(
        FilterDropdownSingleChoiceParamBundle(
            title = param.title,
            extraData = param.toSingleChoiceModel(),
            availableOptions = param.options.map { it.toFilterParamValueModel() },
            selectedOption = param.selectedOption?.toFilterParamValueModel(),
            clearTitle = resStorage.getString(Res.all_clear),
            requestCode = hashRequestCode(RESULT_SINGLE_CHOICE_DIALOG),
            hasEmptyValue = true,
            isEnabled = param.isEnabled,
            filterModel = filter.copy(extras = null),
            layout = state.value.layout.id
        )
    )

    /**
     * Its result goes to onPriceResult, which updates filter fields instead of generalParams.
     */
    private fun openPriceDialog(param: PriceParam) = multiModuleRouter.openPrice(
        FilterPriceParamBundle(
            param = param.toPriceModel(),
            requestCode = hashRequestCode(RESULT_PRICE_DIALOG),
            filterModel = filter.copy(extras = null)
        )
    )

    private fun openFromToInput(param: FromToInputParam) = multiModuleRouter.openFromToInput(
        FilterFromToInputParamBundle(
            param = param.toFromToInputModel(),
            requestCode = hashRequestCode(RESULT_FROM_TO_INPUT_DIALOG),
            filterModel = filter.copy(extras = null)
        )
    )

    /**
     * The returned model replaces the list entry and is also upserted into generalParams, which
     * reloads.
     */
    private fun onFromToListResult(result: FilterDropdownFromToParamResult) {
        replaceParam(result.param.toFromToListParam())
        updateFilterParam(result.param)
    }

    private fun onFromToInputResult(result: FilterFromToInputParamResult) {
        replaceParam(result.param.toFromToInputParam())
        updateFilterParam(result.param)
    }

    /**
     * The shared single-choice code carries both sort-by and plain choices, so the type of the
     * returned extraData picks the branch.
     */
    private fun onSingleChoiceResult(result: FilterDropdownSingleChoiceParamResult) {
        val extraData = result.extraData
        // Any other extraData type yields null, which leaves the state and filter untouched and
        // triggers no reload.
        val param: Param? = when (extraData) {
            is FilterSortByParamModel -> {
                val updatedParam = extraData.copy(
                    selectedValue = result.selectedValue
                )
                replaceParam(updatedParam.toSortByParam())
                updatedParam
            }

            is FilterDropdownSingleChoiceParamModel -> {
                val updatedParam = extraData.copy(
                    selectedValue = result.selectedValue
                )
                replaceParam(updatedParam.toSingleChoiceParam())
                updatedParam
            }

            else -> null
        }

        param?.let(::updateFilterParam)
    }

    /**
     * The cast throws ClassCastException unless the bundle's extraData comes back as a
     * multi-choice model, as openMultiChoice sends it.
     */
    private fun onMultiChoiceResult(result: FilterDropdownMultiChoiceParamResult) {
        val updatedParam: FilterDropdownMultiChoiceParamModel =
            (result.extraData as FilterDropdownMultiChoiceParamModel).copy(
                selectedValues = result.selectedValues
            )
        replaceParam(updatedParam.toMultiChoiceParam())
        updateFilterParam(updatedParam)
    }

    /**
     * Price goes into the filter's currency, priceFrom and priceTo fields, with currency stored as
     * its value; generalParams is not changed, so the reload is called here directly.
     */
    private fun onPriceResult(result: FilterPriceParamResult) {
        val currency = result.param.selectedCurrency
        val priceFrom = result.param.selectedPriceFrom
        val priceTo = result.param.selectedPriceTo

        filter = filter.copy(
            currency = currency?.value,
            priceFrom = priceFrom,
            priceTo = priceTo
        )

        replaceParam(result.param.toPriceParam())
        triggerReload(filter)
    }

    /**
     * Uses the single-choice dialog and request code, with the sort model as extraData so the
     * result is routed to the sort-by branch.
     */
    private fun openSortByDialog(param: SortByParam) = multiModuleRouter.openSingleChoice(
        FilterDropdownSingleChoiceParamBundle(
            title = param.title,
            extraData = param.toSortByModel(),
            availableOptions = param.options.map { it.toFilterParamValueModel() },
            selectedOption = param.selectedOption?.toFilterParamValueModel(),
            clearTitle = resStorage.getString(Res.all_clear),
            requestCode = hashRequestCode(RESULT_SINGLE_CHOICE_DIALOG),
            hasEmptyValue = true,
            isEnabled = param.isEnabled,
            layout = state.value.layout.id,
            filterModel = filter.copy(extras = null)
        )
    )

    /**
     * Changes only the displayed list, never the filter.
     */
    private fun replaceParam(param: PresentationParam) {
        val currentParams = state.value.params
        // Matches by id first and falls back to key, so a param whose id changed still replaces
        // the entry with the same key.
        val paramToReplace =
            currentParams.firstOrNull { it.id == param.id } ?: currentParams.firstOrNull { it.key == param.key }

        // With no match paramToReplace is null, indexOf gives -1, and the list is left as is
        // without adding the param.
        val index = currentParams.indexOf(paramToReplace)

        if (index > -1) {
            val updatedParams = currentParams.toMutableList().apply { this[index] = param }
            mutableState.value = state.value.copy(params = updatedParams)
        }
    }

    /**
     * Upsert by id: an existing entry is overwritten in place, otherwise the param is appended;
     * each call ends in one reload.
     */
    private fun updateFilterParam(param: Param) {
        val generalParams = filter.generalParams.toMutableList()
        val paramIndex = generalParams.indexOfFirst { it.id() == param.id() }

        if (paramIndex > -1) {
            generalParams[paramIndex] = param
        } else {
            generalParams.add(param)
        }

        filter = filter.copy(generalParams = generalParams)
        triggerReload(filter)
    }

    /**
     * Mixes the base code's string hash with this instance's hashCode, e.g. "357".hashCode() is
     * 51*961 + 53*31 + 55 = 50709, then multiplied by the instance hash, with Int overflow
     * wrapping.
     */
    private fun hashRequestCode(requestCode: Int): Int {
        return "$requestCode".hashCode() * hashCode()
    }

    private companion object {
        /**
         * Initial source and the cleared value for range inputs.
         */
        const val EMPTY = ""
        const val LOCATION = "location"
        /**
         * Sort key written to the filter when the sort param is reset.
         */
        const val SORT_BY_DEFAULT = "default"
        const val EVENT_ACTION_VIEW = "view"
        const val EVENT_ACTION_TAP = "tap"
        const val EVENT_LABEL_SHOW_ADS = "show_ads"
        const val FILTER_CHOOSE_LOCATION_EVENT = "FILTER_CHOOSE_LOCATION_EVENT"
        /**
         * Base request codes are never used directly, only through hashRequestCode.
         */
        const val RESULT_PRICE_DIALOG = 357
        const val RESULT_FROM_TO_INPUT_DIALOG = 358
        const val RESULT_MULTI_CHOICE_DIALOG = 508
        const val RESULT_SINGLE_CHOICE_DIALOG = 510
        const val RESULT_FROM_TO_LIST_DIALOG = 596
    }

    /**
     * Ascending by order, using compareValues, which places null before any value.
     */
    private class ParamOrderComparator : Comparator<PresentationParam> {
        override fun compare(o1: PresentationParam, o2: PresentationParam): Int {
            return compareValues(o1.order, o2.order)
        }
    }
}
