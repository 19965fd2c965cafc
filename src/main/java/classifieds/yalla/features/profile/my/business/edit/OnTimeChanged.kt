/*
 * Sets the start or end time of one work day in every WorkTimeItemVM to a newly picked time; other
 * items pass through unchanged.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.WorkTimeItemVM
import common.model.Identifiable
import workhours.ChangeTimeBundle

internal fun EditBusinessProfileReducer.onTimeChanged(
    uiParams: List<Identifiable>,
    hourOfDay: Int,
    minute: Int,
    bundle: ChangeTimeBundle
): List<Identifiable> {
    return uiParams.map { identifiable ->
        when (identifiable) {
            is WorkTimeItemVM -> {
                // The time is formatted once per WorkTimeItemVM.
                val formattedTime = dateTimeProcessor.formatTimeOfDay(hourOfDay, minute)
                val workDays = identifiable.workDays.map {
                    if (it.day.day == bundle.workDay.day.day) {
                        // The matched day is rebuilt from the bundle's own work day, so its other
                        // fields come from the bundle; isFrom selects fromTime, else toTime.
                        if (bundle.isFrom) bundle.workDay.copy(fromTime = formattedTime)
                        else bundle.workDay.copy(toTime = formattedTime)
                    } else {
                        it
                    }
                }
                identifiable.copy(workDays = workDays) as Identifiable
            }
            else -> identifiable
        }
    }
}
