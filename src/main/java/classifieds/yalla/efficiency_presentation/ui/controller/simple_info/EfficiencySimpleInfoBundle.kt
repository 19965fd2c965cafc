package classifieds.yalla.efficiency_presentation.ui.controller.simple_info

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

/**
 * The plain text the simple info sheet shows.
 */
@Parcelize
class EfficiencySimpleInfoBundle(
    val text: String
) : ControllerArgs
