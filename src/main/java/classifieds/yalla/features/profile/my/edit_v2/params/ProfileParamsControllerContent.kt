/*
 * Supplies the composable column body for one list item: invoke delegates to renderContent, which
 * shows an ExampleBannerUI built from the item's imgResId.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleBannerUI

import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM

import common.model.Identifiable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class ProfileParamsControllerContent(
    private val item: Identifiable,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        renderContent(columnScope)
    }

    @Composable
    private fun renderContent(columnScope: ColumnScope) {
        // The cast requires item to be an ImageCardVM, and any other Identifiable throws
        // ClassCastException during composition.
        ExampleBannerUI((item as ImageCardVM).imgResId)
    }
}
