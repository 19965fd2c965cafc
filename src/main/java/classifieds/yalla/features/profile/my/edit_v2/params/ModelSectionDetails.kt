/*
 * Composable ColumnScope lambda that renders ExampleSocialsUI from the image resource id of its
 * block; invoke forwards straight to renderModelDetails.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import common.model.Identifiable
import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleSocialsUI

internal class ModelSectionDetails(
    private val block: Identifiable,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    fun renderModelDetails(scope: ColumnScope) {
        // The block must be an ImageCardVM, or the cast throws; only its imgResId reaches the
        // widget.
        ExampleSocialsUI((block as ImageCardVM).imgResId)
    }

    @Composable
    override fun invoke(
        p1: ColumnScope,
    ) = renderModelDetails(p1)
}
