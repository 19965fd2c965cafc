/*
 * Stores composable lambdas as values on a single object, so each one is created once and reused
 * instead of rebuilt at every call site.
 */
package classifieds.yalla.loyalty_presentation.ui.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds
import app.compose.resources.PainterResources
import com.lalafo.R.string as ClubStrings
import texts.StringResources

internal object KnowledgeComposableSingletons {

    val closeIconLambda = @Composable {
        // With a null contentDescription, accessibility services give this icon no label of its
        // own.
        Icon(painter = PainterResources.load(DrawableIds.ic_close), contentDescription = null)
    }

    /**
     * Takes the LazyItemScope parameter without using it, so the lambda fits a lazy list item's
     * content signature. The top padding is applied before background, which leaves that gap
     * uncolored. The second padding insets the text inside the highlight.
     */
    val headerLambda = @Composable { _: LazyItemScope ->
        Text(
            text = StringResources.load(ClubStrings.loyalty_club_users_asks),
            modifier = Modifier
                .padding(top = Spacing.regular)
                .fillMaxWidth()
                .background(AppTheme.colors.highlight.container)
                .padding(Spacing.regular),
            color = AppTheme.colors.text.onHighlight,
            style = AppTheme.typography.subtitle
        )
    }

}
