/*
 * Shows the free categories card as a lazy list item, and sends each click to the view model's
 * clickFreeCategories.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import classifieds.yalla.loyalty_presentation.ui.widget.categoriesCard

internal class ClubWidgetContent(
    private val controller: LoyaltyClubController
) {

    @Composable
    operator fun LazyItemScope.invoke() =
        categoriesCard(onClick = { controller.viewModel.clickFreeCategories() })
}
