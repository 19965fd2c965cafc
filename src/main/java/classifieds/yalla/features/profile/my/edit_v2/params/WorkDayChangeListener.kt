/*
 * Checkbox callback for work days that forwards the day and its new checked value to the view
 * model's onWorkDayCheckClick.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import business.gallery.edit.WorkTimeItemVM

internal class WorkDayChangeListener(
    private val controller: ProfileParamsController,
) : (WorkTimeItemVM, WorkDay, Boolean) -> Unit {

    fun onWorkDayChanged(
        item: WorkTimeItemVM,
        workDay: WorkDay,
        checked: Boolean,
    ) {
        controller.viewModel.onWorkDayCheckClick(workDay, checked)
    }

    /**
     * Positional p1, p2 and p3 map onto item, workDay and checked, so callers must pass them in
     * that order.
     */
    override fun invoke(
        p1: WorkTimeItemVM,
        p2: WorkDay,
        p3: Boolean,
    ) = onWorkDayChanged(
        item = p1,
        workDay = p2,
        checked = p3,
    )
}
