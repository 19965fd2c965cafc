/*
 * Presenter for a profile efficiency screen. It loads the efficiency state, shows charts,
 * measurement params, recommendation categories and steps, and turns list clicks into navigation,
 * deep-link events and analytics. Five shared flows (chart changes, reloads, step selections,
 * param changes and the reload stream) each lead into loadForm through flatMapLatest, so a newer
 * request cancels an older load. loadForm applies a loading state, then a loaded or error state,
 * through the reducer. applyState renders that state and stores it in the shared `state`, and it
 * can emit into the chart, reload and selection flows, which chains further loads. onAttachView
 * starts the observers before the block that emits the first reload, and the result code
 * registered in onCreate is released in onDestroy.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthCommand
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.home.banners.web.InternalWebBundle
import classifieds.yalla.features.messenger.messages.viewmodels.ButtonVM
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.efficiency.info.RecommendationMetricInfoBundle
import classifieds.yalla.features.profile.efficiency.metrics.ProfileEfficiencyMetricsCommand
import classifieds.yalla.features.profile.efficiency.metrics.bundle.ProfileEfficiencyMetricsBundle
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.features.profile.efficiency.models.ProfileMetricCategoryParamVM
import classifieds.yalla.features.profile.efficiency.renderers.ChartMetricsRenderer
import classifieds.yalla.features.profile.efficiency.renderers.FilterModelSerializer
import classifieds.yalla.features.profile.efficiency.renderers.MetricInfoRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMeasurementsParamRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMetricCategoryParamRenderer
import classifieds.yalla.features.profile.efficiency.renderers.RecommendationCategoriesRenderer
import classifieds.yalla.features.profile.efficiency.renderers.RecommendationEmptyStateRenderer
import classifieds.yalla.features.splash.link.deeplink.ProfileManagementDeepLink
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.isValid
import classifieds.yalla.shared.manage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.screens.BrowserCommand
import classifieds.yalla.shared.utils.ConnectivityChecker
import dispatchers.CoroutineDispatchers
import efficiencymodels.CategoryItem
import efficiencymodels.ChartVM
import efficiencymodels.HeaderItem
import efficiencymodels.LinkState
import efficiencymodels.MetricData
import models.ProfileEfficiencyState
import efficiencymodels.RecommendationCategories
import efficiencymodels.StepItem
import efficiencymodels.StepsLoadConfig
import efficiencymodels.StepsSelectionResult
import events.ProfileEfficiencyEvent
import infoscreens.FeatureInfoScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import metricresults.ScreenResult
import results.ResultHandler
import webscreens.WebNavigationCommand

class ProfileEfficiencyPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val reducer: ProfileEfficiencyReducer,
    private val connectivity: ConnectivityChecker,
    private val profileAnalyticsOperations: ProfileEfficiencyOperations,
    private val appRouter: AppRouter,
    private val screenResultHandler: ResultHandler,
    private val analytics: ProfileEfficiencyAnalytics,
    private val eventBus: EventBus,
    private val userStorage: UserStorage,
    private val profileEfficiencyStorage: ProfileEfficiencyStorage,
    private val profileEfficiencyUnreadCounterStorage: ProfileEfficiencyUnreadCounterStorage,
    private val internalAnalyticsOperations: AnalyticsInternalOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter2<ProfileEfficiencyView>(),
    ProfileMetricCategoryParamRenderer.CategoryClickListener,
    ProfileMeasurementsParamRenderer.MeasurementsClickListener,
    MetricInfoRenderer.Listener,
    FilterModelSerializer.ItemListener,
    RecommendationEmptyStateRenderer.Listener,
    ChartMetricsRenderer.ChartListener,
    RecommendationCategoriesRenderer.RecommendationCategoryClickListener {

    val onClearChanges: MutableSharedFlow<Any> = createSharedFlow()
    /**
     * Charts whose period or measurement changed. Each emission replaces the matching item by id
     * and reloads.
     */
    private val chartsFlow: MutableSharedFlow<FeedItem> = createSharedFlow()
    /**
     * Reload requests for the recommendation categories. applyState emits here whenever the state
     * carries a selected chart list.
     */
    private val reloadFlow: MutableSharedFlow<FeedItem> = createSharedFlow()
    /**
     * Step-load requests for one recommendation category. The pipeline marks that category
     * selected and then loads its steps.
     */
    private val selectionFlow: MutableSharedFlow<StepsLoadConfig> = createSharedFlow()
    /**
     * Public entry point for changed params. observeChanges merges it with reloadStream, writing
     * each param into the list before loading.
     */
    val paramsChanges: MutableSharedFlow<FeedItem> = createSharedFlow()
    val reloadStream: MutableSharedFlow<ReloadAction> = createSharedFlow()
    /**
     * Set on the first attach of an unauthorised user, so the auth screen opens only once. A later
     * attach while still unauthorised exits instead.
     */
    private var authRequested = false
    /**
     * The last state passed to applyState. Its items list is also changed in place by
     * updateAdapterDataSet and notifyUIChanged.
     */
    private var state: ProfileEfficiencyState = ProfileEfficiencyState()
    /**
     * The inverse of feedState.hasNext from the last applied state. It stays unchanged when
     * feedState is null.
     */
    private var lastPage = false

    // Re-emits the currently selected recommendation category so its steps get loaded again.
    private fun selectFirstRecommendation() {
        (state.items.firstOrNull { it is RecommendationCategories } as? RecommendationCategories).apply {
            // With no RecommendationCategories item, `this` is null, so `selected` is null and
            // nothing is emitted.
            val selected = this?.items?.firstOrNull { it is CategoryItem && it.isSelected } as? CategoryItem

            if (selected != null) {
                selectionFlow.tryEmit(StepsLoadConfig(true, selected))
            }
        }

    }

    // Marks the chosen category as selected inside the recommendation categories item.
    private fun selectCategory(config: StepsLoadConfig): StepsSelectionResult {
        // Without a categories item, only the config is returned, and notifyUIChanged then skips
        // the UI update.
        val categories = state.items.firstOrNull { it is RecommendationCategories } as? RecommendationCategories
            ?: return StepsSelectionResult(config = config)

        val index = state.items.indexOf(categories)
        if (index == -1) return StepsSelectionResult(config = config)

        // Exactly the items whose id equals the config id become selected. For ids A, B, C with
        // config B, the result is A false, B true, C false. Entries that are not a CategoryItem
        // stay as they are.
        val items = categories.items.map { item ->
            if (item is CategoryItem) {
                if (item.id() == config.category.id()) {
                    item.copy(isSelected = true)
                } else {
                    item.copy(isSelected = false)
                }
            } else {
                item
            }
        }

        // The copy is not yet in `state`; notifyUIChanged writes it in at `index`.
        return StepsSelectionResult(categories.copy(items = items), index, config)
    }

    /**
     * Writes the reselected categories item into the list and redraws that row. It returns the
     * config so the chain can go on to load the category's steps.
     */
    private suspend fun notifyUIChanged(data: StepsSelectionResult): StepsLoadConfig {
        val categories = data.categories
        if (categories == null || data.position == -1) return data.config

        // Replaces the item in place before moving to main, so the later load and the view both
        // see the new selection.
        state.items[data.position] = categories

        withContext(coroutineDispatchers.main) {
            view?.setData(state.items)
            view?.notifyItemChanged(data.position, 1)
        }
        return data.config
    }

    /**
     * Writes `param` over the item with the same id and redraws it with payload 1. If no item
     * matches, position 0 is redrawn.
     */
    internal suspend fun notifyUIChanged(param: FeedItem) = withContext(coroutineDispatchers.main) {
        val position = updateAdapterDataSet(param)
        view?.notifyItemChanged(position, 1)
    }

    /**
     * Once any items are loaded, the stored state is returned, so only the first load calls
     * loadEfficiency. The reducer builds later states from this data.
     */
    private suspend fun getData(): ProfileEfficiencyState = withContext(coroutineDispatchers.io) {
        // Reuse already loaded data instead of requesting it again.
        if (state.items.isNotEmpty()) {
            return@withContext state
        }
        profileAnalyticsOperations.loadEfficiency()
    }

    /**
     * Two steps: a loading state built from the current state is shown first, then a loaded or
     * error state replaces it. Both are applied on main.
     */
    private suspend fun loadForm(param: FeedItem): ProfileEfficiencyState = withContext(coroutineDispatchers.io) {
        var result = reducer.reduceLoading(state, param)
        withContext(coroutineDispatchers.main) {
            applyState(result)
        }

        // Failures in getData or reduceLoaded become an error state built on the loading state, so
        // loadForm does not rethrow them.
        result = try {
            reducer.reduceLoaded(getData(), param)
        } catch (e: Throwable) {
            reducer.reduceError(result, e)
        }

        withContext(coroutineDispatchers.main) {
            applyState(result)
        }
        // Returned so that collectors can apply it. observeChanges discards it.
        result
    }

    /**
     * A selection goes through selectCategory, then the UI update, then the load of the category.
     * catch swallows any upstream exception, which also ends this collection.
     */
    private fun observeRecommendationsSteps() {
        viewScope.launch {
            selectionFlow
                .map { selectCategory(it) }
                .map { notifyUIChanged(it) }
                .flatMapLatest { config ->
                    flow { emit(loadForm(config.category)) }
                }
                .flowOn(coroutineDispatchers.io)
                .catch { }
                .collect {
                    applyState(it)
                }


        }
    }

    /**
     * A reload request first replaces the item with its id, if one is present, and then reloads.
     * Errors are swallowed like in the step pipeline.
     */
    private fun observeRecommendationsCategoriesChanges() {
        viewScope.launch {
            reloadFlow
                .onEach { notifyUIChanged(it) }
                .flatMapLatest { data ->
                    flow { emit(loadForm(data)) }
                }
                .flowOn(coroutineDispatchers.io)
                .catch { }
                .collect {
                    applyState(it)
                }
        }
    }

    /**
     * Renders progress, errors and data, stores the state, and then starts any follow-up loads the
     * state asks for.
     */
    private fun applyState(state: ProfileEfficiencyState) {
        view?.run {
            // With no attached view, nothing is rendered, but the state is still stored and the
            // follow-up emissions below still happen.
            if (state.isReloading) {
                showProgress()
            } else {
                hideProgress()
            }

            when {
                state.isNetworkError -> showNetworkErrorMessage()
                state.isApiError -> showUnknownErrorMessage()
            }

            // The list is replaced only for a finished, error-free state, so an error keeps the
            // previous items on screen.
            if (!state.isReloading && !state.isNetworkError && !state.isApiError) {
                setData(state.items)
                notifyDataSetChanged()
            }

            setToolbarInfoButtonVisibility(isValid(state.feedState?.pagination?.url))
        }

        // Stored before the emissions below, so selectCategory and updateAdapterDataSet work on
        // these items.
        this.state = state

        // A selected chart list triggers both a chart reload and a categories reload.
        state.selectedList?.let { charts ->
            chartsFlow.tryEmit(charts)
            reloadFlow.tryEmit(ReloadAction())
        }

        // For example, with noSelection false but hasNext true, selectedItem is still loaded, with
        // a false flag where clicks pass true.
        if (state.noSelection || state.feedState?.hasNext == true) {
            state.selectedItem?.apply { selectionFlow.tryEmit(StepsLoadConfig(false, this)) }
        }

        state.feedState?.let { lastPage = !it.hasNext }
    }

    /**
     * Returns true so the back press counts as handled after leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        appRouter.exit()
        return true
    }

    /**
     * An empty-state action opens the post-ad flow. A reload action retries or reloads the
     * selected category. Any other link is ignored.
     */
    override fun onActionClick(link: LinkState) {
        when {
            link.isEmptyStateAction -> viewScope.launch {
                appRouter.openPostAd(source = "efficiency")
            }
            link.isReloadAction -> {
                when {
                    link.isRetry -> reloadFlow.tryEmit(ReloadAction())
                    link.isSelectFirst -> selectFirstRecommendation()
                }
            }
        }
    }

    /**
     * Subscribes to modals, resets the efficiency storage in the background, and zeroes the unread
     * counter on creation.
     */
    override fun onCreate() {
        super.onCreate()

        presenterSubsScope2.manage(modalCommunicationOperations.observeModals(appRouter))
        presenterScope.launch { profileEfficiencyStorage.reset() }

        profileEfficiencyUnreadCounterStorage.setCount(0)

        // Results for code 585 come from the metrics screen. onDestroy unregisters the same code.
        screenResultHandler.register<ScreenResult>(585) {
            handleAnalyticsResult(it)
        }
    }

    // Replaces the measurements param of the chart when another value was picked on the metrics screen.
    private fun handleAnalyticsResult(result: ScreenResult) {
        // Both casts assume the items hold a ChartVM that contains a ProfileMeasurementsParamVM.
        // Otherwise firstOrNull yields null and the cast throws.
        val chart = state.items.firstOrNull { it is ChartVM } as ChartVM
        val items = chart.items.toMutableList()

        val measurements = items.firstOrNull { it is ProfileMeasurementsParamVM } as ProfileMeasurementsParamVM

        // The two values are compared by the id of their selected value. Equal ids mean no reload.
        // The replacement keeps its position in the chart.
        if (measurements.selectedValue?.id != result.value.selectedValue?.id) {
            val index = items.indexOf(measurements)
            items.removeAt(index)
            items.add(index, result.value)

            // The chart copy goes through chartsFlow, which writes it into the list by id and
            // reloads.
            chartsFlow.tryEmit(chart.copy(items = items))
        }
    }

    override fun onDestroy() {
        screenResultHandler.unregister(585)
        super.onDestroy()
    }

    /**
     * Retry sends the same chart back through the chart pipeline.
     */
    override fun onGetAnalyticsDataRetryClick(item: ChartVM) {
        chartsFlow.tryEmit(item)
    }

    /**
     * A metric without text opens nothing.
     */
    override fun onMetricInfoClick(metric: MetricData) {
        val description = metric.text ?: return
        val param = RecommendationMetricInfoBundle(description)
        appRouter.navigateTo(FeatureInfoScreen(param))
    }

    override fun onCategoryClick(param: ProfileMetricCategoryParamVM) {

    }

    /**
     * Does nothing without a pagination URL. The toolbar button is shown only when isValid accepts
     * that same URL.
     */
    fun onInfoLinkClick() {
        val url = state.feedState?.pagination?.url ?: return
        analytics.trackInfoClick()
        val params = InternalWebBundle(url)
        appRouter.navigateTo(WebNavigationCommand(params))
    }

    override fun onUrlClick(link: HeaderItem) {
        analytics.trackInfoClick()
        val params = InternalWebBundle(link.url)
        appRouter.navigateTo(WebNavigationCommand(params))
    }

    /**
     * Step impressions are tracked only after the last applied feed state reported no next page.
     */
    override fun onItemShown(item: StepItem) {
        if (lastPage) {
            analytics.trackStepShown(item.id)
        }
    }

    override fun onMeasurementsClick(item: ProfileMeasurementsParamVM) {
        val param = ProfileEfficiencyMetricsBundle(item)
        appRouter.navigateTo(ProfileEfficiencyMetricsCommand(param))
    }

    /**
     * Tracks the click with source "efficiency_<step id>", then acts on the action string. The
     * label 300095 is used only for an "app" action with a ProfileManagementDeepLink. Any other
     * action string is only tracked.
     */
    override fun onButtonClick(action: ButtonVM, item: StepItem) {
        internalAnalyticsOperations.setSource("efficiency_${item.id}")
        val analyticsLabel = if (action.action.action == "app" && action.action.link is ProfileManagementDeepLink) {
            300095
        } else {
            null
        }
        analytics.trackButtonClick(item.id, action.action.link?.type, analyticsLabel)
        when (action.action.action) {
            "browser" -> {
                // The destination is recorded even when the URL is null, and in that case no
                // screen opens.
                internalAnalyticsOperations.setDestination(action.action.url)
                action.action.url?.apply {
                    val params = WebsiteBundle(this)
                    appRouter.startExternal(BrowserCommand(params))
                }
            }
            "web_view" -> {
                internalAnalyticsOperations.setDestination(action.action.url)
                action.action.url?.apply {
                    val params = InternalWebBundle(this)
                    appRouter.navigateTo(WebNavigationCommand(params))
                }
            }
            "app" -> {
                internalAnalyticsOperations.setDestination(action.action.link?.type)
                // The tracking label is copied into the deep link's source. Other links are posted
                // unchanged through the event bus, not through the router.
                val link = when (action.action.link) {
                    is ProfileManagementDeepLink -> {
                        (action.action.link as ProfileManagementDeepLink).copy(source = analyticsLabel)
                    }
                    else -> {
                        action.action.link
                    }
                }
                eventBus.post(
                    EventType.openDeepLink(),
                    ProfileEfficiencyEvent(link)
                )
            }
        }
    }

    /**
     * Tracked only when `focused` is true.
     */
    override fun onItemFocusIn(
        focused: Boolean,
        item: StepItem
    ) {
        if (focused) {
            analytics.trackItemFocusIn()
        }
    }

    /**
     * Also tracked only when `focused` is true, the same condition as focus-in.
     */
    override fun onItemFocusOut(
        focused: Boolean,
        item: StepItem
    ) {
        if (focused) {
            analytics.trackItemFocusOut()
        }
    }

    /**
     * Tracked only when the item becomes visible.
     */
    override fun onItemVisibilityChanged(
        visible: Boolean,
        item: StepItem
    ) {
        if (visible) {
            analytics.trackItemVisible()
        }
    }

    /**
     * Recomputes the chart data from the chart's date and the newly chosen period, then reloads it
     * through chartsFlow.
     */
    override fun onPeriodSelected(item: ChartVM) {
        val chartData = reducer.mapDate(item.date, item.period)
        val chart = item.copy(
            chartData = chartData
        )
        chartsFlow.tryEmit(chart)
    }

    /**
     * Does nothing while offline. Otherwise the reload goes through observeChanges.
     */
    fun onRetry() {
        if (!connectivity.isConnected()) return
        reloadStream.tryEmit(ReloadAction())
    }

    /**
     * Reports the screen as opened and starts the four observers in viewScope. Then it either asks
     * for auth, leaves, loads, or re-renders the kept state.
     */
    override fun onAttachView(view: ProfileEfficiencyView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenOpened("efficiency")
        observeChartsChanges()
        observeChanges()
        observeRecommendationsCategoriesChanges()
        observeRecommendationsSteps()

        viewScope.launch {
            // Unauthorised users are sent to auth once; coming back still unauthorised closes the screen.
            if (!userStorage.isAuthorized() && !authRequested) {
                authRequested = true
                // The auth screen cannot be skipped. The next attach while still unauthorised
                // exits.
                appRouter.navigateTo(AuthCommand(AuthBundle(241, isSkippable = false)))
            } else if (!userStorage.isAuthorized() && authRequested) {
                appRouter.exit()
            } else if (state.items.isEmpty()) {
                reloadStream.tryEmit(ReloadAction())
            } else {
                applyState(state)
            }
        }
    }

    /**
     * Returns 0 both for an empty list and for a missing id, which callers cannot tell apart from
     * a real match at index 0.
     */
    private fun updateAdapterDataSet(item: FeedItem): Int {
        if (state.items.isEmpty()) return 0

        val foundIndex = state.items.indexOfFirst { item.id() == it.id() }

        if (foundIndex == -1) return 0

        state.items[foundIndex] = item

        view?.setData(state.items)
        return foundIndex
    }

    /**
     * Reload requests go straight to loadForm, while changed params are written into the list
     * first. loadForm applies its own states, so the results are not collected, and no catch is
     * set here.
     */
    private fun observeChanges() {
        viewScope.launch {
            val changes = merge(
                reloadStream,
                paramsChanges.onEach { notifyUIChanged(it) }
            )

            // flowOn affects only the merged upstream. loadForm switches dispatchers itself.
            changes.flowOn(coroutineDispatchers.io)
                .flatMapLatest { request ->
                    flow { emit(loadForm(request)) }
                }
                .collect()
        }
    }

    /**
     * Each chart change replaces the chart in the list by id and reloads it. The newest chart
     * cancels an older load.
     */
    private fun observeChartsChanges() {
        viewScope.launch {
            chartsFlow
                .onEach { notifyUIChanged(it) }
                .flatMapLatest { data ->
                    flow { emit(loadForm(data)) }
                }
                .flowOn(coroutineDispatchers.io)
                .catch { }
                .collect {
                    applyState(it)
                }


        }
    }

    /**
     * Tracks the category, then loads its steps with the flag set to true, like a retry of the
     * selection.
     */
    override fun onCategoryClick3(param: CategoryItem) {
        analytics.trackCategoryClick(param.category.categoryId)
        selectionFlow.tryEmit(StepsLoadConfig(true, param))
    }
}
