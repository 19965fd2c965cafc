package workhours

import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay

/**
 * Which time of which day the time picker edits; workDuration is the current "HH:mm" value the
 * picker opens at.
 */
data class ChangeTimeBundle(
    val param: WorkTimeItemVM,
    val isFromTime: Boolean,
    val workDay: WorkDay,
    val workDuration: String,
) {
    val isFrom: Boolean get() = isFromTime

    val hour: Int get() = workDuration.substringBefore(':').trim().toIntOrNull() ?: 0

    val minute: Int get() = workDuration.substringAfter(':', "").trim().toIntOrNull() ?: 0
}
