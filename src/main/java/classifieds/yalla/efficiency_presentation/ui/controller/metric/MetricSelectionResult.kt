package classifieds.yalla.efficiency_presentation.ui.controller.metric

import classifieds.yalla.efficiency_presentation.model.EfficiencyMeasurementsParamModel

/**
 * The metric filter handed back under result code 585, with the chosen metric as its selectedValue.
 */
data class MetricSelectionResult(val model: EfficiencyMeasurementsParamModel)
