/*
 * Wraps an Identifiable block as a composable ColumnScope lambda that shows ExampleWorkHoursUI
 * with the block's days and hours; invoke simply forwards to renderDetails.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import common.model.Identifiable
import profile2.WorkExampleItem
import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleWorkHoursUI

internal class ContentBlockDetails(
    private val block: Identifiable,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    fun renderDetails(scope: ColumnScope) {
        // The cast is unchecked, so a block that is not a WorkExampleItem throws
        // ClassCastException when composed.
        val item = block as WorkExampleItem
        ExampleWorkHoursUI(item.days, item.hours)
    }

    @Composable
    override fun invoke(
        p1: ColumnScope,
    ) = renderDetails(p1)
}
