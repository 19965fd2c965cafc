/*
 * Draws the club top bar's back button, whose click calls the view model's onBackPressed.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.ScrollState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal class NavButtonContent(
    private val controller: LoyaltyClubController,
    private val scrollState: ScrollState
) {

    @Composable
    operator fun invoke() =
        controller.viewModel.let { model ->
            IconButton(onClick = model::onBackPressed) {
                // A new NavIconContent is built with the same scroll state on each composition and
                // is invoked at once.
                NavIconContent(scrollState)()
            }
        }
}
