/*
 * Produces new AdStatisticsState values for each phase of loading the ad statistics screen and of
 * loading data for its chart. mapLoadingState, mapErrorState and mapToUiModel handle the whole
 * screen, and mapToUiModel rebuilds feedItems around a chart item made by getCharts. The three
 * chart functions then replace that chart inside feedItems, matched by id(), to show loading, an
 * error or received AnalyticsData. Errors are mapped the same way in both places: a
 * NetworkException sets only the network flag, any other BaseApiException sets only the API flag,
 * and any other throwable sets neither.
 */
package classifieds.yalla.features.ad.page.statistics

import charts.AnalyticsData
import charts.ChartVM
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticMetricVM
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticsState
import classifieds.yalla.features.ad.page.statistics.models.DividerWideItem
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.profile.efficiency.BaseReducer
import classifieds.yalla.features.profile.efficiency.models.ChartPeriod
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import org.threeten.bp.LocalDate
import com.lalafo.R.string as StringRes
import javax.inject.Inject

class AdStatisticsReducer @Inject constructor(resStorage: ResourceStorage): BaseReducer(resStorage) {

    /**
     * Builds a fresh chart item from the current measurements; the selected measure is the first
     * one flagged isSelected, or null when none is.
     */
    private fun getCharts(state: AdStatisticsState): ChartVM {
        val selectedMeasure = state.measurements.firstOrNull { it.isSelected }
        val currentChart = state.feedItems.firstOrNull { it is ChartVM } as? ChartVM

        val measureTxt = resStorage.getString(StringRes.profile_analytics__select_metric)

        val measure = ProfileMeasurementsParamVM(
                title = measureTxt,
                measureTitle = measureTxt,
                selectedMeasureTitle = selectedMeasure,
                measurements = state.measurements,
                isSelectable = true
        )

        // Each measurement becomes a metric row that copies its selection and has loading cleared.
        val metrics =
                state.measurements.map {
                    AdStatisticMetricVM(
                            id = it.id,
                            title = it.title,
                            available = it.available,
                            selected = it.isSelected,
                            isLoading = false
                    )
                }

        // keep the period and date of the chart already shown, if any
        val filterPeriod = currentChart?.period ?: ChartPeriod.DAYS_30

        // On the first build the defaults are a 30-day period and today's date.
        val filterDate = currentChart?.date ?: LocalDate.now()

        val chartData = mapDate(filterPeriod, filterDate)

        return ChartVM(
                params = listOf(measure),
                list = metrics,
                period = filterPeriod,
                date = filterDate,
                data = chartData,
                title = resStorage.getChartTitle(),
                emptyStateMessage = resStorage.getChartEmptyMessage()
        )
    }

    /**
     * Progress turns on only for a ReloadAction trigger and otherwise keeps its previous value;
     * both error flags and emptyStateCharts are cleared.
     */
    fun mapLoadingState(state: AdStatisticsState, triggerByParam: FeedItem) =
            state.copy(
                    showProgress = (triggerByParam is ReloadAction) || state.showProgress,
                    showNetworkError = false,
                    showApiError = false,
                    emptyStateCharts = null
            )

    /**
     * Progress is hidden whatever the error type.
     */
    fun mapErrorState(state: AdStatisticsState, e: Throwable): AdStatisticsState {
        val showNetworkError = (e is NetworkException)
        val showApiError = (!showNetworkError && e is BaseApiException)

        return state.copy(
                showProgress = false,
                showNetworkError = showNetworkError,
                showApiError = showApiError,
                emptyStateCharts = null
        )
    }

    /**
     * The chart must already be in feedItems with the same id(); otherwise indexOfFirst returns -1
     * and the assignment throws.
     */
    fun mapChartDataLoadingState(chartVM: ChartVM, state: AdStatisticsState, isLoading: Boolean): AdStatisticsState {
        val updatedFeedItems = state.feedItems

        val updatedChartVM = chartVM.copy(
                isLoading = isLoading,
                showNetworkError = false,
                showApiError = false
        )

        val index = updatedFeedItems.indexOfFirst { it is ChartVM && it.id() == chartVM.id() }
        // The list taken from the state is written in place at the chart's position and then
        // passed into the copy.
        updatedFeedItems[index] = updatedChartVM

        return state.copy(
                feedItems = updatedFeedItems,
                emptyStateCharts = null
        )
    }

    /**
     * Stops the chart's loading indicator and sets the chart's own error flags, leaving the
     * screen-level flags unchanged.
     */
    fun mapChartDataErrorState(chartVM: ChartVM, state: AdStatisticsState, e: Throwable): AdStatisticsState {
        val updatedFeedItems = state.feedItems

        val showNetworkError = e is NetworkException
        val showApiError = !showNetworkError && e is BaseApiException

        val updatedChartVM = chartVM.copy(
                isLoading = false,
                showNetworkError = showNetworkError,
                showApiError = showApiError
        )

        val index = updatedFeedItems.indexOfFirst { it is ChartVM && it.id() == chartVM.id() }
        updatedFeedItems[index] = updatedChartVM

        return state.copy(
                feedItems = updatedFeedItems,
                emptyStateCharts = null
        )
    }

    /**
     * Stores the received data in the chart and clears its loading and error flags, with the same
     * lookup rule as the loading variant.
     */
    fun mapChartDataToUiModel(
            analyticsData: AnalyticsData,
            chartVM: ChartVM,
            state: AdStatisticsState
    ): AdStatisticsState {
        val updatedFeedItems = state.feedItems

        val updatedChartVM = chartVM.copy(
                isLoading = false,
                showNetworkError = false,
                showApiError = false,
                analyticsData = analyticsData
        )

        val index = updatedFeedItems.indexOfFirst { it is ChartVM && it.id() == chartVM.id() }
        updatedFeedItems[index] = updatedChartVM

        return state.copy(
                feedItems = updatedFeedItems,
                emptyStateCharts = null
        )
    }

    /**
     * Items go in this order: the campaign block, its individual stats and a divider (only when
     * campaignStats is present), then ad stats if present, a divider and the chart.
     */
    fun mapToUiModel(
            state: AdStatisticsState,
            triggerByParam: FeedItem
    ): AdStatisticsState {
        val list = mutableListOf<FeedItem>()

        val campaignStats = state.campaignStats
        if (campaignStats != null) {
            list.add(campaignStats)
            list.addAll(campaignStats.campaignStats)

            // Each divider gets a new id from IdProvider.
            list.add(DividerWideItem(IdProvider.generateId()))
        }

        val adViews = state.adStats;
        if (adViews != null) {
            list.add(adViews)
        }

        list.add(DividerWideItem(IdProvider.generateId()))

        // Read before feedItems is replaced, to tell a first build from a rebuild.
        val currentChart = state.feedItems.firstOrNull { it is ChartVM } as? ChartVM
        val chartVM = getCharts(state)
        list.add(chartVM)

        val emptyList = state.feedItems.isEmpty()

        // Example: a ReloadAction sets showProgress in mapLoadingState and clears it here, while
        // any other trigger keeps the earlier value. emptyStateCharts carries the new chart only
        // on the first build, when the old list was empty.
        return state.copy(
                feedItems = list,
                showProgress = (triggerByParam !is ReloadAction) && (state.showProgress),
                emptyStateCharts =
                        if (emptyList && currentChart == null) chartVM else null
        )
    }
}
