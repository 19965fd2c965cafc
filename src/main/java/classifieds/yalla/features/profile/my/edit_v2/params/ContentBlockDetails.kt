package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import common.model.Identifiable
import profile2.WorkExampleItem
import widget.ExampleWidgets

internal class ContentBlockDetails(
    private val block: Identifiable,
) : @Composable f_2.() -> Unit {

    @Composable
    fun renderDetails(scope: f_2) {
        // Block must be a WorkExampleItem; any other type throws ClassCastException at
        // composition.
        val item = block as WorkExampleItem
        ExampleWidgets.ExampleWorkHoursUI(item.days, item.hours)
    }

    @Composable
    override fun invoke(
        p1: f_2,
    ) = renderDetails(p1)
}
