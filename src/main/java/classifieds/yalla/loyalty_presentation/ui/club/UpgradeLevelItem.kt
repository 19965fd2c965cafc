/*
 * Renders the third loyalty step card, with the info button enabled, inside a lazy list item. It
 * calls loyaltyEmptyCard in the controller's scope with a LoyaltyEmptyModel and the view model's
 * posting and info handlers.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import time.Clock
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource as localizedString
import loyalty2.LoyaltyEmptyModel

internal class UpgradeLevelItem(
    private val controller: LoyaltyClubController
){
    @Composable
    fun LazyItemScope.renderUpgradeLevelState() {
        // with(controller) supplies viewModel, whose posting and info handlers become the card's
        // two callbacks.
        with(controller) {
            loyaltyEmptyCard(
                LoyaltyEmptyModel(
                    timeNow = Clock.now(),
                    imgResId = DrawableIds.img_loyalty_empty_3,
                    step = stepNumber(3),
                    title = localizedString(StringResources.upgrade_level),
                    description = localizedString(StringResources.upgrade_level_message),
                    isBtnInfoEnabled = true),
                viewModel::onPostingButtonView,
                viewModel::onInfoButtonView)
        }
    }
}
