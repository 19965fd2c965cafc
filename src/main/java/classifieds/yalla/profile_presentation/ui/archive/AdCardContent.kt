/*
 * Shows the status label of one ad inside a box, wrapped as a composable function object that
 * receives the box's scope.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.ads_presentation.widget.AdStatusLabel

class AdCardContent(
    private val model: AdModel
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        // align exists only on BoxScope, so the scope is applied to center the full-width label.
        AdStatusLabel(
            modifier = scope.run { Modifier.fillMaxWidth().align(Alignment.Center) },
            ad = model,
            isMyProfileFeed = true
        )
    }
}
