/*
 * Shows a list of metrics to pick from and hands the chosen one back as a screen result. setBundle
 * must be called before onCreate or onMetricSelected, because both read the lateinit bundle and
 * throw if it is unset. onCreate publishes the measurements with the current selection marked.
 * onMetricSelected pops to the root screen and delivers the updated parameters under result code
 * 585.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric

import results.ResultHandler
import app.analytics.efficiency.EfficiencyAnalyticMeasurementsModel
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.collections.emptyList

class EfficiencyProfileMetricsViewModel(
    private val router: ScreenNavigator,
    private val screenResultHandler: ResultHandler,
    private val multiModuleRouter: MultiModuleRouter
) : BaseViewModel() {

    private lateinit var bundle: EfficiencyProfileMetricsBundle
    private val mutableMetrics = MutableStateFlow<List<EfficiencyAnalyticMeasurementsModel>>(emptyList())
    val metrics: StateFlow<List<EfficiencyAnalyticMeasurementsModel>> = mutableMetrics

    private fun loadData(selected: EfficiencyAnalyticMeasurementsModel?) {
        presenterScope.launch {
            // Each measurement is copied with isSelected true only where its id equals the
            // selected id, so at most the matching entries are marked.
            mutableMetrics.value = bundle.data.measurements.map { it.copy(isSelected = it.id == selected?.id) }
        }
    }

    override fun onCreate() {
        loadData(bundle.data.selectedValue)
    }

    fun onMetricSelected(metric: EfficiencyAnalyticMeasurementsModel) {
        router.popToRoot()
        // The result keeps every other parameter from the bundle and replaces only selectedValue.
        val selectedData = bundle.data.copy(selectedValue = metric)
        // 585 is the result code under which the chosen metric is handed back
        screenResultHandler.deliverResult(585, MetricSelectionResult(selectedData))
    }

    fun onCloseClick() {
        multiModuleRouter.setAutoRefresh(false)
    }

    fun setBundle(bundle: EfficiencyProfileMetricsBundle) {
        this.bundle = bundle
    }
}
