/*
 * Shows a clickable, accent-colored clear-all text that calls the delegate's
 * delete-all-stored-searches action when tapped.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import localization.localizedString
import feed.items.SearchDelegate
import com.lalafo.R.string as StringResources

internal class FeedSearchGroupRecentSearchesItem(
    private val search: SearchDelegate
) {

    @Composable
    operator fun invoke() {
        Text(
            text = localizedString(StringResources.all_clear),
            modifier = Modifier.clickable(onClick = remember(search) { FeedSearchGroupDeleteAll(search) })
                .padding(Spacing.textButtonPadding),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.button
        )
    }
}
