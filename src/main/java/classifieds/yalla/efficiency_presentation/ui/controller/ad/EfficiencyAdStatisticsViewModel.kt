package classifieds.yalla.efficiency_presentation.ui.controller.ad

import analytics.AnalyticsTracker
import app.calendar.MonthNames
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdCampaignStatisticUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyDataUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyGeneralDataUseCase
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetAdEfficiencyMetricsUseCase
import classifieds.yalla.efficiency_presentation.mapper.toAmountModel
import classifieds.yalla.efficiency_presentation.mapper.toChartEntries
import classifieds.yalla.efficiency_presentation.mapper.toChartPeriodTriple
import classifieds.yalla.efficiency_presentation.mapper.toLegendModel
import classifieds.yalla.efficiency_presentation.mapper.toStatisticMetricModel
import classifieds.yalla.efficiency_presentation.mapper.toTransactionModel
import classifieds.yalla.efficiency_presentation.model.EfficiencyStatisticMetricModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.translations.data.local.ResourceStorage
import text.html.htmlString
import app.navigation.MultiModuleRouter
import common.model.Identifiable
import app.navigation.ScreenNavigator
import app.analytics.efficiency.EfficiencyAdStatisticModel
import app.analytics.efficiency.EfficiencyAnalyticsAppearanceModel
import app.analytics.efficiency.EfficiencyCampaignModel
import app.analytics.efficiency.EfficiencyChartModel
import com.lalafo.R.string as StringRes
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen state lives in three StateFlows: chart metrics, general amounts and campaign transaction.
 * Analytics calls such as trackMetricsTap are delegated to the injected tracker. setBundle must
 * run before goToCampaign, loadChart or loadGeneralData, because each of them reads bundle.
 */
