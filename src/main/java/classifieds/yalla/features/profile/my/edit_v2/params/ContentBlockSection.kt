/*
 * Adapts an Identifiable block into a composable ColumnScope lambda that shows ExampleContactsUI
 * for it; invoke forwards the scope to renderContent.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import common.model.Identifiable
import profile2.ContactExampleItem
import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleContactsUI

internal class ContentBlockSection(
    private val block: Identifiable,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    fun renderContent(scope: ColumnScope) {
        // The block must be a ContactExampleItem, otherwise the cast throws ClassCastException
        // during composition.
        ExampleContactsUI(block as ContactExampleItem)
    }

    @Composable
    override fun invoke(
        p1: ColumnScope,
    ) = renderContent(p1)
}
