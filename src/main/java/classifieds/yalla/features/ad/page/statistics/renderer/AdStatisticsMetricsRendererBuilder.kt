/*
 * Maps the items of the statistics metric list to renderers. getItemViewType picks an integer code
 * from each item's runtime type, and createRenderer turns that code back into a renderer wired to
 * the matching listener or flow from the constructor. The two when blocks must stay in step,
 * because an item or code that only one of them knows throws IllegalArgumentException.
 */
package classifieds.yalla.features.ad.page.statistics.renderer

import classifieds.yalla.features.ad.page.statistics.models.AdStatisticMetricVM
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.features.profile.efficiency.models.ProfileMetricCategoryParamVM
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMeasurementsParamRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMetricCategoryParamRenderer
import classifieds.yalla.shared.adapter.AdapterItem
import app.renderer.RendererBuilder
import kotlinx.coroutines.flow.MutableSharedFlow

class AdStatisticsMetricsRendererBuilder(
    private val onClearChanges: MutableSharedFlow<FilterParamModel>,
    private val metricCategoryParamListener: ProfileMetricCategoryParamRenderer.CategoryClickListener,
    private val measurementsParamListener: ProfileMeasurementsParamRenderer.MeasurementsClickListener,
    private val adStatisticsMeasurementRenderer: AdStatisticsMeasurementRenderer.Listener
) : RendererBuilder<FilterParamModel>() {

    /**
     * Each call builds a new renderer, and every category renderer gets the same onClearChanges
     * flow instance.
     */
    override fun createRenderer(viewType: Int): AdapterItem {
        return when (viewType) {
            RENDERER_METRIC_CATEGORY_MEASUREMENTS -> ProfileMeasurementsParamRenderer(
                measurementsParamListener
            )
            RENDERER_METRIC_CATEGORY_CATEGORY -> ProfileMetricCategoryParamRenderer(
                onClearChanges,
                metricCategoryParamListener
            )
            RENDERER_METRIC_VALUE -> AdStatisticsMeasurementRenderer(adStatisticsMeasurementRenderer)
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }

    /**
     * The type checks run in order, so an item that matches more than one branch gets the first
     * code; a ProfileMeasurementsParamVM, for example, always maps to 256.
     */
    override fun getItemViewType(content: FilterParamModel) = when (content) {
        is ProfileMeasurementsParamVM -> RENDERER_METRIC_CATEGORY_MEASUREMENTS
        is ProfileMetricCategoryParamVM -> RENDERER_METRIC_CATEGORY_CATEGORY
        is AdStatisticMetricVM -> RENDERER_METRIC_VALUE
        else -> throw IllegalArgumentException("Unsupported view type $content")
    }

    /**
     * The three codes must stay distinct so that the adapter can tell the row kinds apart.
     */
    companion object {
        private const val RENDERER_METRIC_CATEGORY_MEASUREMENTS = 256
        private const val RENDERER_METRIC_CATEGORY_CATEGORY = 255
        private const val RENDERER_METRIC_VALUE = 254
    }
}
