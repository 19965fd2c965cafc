/*
 * Callback that opens the controller's time picker for a day's start time, packing the item, the
 * day and that day's current fromTime into a ChangeTimeBundle.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import business.gallery.edit.WorkTimeItemVM
import workhours.ChangeTimeBundle

internal class WorkDayFromTimeListener(
    private val controller: ProfileParamsController,
) : (WorkTimeItemVM, WorkDay) -> Unit {

    fun onFromTimeChanged(
        param: WorkTimeItemVM,
        workDay: WorkDay,
    ) {
        // isFromTime true pairs with fromTime here; WorkDayToTimeListener builds the same bundle
        // with false and toTime, so the two flags must stay matched to their durations.
        controller.showTimePicker(
            ChangeTimeBundle(
                param = param,
                isFromTime = true,
                workDay = workDay,
                workDuration = workDay.fromTime,
            ),
        )
    }

    override fun invoke(
        p1: WorkTimeItemVM,
        p2: WorkDay,
    ) = onFromTimeChanged(
        param = p1,
        workDay = p2,
    )
}
