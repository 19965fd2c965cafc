/*
 * Keeps the list of filter parameters for one profile feed in a StateFlow, reloads it through the
 * filter use cases, and reacts to user edits. onFilterChanged must run first: it stores the scope,
 * feed name and feed type, registers the dropdown result handlers and does the first load. Taps go
 * through onAdClicked, which opens dropdown or category screens via the router with a hash key.
 * Results for those keys come back through ResultHandler, and category picks come back through the
 * event bus. Both are turned into a FilterParam and passed to updateParam, which swaps it into the
 * list and schedules a debounced reload that rebuilds the filter and the list.
 */
package classifieds.yalla.profile_presentation.delegate

import events.CategoryChosenEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter.domain.use_case.FilterApplyFilterByIdUseCase
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import dialogs.StatusFilterFactory
import app.filter2.Filter
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSortByParam
import app.hash.HashUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.filter.mapping.*
import app.navigation.MultiModuleRouter
import app.user.query.ProfileRepository
import app.resources4.StringResources
import results.ResultHandler

/**
 * Several overrides expose flows other than the one their name points to: observeLoading returns
 * the selected custom values, and observeAds returns the loading flag.
 */
class ProfileFilterDelegateImpl(
    private val filterGetFilterProfileUseCase: FilterApplyFilterByIdUseCase,
    private val filterMapFilterParamsInFilterUseCase: FilterGetFilterParamsForListUseCase,
    private val multiModuleRouter: MultiModuleRouter,
    private val resStorage: LocalizedResources,
    private val profileUserStorageProvider: ProfileRepository,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus
) : ProfileDelegate {

    /**
     * These three are set only in onFilterChanged, so any method that reads them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var feedName: String
    private lateinit var feedType: String

    /**
     * Current filter state; updateParam rebuilds it from the param list after the debounce, and
     * clearFilter resets it to a fresh Filter.
     */
    override var filter: Filter = Filter()
    /**
     * The list is always replaced as a whole, so collectors of params see each new list as one
     * emission.
     */
    private val paramsFlow = MutableStateFlow<List<FilterParam>>(emptyList())
    private val params: StateFlow<List<FilterParam>> = paramsFlow


    /**
     * Mirrors the string values chosen in the multi-choice param whose kind is "custom".
     */
    private val selectedValuesFlow = MutableStateFlow<List<String>>(emptyList())
    private val selectedValues: StateFlow<List<String>> = selectedValuesFlow
    private val isLoadingFlow = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = isLoadingFlow

    /**
     * Holds the pending debounced reload from updateParam or clearFilter, so a newer edit can
     * cancel it.
     */
    private var loadJob: Job? = null


    private companion object {

        /**
         * The runtime type of extraData decides which param is rebuilt; any other type gives null
         * and the result is dropped. A null selectedValue clears the selection.
         */
        private fun handleSingleChoiceResult(
            impl: ProfileFilterDelegateImpl,
            result: FilterDropdownSingleChoiceParamResult
        ) {
            val extra = result.extraData
            val param =
                when (extra) {
                    is FilterDropdownSingleChoiceParamModel -> {
                        val sparam = extra.toDropdownSingleChoiceParam()
                        sparam.copy(selectedValue = result.selectedValue?.toParamValue())
                    }

                    is FilterSortByParamModel -> {
                        val sparam = extra.toSortByParam()
                        sparam.copy(selectedValue = result.selectedValue?.toParamValue())
                    }

                    is FilterIsPaymentParamModel -> {
                        val sparam = extra.toIsPaymentParam()
                        sparam.copy(selectedValue = result.selectedValue?.toParamValue())
                    }

                    else -> {
                        null
                    }
                }


            param?.let {
                impl.updateParam(it)
            }
        }

        private fun handleMultiChoiceResult(
            impl: ProfileFilterDelegateImpl,
            result: FilterDropdownMultiChoiceParamResult
        ) {
            // This cast is unchecked and throws ClassCastException if extraData has another type.
            val extra = result.extraData as FilterDropdownMultiChoiceParamModel
            val param = extra.toDropdownMultiChoiceParam()
            // Only the "custom" param is mirrored into selectedValuesFlow; a null selection
            // empties the mirror.
            if (param.kind == "custom") {
                impl.selectedValuesFlow.value = result.selectedValues?.map { it.value } ?: emptyList()
            }
            // A null selection stays null rather than becoming an empty set.
            val params = param.copy(
                selectedValues = result.selectedValues?.map {
                    it.toParamValue()
                }?.toSet()
            )

            impl.updateParam(params)
        }
    }

    /**
     * Each key combines a constant with this instance. The same keys go into the bundles built in
     * the show*Dropdown methods, so results are delivered back to this delegate.
     */
    private fun registerResultHandlers() {
        //start observe changes
        resultHandler.register<FilterDropdownSingleChoiceParamResult>(this.singleChoiceHash()) {
            handleSingleChoiceResult(this, it)
        }

        resultHandler.register<FilterDropdownMultiChoiceParamResult>(this.multiChoiceHash()) {
            handleMultiChoiceResult(this, it)
        }
    }

    override fun observeLoading(): StateFlow<List<String>> = selectedValues

    override fun openCategory(item: FilterSearchParam, query: String) {
        updateParam(item.copy(query = query))
    }

    override fun selectCategory(item: FilterSearchParam, query: String) {
        updateParam(item.copy(query = query))
    }

    /**
     * Keeps only the value whose id matches. For example, with values of ids 3, 5 and 7 and id 5,
     * the selection becomes {5}. With no match it becomes empty, and with no "custom" param
     * nothing changes.
     */
    override fun removeAd(id: Long) {
        val customParam = paramsFlow.value
            .firstOrNull { it.kind == "custom" } as? FilterDropdownMultiChoiceParam

        customParam?.let { multiChoiceParam ->
            val selected = multiChoiceParam.values
                .map { value -> if (value.id == id) value.copy(selected = true) else value.copy(selected = false) }
                .filter { it.selected }

            updateParam(multiChoiceParam.copy(selectedValues = selected.toSet()))
            selectedValuesFlow.value = selected.map { it.value }
        }
    }

    /**
     * Unregisters both result handler keys plus two further keys; onFilterChanged registers the
     * handlers again.
     */
    override fun refresh() {
        resultHandler.unregister(HashUtil.combineHash(596, this))
        resultHandler.unregister(singleChoiceHash())
        resultHandler.unregister(multiChoiceHash())
        resultHandler.unregister(openSearchSelectorHash())
    }

    /**
     * Calling this again registers the handlers again and reloads with the new feed values.
     */
    override fun onFilterChanged(scope: CoroutineScope, feedName: String, feedType: String) {
        this.scope = scope
        this.feedName = feedName
        this.feedType = feedType
        registerResultHandlers()

        applyFilter()
    }

    override fun observeFilter(): StateFlow<List<FilterParam>> {
        return params
    }

    override fun observeAds(): StateFlow<Boolean> {
        return isLoading
    }

    /**
     * The new list is emitted at once so the UI reflects the edit, and the reload waits 800 ms. If
     * two edits arrive 300 ms apart, the first job is cancelled during its delay and only the
     * second reloads. Once the delay ends, the param list is mapped into the filter and the params
     * are fetched fresh for the current user.
     */
    fun updateParam(param: FilterParam) {
        paramsFlow.value = replaceParam(param)
        loadJob?.cancel()
        loadJob = scope.launch {
            exceptionsHandler({
                delay(800)
                filter = filterMapFilterParamsInFilterUseCase.execute(paramsFlow.value, filter) as Filter
                val userId = profileUserStorageProvider.loadFeatured()
                var data = filterGetFilterProfileUseCase.execute(feedType, userId, filter).toMutableList()
                // The status param goes at index 1; add(1, …) throws IndexOutOfBoundsException if
                // the use case returns an empty list.
                createFeedParam(filter)?.let { data.add(1, it) }
                paramsFlow.value = excludePaymentParams(feedType, data)
                setLoading(true)
            })
        }
    }

    /**
     * Runs the same load as updateParam, without the delay and without remapping params into the
     * filter. It is not stored in loadJob, so updateParam does not cancel it. Errors are logged
     * through RxErrorReporter.
     */
    fun applyFilter() {
        scope.launch {
            exceptionsHandler(
                {
                    val userId = profileUserStorageProvider.loadFeatured()
                    var data = filterGetFilterProfileUseCase.execute(feedType, userId, filter).toMutableList()

                    createFeedParam(filter)?.let { data.add(1, it) }
                    paramsFlow.value = excludePaymentParams(feedType, data)
                },
                {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.current())
                }
            )
        }
    }

    /**
     * "active" feeds get the active-status param, "sold" feeds get the one from rejectedFilter,
     * and any other feed type gets none.
     */
    private fun createFeedParam(filter: Filter): FilterDropdownMultiChoiceParam? {
        return when (feedType) {
            "active" -> {
                val state = StatusFilterFactory.activeFilter(resStorage, filter)
                state
            }

            "sold" -> {
                val state = StatusFilterFactory.rejectedFilter(resStorage, filter)
                state
            }

            else -> null
        }
    }

    /**
     * Navigation runs in the stored scope; the same category model is passed as both of the last
     * two arguments.
     */
    fun onCategoryClick(param: FilterCategoryParam) {
        scope.launch {
            multiModuleRouter.goToCategoryScreen(
                filter.toFilterModel(),
                feedName,
                param.toCategoryParamModel(),
                param.toCategoryParamModel()
            )
        }
    }

    /**
     * For example, given [A(id 1, kind x), B(id 2, kind y)] and C(id 9, kind y), no id matches, so
     * C replaces B at index 1. If neither id nor kind matches, the current list is returned
     * unchanged, so a param of an unknown kind is never added.
     */
    fun replaceParam(param: FilterParam): List<FilterParam> {
        // Match by id first, fall back to the first param of the same kind
        (paramsFlow.value.firstOrNull { it.id == param.id }
            ?: paramsFlow.value.firstOrNull { it.kind == param.kind }).let {
                val index = paramsFlow.value.indexOf(it)
                if (index > -1) {
                    var _tempParam = paramsFlow.value.toMutableList()
                    _tempParam[index] = param
                    return _tempParam
                }
            }



        return paramsFlow.value
    }



    /**
     * The bundle carries singleChoiceHash, so the user's pick returns through
     * handleSingleChoiceResult, which recognises the model type.
     */
    private fun showSingleChoiceDropdown(param: FilterDropdownSingleChoiceParam) {
        val data = param.toDropdownSingleChoiceParamModel()
        val selected = param.selectedValue?.toParamValueModel()
        val values = param.values.map { it.toParamValueModel() }
        multiModuleRouter.goToAdDetailsGallery(
            FilterDropdownSingleChoiceParamBundle(
                param.name,
                data,
                values,
                selected,
                false,
                resStorage.getString(StringResources.all_clear),
                singleChoiceHash(),
                true,
                param.hasImage
            )
        )
    }

    /**
     * Same single-choice screen and result key as the dropdown above, built from the payment param
     * model.
     */
    private fun showIsPaymentDropdown(param: FilterIsPaymentParam) {
        val data = param.toIsPaymentParamModel()
        val selected = param.selectedValue?.toParamValueModel()
        val values = param.values.map { it.toParamValueModel() }
        multiModuleRouter.goToAdDetailsGallery(
            FilterDropdownSingleChoiceParamBundle(
                param.name,
                data,
                values,
                selected,
                false,
                resStorage.getString(StringResources.all_clear),
                singleChoiceHash(),
                true,
                param.hasImage
            )
        )
    }

    /**
     * Same single-choice screen and key, built from the sort model.
     */
    private fun showSortByDropdown(param: FilterSortByParam) {
        val data = param.toSortByParamModel()
        val selected = param.selectedValue?.toParamValueModel()
        val values = param.values.map { it.toParamValueModel() }
        multiModuleRouter.goToAdDetailsGallery(
            FilterDropdownSingleChoiceParamBundle(
                param.name,
                data,
                values,
                selected,
                false,
                resStorage.getString(StringResources.all_clear),
                singleChoiceHash(),
                true,
                param.hasImage
            )
        )
    }

    /**
     * Uses multiChoiceHash so the result reaches handleMultiChoiceResult; a null selection is
     * passed on as null.
     */
    private fun showMultiChoiceDropdown(param: FilterDropdownMultiChoiceParam) {
        val data = param.toDropdownMultiChoiceParamModel()
        val selected = param.selectedValues?.map { it.toParamValueModel() }?.toSet()
        val values = param.values.map { it.toParamValueModel() }
        multiModuleRouter.goToCategoryPicker(
            FilterDropdownMultiChoiceParamBundle(
                param.name,
                values,
                data,
                selected,
                param.hasImage,
                multiChoiceHash()
            )
        )
    }

    /**
     * Payment params are removed only for the "sold" feed.
     */
    private fun excludePaymentParams(feedType: String, params: List<FilterParam>): List<FilterParam> {
        return when (feedType) {
            "sold" -> params.filter { it.kind != "is_payment" }
            else -> params
        }
    }

    /**
     * Events whose extra is not a category model are ignored. If the chosen tree equals the
     * current one, nothing is updated, which avoids a reload.
     */
    private fun handleCategoryChosen(event: CategoryChosenEvent) {
        val data = event.extra as? FilterCategoryParamModel ?: return
        if (data.selectedCategoriesTree != event.categories) {
            val paramModel = data.copy(selectedCategoriesTree = event.categories)
            updateParam(paramModel.toCategoryParam())
        }
    }

    /**
     * The first matching branch wins, and param types not listed are ignored.
     */
    override fun onAdClicked(param: FilterParam) {
        when (param) {
            is FilterCategoryParam -> onCategoryClick(param)
            is FilterIsPaymentParam -> showIsPaymentDropdown(param)
            is FilterSortByParam -> showSortByDropdown(param)
            is FilterDropdownSingleChoiceParam -> showSingleChoiceDropdown(param)
            is FilterDropdownMultiChoiceParam -> showMultiChoiceDropdown(param)
            else -> {}
        }
    }

    /**
     * Resets the param to its empty state; each reset goes through the debounced updateParam.
     */
    override fun onAdSelected(param: FilterParam) {
        when (param) {
            is FilterSearchParam -> updateParam(param.copy(query = ""))
            is FilterFromToInputParam -> updateParam(param.copy(queryFrom = "", queryTo = ""))
            is FilterIsPaymentParam -> updateParam(param.copy(selectedValue = null))
            is FilterDropdownFromToParam -> updateParam(param.copy(valueFrom = null, valueTo = null))
            is FilterSortByParam -> updateParam(param.copy(selectedValue = null))
            is FilterDropdownSingleChoiceParam -> updateParam(param.copy(selectedValue = null))
            is FilterCategoryParam -> updateParam(param.copy(categoriesTree = emptyList()))
            is FilterDropdownMultiChoiceParam -> {
                // The mirrored custom values are cleared as well, so observeLoading collectors see
                // an empty list at once.
                updateParam(param.copy(selectedValues = null))
                selectedValuesFlow.value = emptyList()
            }
            else -> {}
        }
    }

    /**
     * The cancel only stops a pending debounced reload. applyFilter launches its own coroutine, so
     * setLoading(true) runs before that load finishes.
     */
    override fun clearFilter() {
        loadJob?.cancel()
        loadJob = scope.launch {
            filter = Filter()
            applyFilter()
            setLoading(true)
        }
    }

    /**
     * Collects in the scope passed in, not the stored one. Only events whose feedName matches are
     * handled, and the predicate reads feedName when each event arrives.
     */
    override fun loadNextPage(scope: CoroutineScope) {
        scope.launch {
            val queue =
                eventBus.observe(
                    QueueRegistry.getQueue("PROFILE_FILTER_CATEGORY_CHOSEN_EVENT", CategoryChosenEvent::class.java)
                )

            queue.collectReplayQueue(
                {
                    (it as CategoryChosenEvent).feedName == feedName
                }
            ) {
                handleCategoryChosen(it as CategoryChosenEvent)
            }
        }
    }

    /**
     * Both reload paths set this to true after loading, and this class never sets it back to
     * false.
     */
    override fun setLoading(loading: Boolean) {
        isLoadingFlow.value = loading
    }

    /**
     * In every call here the receiver is this delegate, so each key is tied to this instance.
     */
    private fun Any.singleChoiceHash(): Int = HashUtil.combineHash(510, this)

    private fun Any.multiChoiceHash(): Int = HashUtil.combineHash(508, this)

    private fun Any.openSearchSelectorHash(): Int = HashUtil.combineHash(587, this)
}
