/*
 * Callback that opens the controller's time picker for a day's end time, packing the item, the day
 * and that day's current toTime into a ChangeTimeBundle.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import business.gallery.edit.WorkTimeItemVM
import workhours.ChangeTimeBundle

internal class WorkDayToTimeListener(
    private val controller: ProfileParamsController,
) : (WorkTimeItemVM, WorkDay) -> Unit {

    fun onToTimeChanged(
        param: WorkTimeItemVM,
        workDay: WorkDay,
    ) {
        // isFromTime false pairs with toTime here; WorkDayFromTimeListener builds the same bundle
        // with true and fromTime, so the two flags must stay matched to their durations.
        controller.showTimePicker(
            ChangeTimeBundle(
                param = param,
                isFromTime = false,
                workDay = workDay,
                workDuration = workDay.toTime,
            ),
        )
    }

    override fun invoke(
        p1: WorkTimeItemVM,
        p2: WorkDay,
    ) = onToTimeChanged(
        param = p1,
        workDay = p2,
    )
}
