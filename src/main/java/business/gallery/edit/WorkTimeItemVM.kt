package business.gallery.edit

import common.model.Identifiable

/**
 * workDays is List<*>, so readers must cast its elements; no element type is checked here.
 */
data class WorkTimeItemVM(
    val id: Long,
    val workDays: List<*>
) : Identifiable {

    override fun id(): Long = id
}
