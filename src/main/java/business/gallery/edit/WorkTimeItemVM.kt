package business.gallery.edit

import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import common.model.Identifiable

/**
 * workDays holds one WorkDay per day of the week.
 */
data class WorkTimeItemVM(
    val id: Long,
    val workDays: List<WorkDay>
) : Identifiable {

    override fun id(): Long = id
}
