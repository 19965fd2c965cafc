/*
 * Renders the second loyalty step card inside a lazy list item. It calls loyaltyEmptyCard in the
 * controller's scope with a LoyaltyEmptyModel carrying two icon-and-text rows, plus the view
 * model's posting and info handlers. Unlike the step 1 and step 3 cards, this model sets no button
 * flag, so the model's own defaults apply.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import time.Clock
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource as localizedString
import loyalty2.LoyaltyEmptyModel
import loyalty2.LoyaltyIconMessageModel

internal class RunPromotionsItem(
    private val controller: LoyaltyClubController
){
    @Composable
    fun LazyItemScope.renderRunPromotionsState() {
        with(controller) {
            // Strings and Clock.now() are read again on every recomposition, so the model follows
            // the current locale and time on each run.
            loyaltyEmptyCard(
                LoyaltyEmptyModel(
                    timeNow = Clock.now(),
                    imgResId = DrawableIds.img_loyalty_empty_2,
                    step = stepNumber(2),
                    title = localizedString(StringResources.run_promotions),
                    iconMessages = listOf(
                        LoyaltyIconMessageModel(
                            resId = DrawableIds.ic_check_green,
                            text = localizedString(StringResources.loyalty_reach_increase)
                        ),
                        LoyaltyIconMessageModel(
                            resId = DrawableIds.ic_pro_no_bg,
                            text = localizedString(StringResources.loyalty_pro_tip)
                        )
                    )
                ),
                viewModel::onPostingButtonView,
                viewModel::onInfoButtonView)
        }
    }
}
