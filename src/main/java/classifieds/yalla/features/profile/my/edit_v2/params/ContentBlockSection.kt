package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import common.model.Identifiable
import profile2.ContactExampleItem
import widget.ExampleWidgets

/**
 * Renders a contact block; block must be a ContactExampleItem, or the cast throws when composed.
 */
internal class ContentBlockSection(
    private val block: Identifiable,
) : @Composable f_2.() -> Unit {

    @Composable
    fun renderContent(scope: f_2) {
        ExampleWidgets.ExampleContactsUI(block as ContactExampleItem)
    }

    @Composable
    override fun invoke(
        p1: f_2,
    ) = renderContent(p1)
}
