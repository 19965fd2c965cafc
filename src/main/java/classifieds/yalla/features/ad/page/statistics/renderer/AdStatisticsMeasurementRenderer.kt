/*
 * Shows one selectable statistics metric in a parameter list and reports taps on it through the
 * Listener passed in.
 */
package classifieds.yalla.features.ad.page.statistics.renderer

import classifieds.yalla.features.ad.page.statistics.models.AdStatisticMetricVM
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer

class AdStatisticsMeasurementRenderer(private val listener: Listener) : BaseFeedParamRenderer() {

    interface Listener {
        fun onMetricsSelected(metric: AdStatisticMetricVM)
    }

    /**
     * A tap is dropped when isAdapterPositionValid returns false; otherwise the current content is
     * passed on as an AdStatisticMetricVM.
     */
    override fun onClick(): () -> Unit = {
        if (isAdapterPositionValid()) {
            listener.onMetricsSelected(content as AdStatisticMetricVM)
        }
    }

    override fun render() {
        super.render()
        placeholder.value = (content as AdStatisticMetricVM).title
        // The arrow is always hidden, and the selected state follows the metric's isSelected flag.
        arrowVisibility.value = false
        selected.value = (content as AdStatisticMetricVM).isSelected
    }
}
