/*
 * Event-bus target carrying a category tree list and an optional Extra.
 */
package categories.model

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.shared.presentation.model.Extra

data class CategoryParamResultEvent constructor(
        val categoryTree: List<Any?>, val extra: Extra?) : EventTarget
