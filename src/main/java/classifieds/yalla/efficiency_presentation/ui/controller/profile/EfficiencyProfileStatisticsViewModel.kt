/*
 * Drives a statistics screen: it loads chart data for a chosen metric and period, and loads
 * recommendation categories with their paged steps, publishing each as a StateFlow for the UI.
 * loadChart reads its inputs (metrics filter, period, start date) from the same chart state it
 * later writes, fetching the metric list only when no filter is held yet. loadRecommendations
 * keeps the categories in their own flow, fetches page one of the selected category's steps, then
 * fetches the remaining pages at once and appends them. Period, metric and category changes update
 * state first and then call the matching loader. onCreate subscribes to screen results under
 * request code 585 and onDestroy removes that subscription.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.profile

import efficiency.EfficiencyAnalyticsListener
import androidx.compose.ui.text.AnnotatedString
import app.calendar.MonthNames
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.efficiency.data.storage.EfficiencyProfileStorage
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyDataUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyMetricsUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationCategoriesUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationStepsUseCase
import classifieds.yalla.efficiency_presentation.mapper.toCategoriesModel
import classifieds.yalla.efficiency_presentation.mapper.toChartEntries
import classifieds.yalla.efficiency_presentation.mapper.toChartPeriodTriple
import classifieds.yalla.efficiency_presentation.mapper.toFilterModel
import classifieds.yalla.efficiency_presentation.mapper.toLegendModel
import classifieds.yalla.efficiency_presentation.mapper.toPresentation
import classifieds.yalla.efficiency_presentation.model.EfficiencyMeasurementsParamModel
import classifieds.yalla.efficiency_presentation.ui.controller.metric.MetricSelectionResult
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.translations.data.local.ResourceStorage
import text.html.htmlString
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.efficiency.EfficiencyChartModel
import app.analytics.efficiency.EfficiencyMetricCategoryModel
import app.analytics.efficiency.EfficiencyRecommendationCategoriesModel
import app.analytics.efficiency.EfficiencyRecommendationStepModel
import app.navigation.MultiModuleRouter
import app.resources4.StringResources
import results.ResultHandler

class EfficiencyProfileStatisticsViewModel(
    private val efficiencyGetEfficiencyDataUseCase: EfficiencyGetEfficiencyDataUseCase,
    private val efficiencyGetEfficiencyMetricsUseCase: EfficiencyGetEfficiencyMetricsUseCase,
    private val efficiencyGetEfficiencyRecommendationCategoriesUseCase: EfficiencyGetEfficiencyRecommendationCategoriesUseCase,
    private val efficiencyGetEfficiencyRecommendationStepsUseCase: EfficiencyGetEfficiencyRecommendationStepsUseCase,
    private val resStorage: ResourceStorage,
    private val urlManager: ApiEndpoints,
    private val efficiencyUserIdProvider: ProfileLoader,
    private val multiModuleRouter: MultiModuleRouter,
    private val screenResultHandler: ResultHandler,
    private val efficiencyMapButtonActionDelegate: ProfileItemsConsumer,
    private val efficiencyProfileAnalyticDelegate: EfficiencyAnalyticsListener,
    private val internalAnalyticsOperations: AnalyticsInternalOperations,
    private val efficiencyProfileStorage: EfficiencyProfileStorage,
) : BaseViewModel() {
    /**
     * Source of the day labels handed to toChartEntries through weekdayNames.
     */
    private val weekdayNamesProvider = MonthNames(resStorage)
    /**
     * Each loader keeps its own job, so a new chart load cancels only an older chart load and
     * never a recommendations load, and the reverse.
     */
    private var chartJob: Job? = null
    private var recommendationsJob: Job? = null

    /**
     * Holds both the inputs loadChart reads (metricsFilter, chartPeriod, fromDate) and the results
     * it writes, so any caller that replaces this value also sets the next chart request.
     */
    private val _stateFlow = MutableStateFlow(EfficiencyChartModel.empty())
    val stateFlow: StateFlow<EfficiencyChartModel> = _stateFlow

    /**
     * Once categories are held here, loadRecommendations reuses them instead of fetching again.
     */
    private val _categoriesFlow = MutableStateFlow(EfficiencyRecommendationCategoriesModel.empty())
    val categoriesFlow: StateFlow<EfficiencyRecommendationCategoriesModel> = _categoriesFlow

    /**
     * Replaced by page one on each load, then grown by the remaining pages.
     */
    private val _recommendationsFlow = MutableStateFlow(listOf<EfficiencyRecommendationStepModel>())
    val recommendationsFlow: StateFlow<List<EfficiencyRecommendationStepModel>> = _recommendationsFlow

    /**
     * Read from the provider on every access, not cached here.
     */
    val weekdayNames: List<String>
        get() = weekdayNamesProvider.names

    /**
     * The user hash is set before any branch. Both "browser" and "web_view" record the action url
     * as the session hash and navigate only when that url is non-null. Any other action records
     * the link type, sends the tracking event, and shows the link only when it is non-null.
     */
    fun onRecommendationClick(recommendation: EfficiencyRecommendationStepModel, item: ButtonVM) {
        internalAnalyticsOperations.setUserHash("efficiency_" + recommendation.stepId)
        if ("browser" == item.action.action) {
            internalAnalyticsOperations.setSessionHash(item.action.url)
            item.action.url?.let { multiModuleRouter.goToCityPicker(it) }
        } else if ("web_view" == item.action.action) {
            internalAnalyticsOperations.setSessionHash(item.action.url)
            item.action.url?.let { multiModuleRouter.goToCityPicker(it) }
        } else {
            // Only the "app" action sends the fixed id; every other action sends null.
            val marketplaceId = if ("app" == item.action.action) 300095 else null
            internalAnalyticsOperations.setSessionHash(item.action.link?.type)
            efficiencyProfileAnalyticDelegate.trackRecommendationButtonAction(recommendation.stepId, item.action.link?.type, marketplaceId)
            item.action.link?.let { multiModuleRouter.showData(it) }
        }
    }

    /**
     * Sends the same tracking event as onTooltipClick before navigating.
     */
    fun onShowMoreClick() {
        efficiencyProfileAnalyticDelegate.trackAboutMetricsTap()
        multiModuleRouter.goToSplash()
    }

    fun onTooltipClick(info: AnnotatedString) {
        efficiencyProfileAnalyticDelegate.trackAboutMetricsTap()
        multiModuleRouter.showText(info)
    }

    fun openDetails() {
        multiModuleRouter.goToPrivacy()
    }

    /**
     * showLoader defaults to false, so reloads started by period or metric changes keep the
     * loading flag off.
     */
    fun loadChart(showLoader: Boolean = false) {
        // Cancelling first means only the newest request can write its result into the state.
        chartJob?.cancel()
        chartJob = presenterScope.launch {
            // On failure one of the two error flags is set, true for a NetworkException and false
            // otherwise, with both messages filled in. onFinally clears the loading flag after
            // success or failure.
            exceptionsHandler(block = {
                withContext(Dispatchers.Default) {
                    _stateFlow.value = _stateFlow.value.copy(isLoadingChartData = showLoader)
                    // Reuses the held filter entries. Only when there are none does it fetch
                    // metrics for the user id (0 when load returns null) and wrap them in a single
                    // filter with the first metric selected. An empty metric list leaves
                    // selectedValue null.
                    val metricsFilter = _stateFlow.value.metricsFilter
                        .filterIsInstance<EfficiencyMeasurementsParamModel>()
                        .takeIf { it.isNotEmpty() }
                        ?: efficiencyGetEfficiencyMetricsUseCase.execute(efficiencyUserIdProvider.load() ?: 0)
                            .map { it.toFilterModel() }
                            .let { items ->
                                listOf(
                                    EfficiencyMeasurementsParamModel(
                                        name = resStorage.getString(StringResources.profile_analytics__select_metric),
                                        measurements = items,
                                        selectedValue = items.firstOrNull(),
                                        isDepends = false,
                                    )
                                )
                            }
                    // Falls back to an empty id when there is no filter or no selection. The data
                    // request is still made with it.
                    val measurementId = metricsFilter.firstOrNull()?.selectedValue?.id.orEmpty()
                    val period = _stateFlow.value.chartPeriod
                    val periodStartDate = _stateFlow.value.fromDate
                    // Turns the period and its start date into the request range and the period
                    // type shown as selected.
                    val (startDate, endDate, periodType) = period.toChartPeriodTriple(periodStartDate, resStorage)
                    val effData = efficiencyGetEfficiencyDataUseCase.execute(measurementId, null, startDate, endDate, efficiencyUserIdProvider.load() ?: 0)
                    val appearances = effData.appearances
                    val stackLabels = appearances.map { it.label }
                    val legends = appearances.map { it.toLegendModel() }
                    // Builds period.days() slots starting at startDate, labelled by weekdayNames.
                    val chartEntries = effData.toChartEntries(startDate, period.days(), weekdayNames)
                    val title = effData.meta.title.htmlString()
                    // Copies from the current value, so fields not listed here, such as
                    // chartPeriod, stay as they were. fromDate is written back unchanged.
                    _stateFlow.value = _stateFlow.value.copy(
                        metricsFilter = metricsFilter,
                        appearances = legends,
                        stackLabels = stackLabels,
                        barData = chartEntries,
                        startDate = startDate,
                        endDate = endDate,
                        selectedPeriod = periodType,
                        title = title,
                        subTitle = effData.meta.subTitle.htmlString(),
                        fromDate = periodStartDate,
                    )
                }
            }, onError = { throwable ->
                val isNetworkExceptio = throwable is NetworkException
                _stateFlow.value = _stateFlow.value.copy(
                    isLoadingChartData = false,
                    showNetworkErrorMessage = isNetworkExceptio,
                    showUnknownErrorMessage = !isNetworkExceptio,
                    networkErrorMessage = resStorage.getString(StringResources.error_internet_connection),
                    unknownErrorMessage = resStorage.getString(StringResources.all_error_something_happened,),
                )
            }, onFinally = {
                _stateFlow.value = _stateFlow.value.copy(isLoadingChartData = false)
            })
        }
    }

    /**
     * Cancels any running recommendations load before starting, so pages from an older category
     * are not appended.
     */
    fun loadRecommendations() {
        recommendationsJob?.cancel()
        recommendationsJob = presenterScope.launch {
            exceptionsHandler(block = {
                withContext(Dispatchers.Default) {
                    // The user id falls back to 0L when load returns null.
                    val userId = efficiencyUserIdProvider.load() ?: 0L
                    val categoriesModel = _categoriesFlow.value.takeIf { it.categories.isNotEmpty() }
                        ?: efficiencyGetEfficiencyRecommendationCategoriesUseCase.execute(userId).toCategoriesModel().also {
                            _categoriesFlow.value = it
                        }
                    // Needs at least one category marked selected. Otherwise first throws and the
                    // exception is passed to exceptionsHandler.
                    val selectedCategory = categoriesModel.categories.first { it.isSelected }
                    // Page one is fetched on its own because its meta.pageCount decides how many
                    // more pages to request.
                    val firstPageResp = efficiencyGetEfficiencyRecommendationStepsUseCase.execute(userId, selectedCategory.id(), 1, urlManager::concatWithBaseUrl)
                    _recommendationsFlow.value = firstPageResp.toPresentation(resStorage, efficiencyMapButtonActionDelegate)

                    // For a pageCount of 3 the range 1 until 3 yields 1 and 2, so pages 2 and 3
                    // are requested at the same time. A pageCount of 1 or less gives an empty
                    // range and no extra requests.
                    val pagesDeferred = (1 until firstPageResp.meta.pageCount)
                        .map { async { efficiencyGetEfficiencyRecommendationStepsUseCase.execute(userId, selectedCategory.id(), it + 1, urlManager::concatWithBaseUrl) } }

                    // Results are awaited in list order, so pages are appended by page number
                    // whatever order they finish in. If any page fails, await rethrows and none of
                    // the later pages are appended.
                    _recommendationsFlow.value = _recommendationsFlow.value + pagesDeferred
                        .flatMap { it.await().toPresentation(resStorage, efficiencyMapButtonActionDelegate) }
                }
            })
        }
    }

    /**
     * Marks only the categories whose id matches as selected. The reload then reuses this
     * non-empty list instead of fetching categories again.
     */
    fun onCategorySelected(category: EfficiencyMetricCategoryModel) {
        _categoriesFlow.value = _categoriesFlow.value.copy(
            categories = _categoriesFlow.value.categories.map {
                it.copy(isSelected = it.id() == category.id())
            }
        )
        loadRecommendations()
    }

    /**
     * Filters of any other type are ignored.
     */
    fun onFilterClick(item: FilterParamModel) {
        if (item is EfficiencyMeasurementsParamModel) {
            multiModuleRouter.goToUserAds(item)
        }
    }

    /**
     * Replaces the whole chart state with the caller's model. isEndDateToday is true only when
     * fromDate equals today's date.
     */
    fun onPeriodChanged(data: EfficiencyChartModel) {
        _stateFlow.value = data.copy(isEndDateToday = LocalDate.now().isEqual(data.fromDate))
        //search with new period
        loadChart()
    }

    fun trackChartViewed() {
        efficiencyProfileAnalyticDelegate.trackShowDescriptionTextTap()
    }

    fun trackChartClosed() {
        efficiencyProfileAnalyticDelegate.trackShowRecommendationTap()
    }

    fun trackPeriodSelected(period: Long) {
        efficiencyProfileAnalyticDelegate.trackRecommendationCardView(period)
    }

    /**
     * Acts only when a filter is already held and the selected id differs. It keeps the old
     * filter's metric list and swaps in the new selection, so a null old filter or the same id
     * leaves the chart as it is.
     */
    private fun onMetricSelected(result: MetricSelectionResult) {
        val oldFilter = _stateFlow.value.metricsFilter.firstOrNull() as? EfficiencyMeasurementsParamModel
        if (oldFilter?.selectedValue?.id != result.model.selectedValue?.id && oldFilter != null) {
            _stateFlow.value = _stateFlow.value.copy(metricsFilter = listOf(
                oldFilter.copy(selectedValue = result.model.selectedValue)
            ))
            loadChart()
        }
    }


    /**
     * Hiding unviewed recommendations runs in its own coroutine and does not wait for the
     * subscription. Results under 585 are cast to MetricSelectionResult, so a result of any other
     * type throws ClassCastException.
     */
    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            efficiencyProfileStorage.hideUnViewRecommendation()
        }
        screenResultHandler.subscribe(585) { item ->
            onMetricSelected(item as MetricSelectionResult)
        }
    }

    /**
     * Unsubscribes the same request code that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.unsubscribe(
            requestCode = 585
        )
    }
}