class EfficiencyAdStatisticsViewModel(
    private val efficiencyGetAdEfficiencyGeneralDataUseCase: EfficiencyGetAdEfficiencyGeneralDataUseCase,
    private val efficiencyGetAdEfficiencyMetricsUseCase: EfficiencyGetAdEfficiencyMetricsUseCase,
    private val efficiencyGetAdEfficiencyDataUseCase: EfficiencyGetAdEfficiencyDataUseCase,
    private val efficiencyGetAdCampaignStatisticUseCase: EfficiencyGetAdCampaignStatisticUseCase,
    private val resStorage: ResourceStorage,
    private val isoCurrencyStorage: CurrencyCatalog,
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val efficiencyAdAnalyticDelegate: AnalyticsTracker,
    private val efficiencyBusinessPackageProvider: Identifiable,
) : BaseViewModel(), AnalyticsTracker by efficiencyAdAnalyticDelegate {

    /**
     * lateinit, so reading it before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: EfficiencyAdStatisticsBundle
    /**
     * Holds only the latest chart load, so a new load can cancel the one still running.
     */
    private lateinit var chartJob: Job
    private val resourceWrapper = MonthNames(resStorage)
    /**
     * Every flow starts from an empty() model and is later replaced by copy() calls, so fields not
     * set in a copy keep their previous values.
     */
    private val mutableMetricsStateFlow = MutableStateFlow(EfficiencyChartModel.empty())
    private val mutableGeneralStateFlow = MutableStateFlow(EfficiencyAdStatisticModel.empty())
    private val mutableCampaignStateFlow = MutableStateFlow(EfficiencyCampaignModel.empty())

    val metricsStateFlow: StateFlow<EfficiencyChartModel> = mutableMetricsStateFlow
    val generalStateFlow: StateFlow<EfficiencyAdStatisticModel> = mutableGeneralStateFlow
    val campaignStateFlow: StateFlow<EfficiencyCampaignModel> = mutableCampaignStateFlow
    /**
     * Read on each access and passed to toChartEntries as monthNames when bar entries are built.
     */
    val chartLabels get() = resourceWrapper.names

    /**
     * Tracking runs in a launched coroutine while navigation happens right away, so leaving the
     * screen does not wait for analytics.
     */
    fun goToCampaign() {
        presenterScope.launch {
            trackAdvertiseButton()
            trackPromoteAdButton(
                "statistics",
                null,
                bundle.isBpActive,
                bundle.isPpvActive,
                efficiencyBusinessPackageProvider.id(),
                false
            )
        }
        multiModuleRouter.goToCampaign(
            bundle.adId,
            true,
            null,
            null,
            false,
            bundle.isDeactivated,
            bundle.isPpvActive,
            true,
            false,
            bundle.isBpActive
        )
    }

    fun goToInfo() {
        trackStatisticsInfoTap()
        multiModuleRouter.goToLocationPicker()
    }

    fun closeScreen() { router.exit() }

    /**
     * showLoader is written straight into isLoadingChartData, so the default false sets the flag
     * to false rather than leaving it as it was.
     */
    fun loadChart(showLoader: Boolean = false) {
        // Cancelling the previous load keeps a slower, older response from overwriting the chart
        // for a newer metric or period.
        if (::chartJob.isInitialized) chartJob.cancel()
        chartJob = presenterScope.launch {
            // exceptionsHandler takes the body, an error callback and a final callback, and the
            // work runs on Dispatchers.Default.
            exceptionsHandler({ withContext(Dispatchers.Default) {
                mutableMetricsStateFlow.value = mutableMetricsStateFlow.value.copy(isLoadingChartData = showLoader)
                val filter = mutableMetricsStateFlow.value.metricsFilter.filterIsInstance<EfficiencyStatisticMetricModel>()
                // The metric list is fetched only while the stored filter is empty (the first
                // load). Later loads reuse the stored list, so the user's selection survives.
                val metricsFilter = if (filter.isEmpty())
                    efficiencyGetAdEfficiencyMetricsUseCase.execute().map { it.toStatisticMetricModel() } else filter
                // first throws when no metric is selected, and that exception reaches the error
                // callback as an unknown error.
                val metricModel = metricsFilter.first { it.isSelected }
                val chartPeriod = mutableMetricsStateFlow.value.chartPeriod
                val fromDate = mutableMetricsStateFlow.value.fromDate
                // The triple is used as start date, end date and selected period, in that order,
                // both for the request and for the stored state.
                val period = chartPeriod.toChartPeriodTriple(fromDate, resStorage)
                val data = efficiencyGetAdEfficiencyDataUseCase.execute(
                    metricId = metricModel.id,
                    startDate = period.first,
                    endDate = period.second,
                    adId = bundle.adId
                )
                // Labels and legend entries come from the same list, so they stay the same length
                // and order.
                val stackLabels = data.appearances.map { it.label }
                val appearances = data.appearances.map { it.toLegendModel() }
                // All results go in one copy. The final callback, not this block, clears
                // isLoadingChartData.
                mutableMetricsStateFlow.value = mutableMetricsStateFlow.value.copy(
                    metricsFilter = metricsFilter,
                    appearances = appearances,
                    stackLabels = stackLabels,
                    barData = data.toChartEntries(
                        startDate = period.first,
                        countColumns = chartPeriod.days(),
                        monthNames = chartLabels
                    ),
                    startDate = period.first,
                    endDate = period.second,
                    selectedPeriod = period.third,
                    title = data.meta.title.htmlString(),
                    subTitle = data.meta.subTitle.htmlString(),
                    fromDate = fromDate
                )
            } }, { error ->
                mutableMetricsStateFlow.value = mutableMetricsStateFlow.value.copy(
                    isLoadingChartData = false,
                    showNetworkErrorMessage = error is NetworkException,
                    showUnknownErrorMessage = error !is NetworkException,
                    networkErrorMessage = resStorage.getString(StringRes.error_internet_connection),
                    unknownErrorMessage = resStorage.getString(StringRes.all_error_something_happened)
                )
            }, { mutableMetricsStateFlow.value = mutableMetricsStateFlow.value.copy(isLoadingChartData = false) })
        }
    }

    /**
     * Only a final callback is given here, so after a failure the flows keep their previous data
     * and only isLoading is cleared.
     */
    fun loadGeneralData() {
        presenterScope.launch {
            exceptionsHandler({ withContext(Dispatchers.Default) {
                // The campaign statistic is requested only when the bundle has a campaignId.
                // Otherwise campaignStateFlow keeps its current value.
                efficiencyGetAdCampaignStatisticUseCase.takeIf { bundle.campaignId != null }
                    ?.execute(bundle.adId)
                    ?.let { statistic ->
                        val currency = isoCurrencyStorage.findByNumericCode(statistic.priority)?.second
                        mutableCampaignStateFlow.value = statistic.toTransactionModel(currency ?: "")
                    }
                // Runs after the campaign call in the same block, so a failure there skips the
                // general data too.
                val amountData = efficiencyGetAdEfficiencyGeneralDataUseCase.execute(bundle.adId).toAmountModel()
                mutableGeneralStateFlow.value = amountData
            } }, onFinally = { mutableGeneralStateFlow.value = mutableGeneralStateFlow.value.copy(isLoading = false) } )
        }
    }

    fun selectMetric(item: FilterParamModel) {
        // Other FilterParamModel types are ignored without tracking or reloading.
        if (item !is EfficiencyStatisticMetricModel) return
        trackMetricsTap(item.id)
        val current = mutableMetricsStateFlow.value
        // Every entry is cast to EfficiencyStatisticMetricModel, and only the entry whose id
        // matches the tapped item is selected. For example, with ids 1, 2 and 3 and a tap on 2,
        // the result is false, true, false.
        val filter = mutableMetricsStateFlow.value.metricsFilter.map {
            (it as EfficiencyStatisticMetricModel).copy(isSelected = it.id == item.id)
        }
        mutableMetricsStateFlow.value = current.copy(metricsFilter = filter)
        // Reloads with the default showLoader = false and uses the new selection, because the
        // filter list is no longer empty.
        loadChart()
    }

    /**
     * A legend entry's type is matched against metric ids. When nothing matches, nothing happens.
     */
    fun onMetricClicked(metric: EfficiencyAnalyticsAppearanceModel) {
        mutableMetricsStateFlow.value.metricsFilter
            .firstOrNull { it is EfficiencyStatisticMetricModel && it.id == metric.type }
            ?.let(::selectMetric)
    }

    /**
     * Replaces the whole chart state, and loadChart then reads chartPeriod, fromDate and
     * metricsFilter from it.
     */
    fun setData(data: EfficiencyChartModel) {
        // isEndDateToday is true only when fromDate equals the device's current date.
        val isEndDateToday = LocalDate.now().isEqual(data.fromDate)
        mutableMetricsStateFlow.value = data.copy(isEndDateToday = isEndDateToday)
        loadChart()
    }

    fun setBundle(bundle: EfficiencyAdStatisticsBundle) { this.bundle = bundle }

    fun navigateNext() { router.popToRoot() }
}
