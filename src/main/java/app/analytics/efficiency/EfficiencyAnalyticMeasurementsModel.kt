/*
 * Describes one selectable analytics measurement with a string id, a title, and availability and
 * selection flags.
 */
package app.analytics.efficiency

import common.model.Identifiable

data class EfficiencyAnalyticMeasurementsModel(val id: String,
                                               val title: String,
                                               val available: Boolean,
                                               val isSelected: Boolean) : Identifiable {

    /**
     * The numeric id is the string id's hash, so two different ids can share it.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }
}
