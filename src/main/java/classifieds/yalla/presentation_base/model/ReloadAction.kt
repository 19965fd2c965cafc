/*
 * A parcelable filter parameter that is also an EventTarget. Its defaults set force,
 * mapOnlyValueForUi and isDepends to true.
 */
package classifieds.yalla.presentation_base.model

import classifieds.yalla.event_bus.EventTarget
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReloadAction(
    override val onFeed: Boolean = false,
    val force: Boolean = true,
    val mapOnlyValueForUi: Boolean = true,
    override val isRequired: Boolean = false,
    override val hint: String = "",
    override val isDepends: Boolean = true
) : FilterParamModel, EventTarget {
    /**
     * Always returns false, so it never counts as having a selected value, whatever its flags.
     */
    override fun hasSelectedValue() = false
}
