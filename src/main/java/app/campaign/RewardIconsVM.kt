/*
 * Reward icons item that reports its stored id field as its Identifiable id.
 */
package app.campaign

import common.model.Identifiable
import loyalty2.RewardFeatureModel

data class RewardIconsVM(val id: Long, val rewards: MutableList<RewardFeatureModel>, val showTitle: Boolean = true): Identifiable {
    override fun id(): Long {
        return id;
    }
}
