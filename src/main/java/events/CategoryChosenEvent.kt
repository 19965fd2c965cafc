package events

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.shared.presentation.model.Extra

/**
 * Posted on the bus when categories are picked for a feed filter. feedName tells the feeds apart,
 * categories is the chosen tree (empty clears it), extra is what the opener passed along.
 */
class CategoryChosenEvent(
    val feedName: String?,
    val categories: List<CategoryModel>,
    val isThen: Boolean,
    val extra: Extra?
) : EventTarget
