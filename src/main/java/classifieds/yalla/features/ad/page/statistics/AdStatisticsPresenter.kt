/*
 * Presenter for an ad statistics screen. It loads the statistics list, pushes each resulting state
 * to the view, and reloads chart data when the user changes a metric, measurement or period.
 * observeChanges sends reload actions and edited params through loadForm, which shows a loading
 * state, then fetches or reuses data, then maps it to content or an error. observeChartsChanges
 * takes ChartVM updates, patches the item into the list and fetches analytics, emitting loading,
 * data or error states. setState is where view updates and the stored state meet, and it can start
 * the first chart load; setBundle must run before the view attaches.
 */
package classifieds.yalla.features.ad.page.statistics

import classifieds.yalla.features.ad.page.statistics.info.ItemsListBundle
import classifieds.yalla.features.ad.page.statistics.info.ItemsListScreen
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticMetricVM
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticsState
import classifieds.yalla.features.ad.page.statistics.renderer.AdStatisticsMeasurementRenderer
import experiments.ExperimentsResolver
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.profile.efficiency.metrics.ProfileEfficiencyMetricsScreen
import classifieds.yalla.features.profile.efficiency.metrics.bundle.ProfileEfficiencyMetricsBundle
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.features.profile.efficiency.models.ProfileMetricCategoryParamVM
import classifieds.yalla.features.profile.efficiency.renderers.ChartMetricsRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMeasurementsParamRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMetricCategoryParamRenderer
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.wallet.vm.TitleSubtitleVm
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.crime
import classifieds.yalla.shared.utils.ConnectivityChecker
import classifieds.yalla.translations.data.local.ResourceStorage
import results.ResultHandler
import dispatchers.CoroutineDispatchers
import com.lalafo.R.string as StringRes
import measurements.ScreenResult
import charts.ChartVM
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AdStatisticsPresenter @Inject constructor(
    private val reducer: AdStatisticsReducer,
    private val connectivity: ConnectivityChecker,
    private val adStatisticsOperations: AdStatisticsOperations,
    private val appRouter: AppRouter,
    private val screenResultHandler: ResultHandler,
    private val stringResStorage: ResourceStorage,
    private val analytics: PPVAnalytics,
    private val experimentsResolver: ExperimentsResolver,
    private val businessOperations: BusinessOperations,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter<AdStatisticsView>(),
    ProfileMetricCategoryParamRenderer.CategoryClickListener,
    ProfileMeasurementsParamRenderer.MeasurementsClickListener,
    ChartMetricsRenderer.ChartListener,
    AdStatisticsMeasurementRenderer.Listener {

    /**
     * Must be set through setBundle before onAttachView or any click handler runs, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AdStatisticsBundle

    /**
     * Last state passed to setState. Its feedItems also act as a cache: getData skips the network
     * when they are non-empty, and updateAdapterDataSet writes into the list in place.
     */
    private var state = AdStatisticsState()
    val onClearChanges = createSharedFlow<FilterParamModel>()
    private val chartMetricsChanges = createSharedFlow<ChartVM>()
    /**
     * Each emitted item is patched into the current list and then triggers a full loadForm.
     */
    val paramsChanges = createSharedFlow<FeedItem>()
    val reloadStream = createSharedFlow<ReloadAction>()

    fun setBundle(bundle: AdStatisticsBundle) {
        this.bundle = bundle
    }

    /**
     * Fetches by campaignId and adId only while the list is empty; once items exist, every later
     * reload reuses the current state instead of calling the network again.
     */
    private suspend fun getData(): AdStatisticsState {
        return if(state.feedItems.isEmpty()) {
            adStatisticsOperations.getData(bundle.campaignId, bundle.adId)
        } else {
            state
        }
    }

    /**
     * The loading state is built from the current state and the param and shown on main before any
     * data work. An exception from fetching or mapping becomes an error state derived from that
     * loading state. The returned state has already been applied through setState.
     */
    private suspend fun loadForm(param: FeedItem): AdStatisticsState = withContext(coroutineDispatchers.io) {
        val loadingState = reducer.mapLoadingState(state, param)
        withContext(coroutineDispatchers.main) {
            setState(loadingState)
        }
        val result = try {
            reducer.mapToUiModel(getData(), param)
        } catch (throwable: Throwable) {
            reducer.mapErrorState(loadingState, throwable)
        }
        withContext(coroutineDispatchers.main) {
            setState(result)
        }
        return@withContext result
    }

    /**
     * Replaces the item in the list and then notifies its position with payload 1 for a partial
     * rebind. When the list is empty or the id is not found, position 0 is notified.
     */
    private suspend fun notifyUIChanged(param: FeedItem) = withContext(coroutineDispatchers.main) {
        val index = updateAdapterDataSet(param)
        view?.notifyItemChanged(index, 1)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeChanges() {
        viewScope.launch {
            // Reload actions go straight to loadForm, while param edits first patch the list.
            // transformLatest cancels a running loadForm when a newer event arrives, so only the
            // latest request applies its final state.
            merge(
                reloadStream,
                paramsChanges.onEach { notifyUIChanged(it) },
            )
                .flowOn(coroutineDispatchers.io)
                .transformLatest {
                    // The emitted states are collected without any action, because loadForm
                    // already pushes every state to the view itself.
                    emit(loadForm(it))
                }
                .collect()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeChartsChanges() {
        viewScope.launch {
            // transformLatest cancels an in-flight analytics request when a newer ChartVM arrives.
            // Inside it, onStart emits a loading state first, then the response is mapped, and any
            // failure is reported and turned into an error state for that chart.
            chartMetricsChanges
                .onEach {
                    notifyUIChanged(it)
                }
                .transformLatest {
                    // Inside the map, onStart and catch blocks, it still refers to the ChartVM,
                    // and state is read when each value is emitted. Mapping therefore merges into
                    // whatever state is current at that moment.
                    emitAll(flow { emit(adStatisticsOperations.getAnalyticsData(it, bundle.adId)) }
                        .map { response ->
                            reducer.mapChartDataToUiModel(response, it, state)
                        }
                        .onStart {
                            emit(reducer.mapChartDataLoadingState(it, state, true))
                        }
                        .catch { result ->
                            result.crime(RxCrimeScene.create())
                            emit(reducer.mapChartDataErrorState(it, state, result))
                        }
                        .onEmpty {
                            emit(state)
                        })
                }
                .flowOn(coroutineDispatchers.io)
                .catch { it.crime(RxCrimeScene.create()) }
                .collect { setState(it) }
        }
    }

    /**
     * Builds four title and subtitle pairs with ids 0 to 3 in a fixed order; the fourth uses the
     * favorites string as its title.
     */
    private fun prepareInfoData(): ArrayList<TitleSubtitleVm> {
        val list = ArrayList<TitleSubtitleVm>()
        list.add(
            TitleSubtitleVm(
                0,
                stringResStorage.getString(StringRes.ad_efficiency_info_title_1),
                stringResStorage.getString(StringRes.ad_efficiency_info_subtitle_1)
            )
        )
        list.add(
            TitleSubtitleVm(
                1,
                stringResStorage.getString(StringRes.ad_efficiency_info_title_2),
                stringResStorage.getString(StringRes.ad_efficiency_info_subtitle_2)
            )
        )
        list.add(
            TitleSubtitleVm(
                2,
                stringResStorage.getString(StringRes.ad_efficiency_info_title_3),
                stringResStorage.getString(StringRes.ad_efficiency_info_subtitle_3)
            )
        )
        list.add(
            TitleSubtitleVm(
                3,
                stringResStorage.getString(StringRes.favorites),
                stringResStorage.getString(StringRes.ad_efficiency_info_subtitle_4)
            )
        )
        return list
    }

    /**
     * Progress is toggled on every call. A network error takes priority over an unknown error, and
     * the list is rebound only when there is neither progress nor an error. The state is stored
     * even when no view is attached, so a later attach can replay it.
     */
    private fun setState(state: AdStatisticsState) {
        view?.let { v ->
            if (state.showProgress) {
                v.showProgress()
            } else {
                v.hideProgress()
            }
            if (state.showNetworkErrorMessage) {
                v.showNetworkErrorMessage()
            } else if (state.showUnknownErrorMessage) {
                v.showUnknownErrorMessage()
            }
            if (!state.showProgress && !state.showNetworkErrorMessage && !state.showUnknownErrorMessage) {
                v.setData(state.feedItems)
                v.notifyDataSetChanged()
            }
        }

        this.state = state

        // This runs after the state is stored, so the chart pipeline reads the new state. It fires
        // on every setState whose triggerFirstChartLoad is non-null, including the replay in
        // onAttachView.
        state.triggerFirstChartLoad?.let {
            chartMetricsChanges.tryEmit(it)
        }
    }

    /**
     * Matches items by id(). For example, with items [A, B, C] and a param carrying B's id, the
     * list becomes [A, B', C] and the method returns 1. An empty list or an unknown id returns 0
     * and leaves the list unchanged.
     */
    private fun updateAdapterDataSet(param: FeedItem): Int {
        return if (state.feedItems.isEmpty()) {
            0
        } else {
            val index = state.feedItems.indexOfFirst { param.id() == it.id() }
            if (index == -1) {
                0
            } else {
                state.feedItems[index] = param
                view?.setData(state.feedItems)
                index
            }
        }
    }

    override fun onAttachView(view: AdStatisticsView) {
        super.onAttachView(view)
        observeChartsChanges()
        observeChanges()

        // On the first attach the empty list starts a load; after that, the stored state is
        // replayed to the new view without a network call.
        if (state.feedItems.isEmpty()) {
            reloadStream.tryEmit(ReloadAction())
        } else {
            setState(state)
        }
    }

    /**
     * Always consumes the back press after leaving through the router.
     */
    override fun onBackPressed(): Boolean {
        appRouter.exit()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Results under key 585 carry a measurement param. The handler finds the first chart and
        // its measurements param, and only when the selected measurement id differs does it
        // rebuild the chart and send it down the chart pipeline.
        screenResultHandler.register<ScreenResult>(585) { result ->
            val chart = state.feedItems.firstOrNull { it is ChartVM } as ChartVM

            val params = chart.filterParams.toMutableList()
            val metricVm = params.firstOrNull { it is ProfileMeasurementsParamVM } as ProfileMeasurementsParamVM
            val oldMeasurement = metricVm.selectedValue
            val newMeasurement = result.value.selectedValue
            // check if updated
            if (oldMeasurement?.id != newMeasurement?.id) {
                // Replacing at the same index keeps the filter params in their original order.
                val index = params.indexOf(metricVm)
                params.removeAt(index)
                params.add(index, result.value)

                val new = chart.copy(
                    filterParams = params,
                )
                chartMetricsChanges.tryEmit(new)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters the same key registered in onCreate.
        screenResultHandler.unregister(585)
        super.onDestroy()
    }

    override fun onCategoryClick(param: ProfileMetricCategoryParamVM) {
    }

    /**
     * Re-emits the unchanged chart, so the whole analytics request runs again.
     */
    override fun onGetAnalyticsDataRetryClick(item: ChartVM) {
        chartMetricsChanges.tryEmit(item)
    }

    fun onIncreaseImpressionsClick() {
        viewScope.launch {
            // The business package id is looked up only when the bundle's business flag is set;
            // otherwise null is tracked.
            val businessProfileId = if (bundle.isBpActive) businessOperations.getBusinessProfile()?.businessPackage?.id else null
            analytics.prepareAnalytics()
            analytics.trackIncreaseImpressions(
                screen = "statistics",
                campaignId = null,
                isBpPackage = bundle.isBpActive,
                isPpvPackage = bundle.isPpvActive,
                businessPackageId = businessProfileId
            )
            // The action type comes from the two bundle flags: both set gives 300139, PPV only
            // gives 300138, business only gives 300039, and neither gives 300038.
            val actionType = if (bundle.isPpvActive) {
                if (bundle.isBpActive) {
                    300139
                } else {
                    300138
                }
            } else {
                if (bundle.isBpActive) {
                    300039
                } else {
                    300038
                }
            }

            appRouter.navigateTo(
                CampaignBuilderScreen(
                    CampaignBuilderBundle(
                        adId = bundle.adId,
                        isAdPage = true,
                        isAdDeactivated = bundle.isDeactivated,
                        showFilterMetrics = bundle.isPpvActive,
                        actionType = actionType,
                        useTransition = true,
                    )
                )
            )
        }
    }

    fun onInfoLinkClick() {
        analytics.trackInfoLinkClick()
        val data = prepareInfoData()
        appRouter.navigateTo(
            ItemsListScreen(
                ItemsListBundle(
                    stringResStorage.getString(StringRes.ad_efficiency_info_toolbar_title),
                    data
                )
            )
        )
    }

    override fun onMeasurementsClick(item: ProfileMeasurementsParamVM) {
        appRouter.navigateTo(ProfileEfficiencyMetricsScreen(ProfileEfficiencyMetricsBundle(item)))
    }

    /**
     * Re-selecting the metric that is already selected returns here, so no request is repeated.
     */
    override fun onMetricsSelected(param: AdStatisticMetricVM) {
        // Ignore when metric was selected
        if (param.isSelected) return
        val chart = state.feedItems.firstOrNull { it is ChartVM } as ChartVM

        val params = chart.filterParams.toMutableList()
        val metricVm = params.firstOrNull { it is ProfileMeasurementsParamVM } as ProfileMeasurementsParamVM
        // Measurements are matched by id against the metric. With no match, selectedValue becomes
        // null and no analytics event is sent.
        val measurementVm = metricVm.measurements.firstOrNull { param.id == it.id }
        val newItem = metricVm.copy(selectedValue = measurementVm)

        measurementVm?.let {
            analytics.trackMeasurementsSelected(it.id)
        }

        val index = params.indexOf(metricVm)
        params.removeAt(index)
        params.add(index, newItem)

        // Marks exactly the clicked metric as selected and clears the rest. For example, with
        // metric ids 1, 2 and 3 and a click on 2, only 2 ends up selected.
        val metrics = chart.metrics?.map { it.copy(isSelected = it.id == param.id) }
        val new = chart.copy(
            filterParams = params,
            metrics = metrics,
        )
        chartMetricsChanges.tryEmit(new)
    }

    override fun onPeriodSelected(item: ChartVM) {
        // The reducer converts the chart's start and end dates into new chartData before the chart
        // goes through the pipeline.
        val mappedDate = reducer.mapDate(item.startDate, item.endDate)
        chartMetricsChanges.tryEmit(item.copy(chartData = mappedDate))
    }

    fun onRetry() {
        // Offline retries are ignored without any feedback; only an online check sends a reload.
        if (connectivity.isOnline()) {
            reloadStream.tryEmit(ReloadAction())
        }
    }
}
