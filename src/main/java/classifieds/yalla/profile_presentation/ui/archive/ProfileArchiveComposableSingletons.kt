/*
 * Holds fixed composable lambdas for the profile archive screen. They are created once as object
 * properties, so every caller reuses the same instance rather than building a new lambda. Two
 * lambdas render the top bar's title text and back-arrow icon in theme styles. The rest render
 * placeholders or a gap, typed for a lazy staggered grid item scope or a lazy list item scope.
 */
package classifieds.yalla.profile_presentation.ui.archive

import ads_presentation.widget.AdPaginationPlaceholder
import ads_presentation.widget.AdTilePlaceholder
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.filter.widgets.FilterPlaceholder
import com.lalafo.R.string as StringIds
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme

object ProfileArchiveComposableSingletons {
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.archive),
            style = AppTheme.typography.body1
        )
    }

    /**
     * A null contentDescription leaves the icon with no spoken label for accessibility services.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_arrow_back),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary
        )
    }

    val spacerContent: @Composable () -> Unit = {
        AdTilePlaceholder()
    }

    val dividerContent: @Composable () -> Unit = {
        AdPaginationPlaceholder()
    }

    /**
     * Draws only a fixed 150 dp tall empty gap, as a staggered grid item.
     */
    val gridItemContent: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(Modifier.height(150.dp))
    }

    /**
     * The Int argument is ignored, so every item built with this lambda shows the same filter
     * placeholder.
     */
    val gridItemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        FilterPlaceholder()
    }
}
