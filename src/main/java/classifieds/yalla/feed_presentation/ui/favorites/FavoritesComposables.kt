/*
 * Holds reusable composable lambdas for the favorites UI: text labels, a blank slot, an ad tile
 * placeholder and a lazy-list spacer, stored as values so callers pass them straight into slot
 * parameters.
 */
package classifieds.yalla.feed_presentation.ui.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import composeresources.stringResource
import placeholders.adTilePlaceholder
import com.lalafo.R.string as StringResources

internal object FavoritesComposables {
    /**
     * Styled with the theme's body1 typography, unlike the delete label below.
     */
    val favoritesLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(res = StringResources.favorites),
            style = AppTheme.typography.body1
        )
    }

    val deleteLabel: @Composable () -> Unit = {
        Text(text = stringResource(res = StringResources.all_delete))
    }

    /**
     * Draws nothing, for slots that must be filled but show no content.
     */
    val emptyContent: @Composable () -> Unit = {}

    val placeholderContent: @Composable () -> Unit = {
        adTilePlaceholder()
    }

    /**
     * Receiver is LazyItemScope so it can be a lazy list item; the 150 dp square Box only reserves
     * space.
     */
    val spacerContent: @Composable (LazyItemScope.() -> Unit) = {
        Box(Modifier.size(150.dp))
    }
}
