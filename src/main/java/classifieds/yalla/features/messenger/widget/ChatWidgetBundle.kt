package classifieds.yalla.features.messenger.widget

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

/**
 * The ad to write about, the screen that opened the widget, the filter it came with, and whether
 * the contact buttons opened it.
 */
@Parcelize
data class ChatWidgetBundle(
        val ad: AdModel,
        val screenName: String,
        val filter: FilterModel? = null,
        val fromContactButtons: Boolean = false
) : ControllerArgs
