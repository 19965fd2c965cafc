/*
 * Renders the first loyalty step card, with the posting button enabled, inside a lazy list item.
 * It calls loyaltyEmptyCard in the controller's scope with a LoyaltyEmptyModel and the view
 * model's posting and info handlers.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import time.Clock
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource as localizedString
import loyalty2.LoyaltyEmptyModel

internal class PlaceAdsItem(
    private val controller: LoyaltyClubController
){
    @Composable
    fun LazyItemScope.renderPlaceAdsState() {
        with(controller) {
            // The model is rebuilt, with a fresh Clock.now() and localized strings, each time this
            // composable runs.
            loyaltyEmptyCard(
                LoyaltyEmptyModel(
                    timeNow = Clock.now(),
                    imgResId = DrawableIds.img_loyalty_empty_1,
                    step = stepNumber(1),
                    title = localizedString(StringResources.place_ads),
                    description = localizedString(StringResources.loyalty_club_instruction),
                    isBtnPostingEnabled = true),
                viewModel::onPostingButtonView,
                viewModel::onInfoButtonView)
        }
    }
}
