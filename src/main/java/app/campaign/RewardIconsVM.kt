package app.campaign

import common.model.Identifiable

/**
 * The id is supplied by the caller, not derived from rewards. The mutable rewards list still takes
 * part in equals.
 */
data class RewardIconsVM(val id: Long, val rewards: MutableList<Any>, val showTitle: Boolean = true): Identifiable {
    override fun id(): Long {
        return id;
    }
}
