/*
 * Sets the checked state of one weekday in every WorkTimeItemVM; all other items in the list are
 * returned unchanged.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import common.model.Identifiable

internal fun EditBusinessProfileReducer.onWorkDayCheckClick(
    uiParams: List<Identifiable>,
    workDay: WorkDay,
    isChecked: Boolean
): List<Identifiable> {
    return uiParams.map { identifiable ->
        when (identifiable) {
            is WorkTimeItemVM -> {
                val workDays = identifiable.workDays.map {
                    // Days match by their day value, and every matching entry keeps its other
                    // fields.
                    if (workDay.day.day == it.day.day) it.copy(isChecked = isChecked) else it
                }
                identifiable.copy(workDays = workDays) as Identifiable
            }
            else -> identifiable
        }
    }
}
