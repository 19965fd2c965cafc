/*
 * Presenter for the metric selection screen. setBundle must be called before onCreate, which reads
 * the lateinit bundle. onCreate hands the bundle's measurements and current selection to the
 * reducer and publishes the result on state as an untyped list. Picking a metric closes the screen
 * and returns a copy of the bundle data carrying the new selection as a screen result.
 */
package classifieds.yalla.features.profile.efficiency.metrics

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.profile.efficiency.metrics.bundle.ProfileEfficiencyMetricsBundle
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurementsVM
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionController
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import result.ScreenResult
import reducer.Reducer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import results.ResultHandler

class ProfileEfficiencyMetricsViewModel(
    private val router: AppRouter,
    private val reducer: Reducer,
    private val screenResultHandler: ResultHandler
) : BasePresenter<ViewMarker>() {

    private val mutableState = MutableStateFlow<List<Any>>(emptyList())

    val state: StateFlow<List<Any>> = mutableState

    /**
     * Accessing this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ProfileEfficiencyMetricsBundle

    private fun loadData(selected: AnalyticMeasurementsVM) {
        presenterScope.launch {
            // Any reducer output replaces the whole list, starting from an empty one.
            mutableState.value = reducer.interpolate(bundle.data.measurements, selected)
        }
    }

    fun sendMetricResult(metric: AnalyticMeasurementsVM) {
        router.goBack()
        // 585 is the request code of the metric selection result
        screenResultHandler.sendResult(585, ScreenResult(bundle.data.copy(selectedValue = metric)))
    }

    fun openBusinessPlanSelection() {
        router.navigateTo(BusinessProfilePlanSelectionController(BusinessProfilePlanSelectionBundle(false)))
    }

    fun setBundle(bundle: ProfileEfficiencyMetricsBundle) {
        this.bundle = bundle
    }

    fun onBackPressed(): Boolean {
        router.goBack()
        // Returning true reports the back press as handled.
        return true
    }

    override fun onCreate() {
        loadData(bundle.data.selectedValue)
    }

}
