/*
 * Concrete controller for the completeness screen. It takes its view model, bundle and BBUtils and
 * passes them on to CompletenessController in the order bundle, view model, BBUtils.
 */
package classifieds.yalla.features.ad.page.my.recommend

import classifieds.yalla.ads_presentation.ui.completeness.CompletenessBundle
import classifieds.yalla.ads_presentation.ui.completeness.CompletenessController
import classifieds.yalla.ads_presentation.ui.completeness.CompletenessViewModel
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils

class CompletenessWrapperController(
        viewModel: CompletenessViewModel,
        bundle: CompletenessBundle,
        bbUtils: BBUtils
) : CompletenessController(bundle, viewModel, bbUtils)
