/*
 * An Identifiable item pairing a list of Day values with an hours string under a caller-supplied
 * id.
 */
package profile2

import classifieds.yalla.features.profile.my.business.edit.data.ui.Day
import common.model.Identifiable

data class WorkExampleItem(val id: Long, val title: Int, val days: List<Day>, val hours:String): Identifiable {
    override fun id() = id
}
