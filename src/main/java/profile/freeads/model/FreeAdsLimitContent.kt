package profile.freeads.model

import common.model.Identifiable

/**
 * The free-ads-limit row at the top of a profile feed. action is handed to the row's view as its
 * loyalty-flow switch; topMargin is in pixels.
 */
class FreeAdsLimitContent(
    val topMargin: Int = 0,
    val action: Boolean
) : Identifiable {

    // Constant id: there is only ever one such item in a list
    override fun id(): Long = -49322758L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeAdsLimitContent) return false
        return topMargin == other.topMargin && action == other.action
    }

    override fun hashCode(): Int = 31 * topMargin + action.hashCode()

    override fun toString(): String = "FreeAdsLimitContent(topMargin=$topMargin, action=$action)"
}
