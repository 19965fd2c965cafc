/*
 * Draws the body of the level screen as a column. It can show a medal, a discount promotion card
 * driven by the view model's countdown, the title, period and secondary texts, the benefit row, a
 * rocket message, a level slider and a gift. What appears depends on the mode in uiState, the
 * boolean flags, and which nullable texts or models are passed in. Clicks go through the supplied
 * callbacks or the controller's view model. Drawing is handed to the controller's render methods
 * and shared widgets, so the order of calls here sets the order of elements in the column.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource as StringRes
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.loyalty_presentation.model.LoyaltyDiscountLevelPurchaseUI
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.widget.ColoredMessage
import classifieds.yalla.loyalty_presentation.ui.widget.PeriodInfo
import classifieds.yalla.loyalty_presentation.ui.widget.saveLevelGift
import design.slider.levelSlider
import loyalty2.LoyaltyRocketModel
import loyalty2.LoyaltyTimeComponentsModel

private class GradientBlockContent(
    private val uiState: LoyaltyUpgradeLevelUIState,
    private val controller: LoyaltyUpgradeLevelController,
    private val title: String,
    private val periodText: String?,
    private val secondaryText: String?,
    private val onFirstBenefitClick: () -> Unit,
    private val onSecondBenefitClick: () -> Unit,
    private val rocket: LoyaltyRocketModel?,
    private val showSaveGift: Boolean,
    private val onPromotionClick: () -> Unit,
    private val periodEnabled: Boolean,
    private val showSlider: Boolean,
    private val showAdsCount: Boolean
) {
    /**
     * Reads the state's value as a nullable countdown model, and a null value stays null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun State<*>.extractState(): LoyaltyTimeComponentsModel? {
        return value as LoyaltyTimeComponentsModel?
    }

    @Composable
    fun ColumnScope.invoke() {
        // The medal is drawn only after a level change, in UPGRADED or DOWNGRADED mode.
        if (uiState.mode == LoyaltyLevelMode.UPGRADED || uiState.mode == LoyaltyLevelMode.DOWNGRADED) {
            controller.renderLevelMedal(uiState.levelNumber)
        }

        // Collecting the countdown as state makes this block recompose whenever a new countdown
        // value is emitted.
        val timerState = controller.viewModel.promoCountdown.collectAsState()
        val timer = timerState.extractState()
        // The promotion card needs three things: the banner flag, a non-null countdown, and a
        // discount purchase value other than TWO or THREE. For example, a null countdown hides the
        // card even when the banner flag is set.
        if (uiState.showDiscountBanner) {
            timer?.let { countdown ->
                if (uiState.loyaltyDiscountLevelPurchaseUI != LoyaltyDiscountLevelPurchaseUI.TWO && uiState.loyaltyDiscountLevelPurchaseUI != LoyaltyDiscountLevelPurchaseUI.THREE) {
                    controller.renderPromotionCard(
                        timer = countdown,
                        onPromotionClick = onPromotionClick
                    )
                }
            }
        }

        // Outside BUY mode the caller's title is shown as is. In BUY mode the title is built from
        // a resource string with the category placeholder filled in, and it gets extra bottom
        // padding.
        if (uiState.mode != LoyaltyLevelMode.BUY) {
            Text(
                text = title,
                modifier = Modifier.padding(start = Spacing.small, end = Spacing.small),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
        } else {
            // This is plain text substitution, so if the resource has no {category} placeholder
            // the string is shown unchanged.
            val text =
                StringRes(StringResources.loyalty_speed_up_category_growth).replace("{category}", uiState.screenTitle)
            Text(
                text = text,
                modifier = Modifier.padding(start = Spacing.small, end = Spacing.small, bottom = Spacing.large),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
        }

        // The period row appears only when period text is given, and periodEnabled is passed
        // through as its enabled flag.
        periodText?.let { text ->
            PeriodInfo(
                modifier = Modifier.padding(start = Spacing.medium, end = Spacing.medium),
                textComponents = text,
                isEnabled = periodEnabled
            )
        }

        // Optional secondary text, drawn in caption style with the secondary text color.
        secondaryText?.let { text ->
            Text(
                text = text,
                modifier = Modifier.padding(start = Spacing.small, end = Spacing.small),
                textAlign = TextAlign.Center,
                color = colorResource(ColorIds.secondary_text),
                style = AppTheme.typography.caption
            )
        }

        // The benefit row is always drawn. The ads limit is turned into a string here, so a limit
        // of 5 becomes "5".
        controller.renderLevelBenefits(
            cashbackInfo = uiState.cashbackPercent,
            onFirstBenefitClick = onFirstBenefitClick,
            adsLimit = uiState.adsLimit.toString(),
            onSecondBenefitClick = onSecondBenefitClick
        )

        // The rocket message appears only when a rocket model is given.
        rocket?.let {
            ColoredMessage(
                textComponents = rocket.message,
                drawableRes = DrawableIds.ic_rocket,
                backgroundColor = AppTheme.colors.accent.background,
                contentColor = AppTheme.colors.accent.content
            )
        }
        // The slider needs both a selected level and showSlider. Without a selected level nothing
        // is drawn, even when showSlider is true.
        uiState.selectedLevel?.let { selectedLevel ->
            if (showSlider) {
                // The final value reaches the view model through the remembered listener when
                // dragging ends. With showAdsCount and an adLimit of 10, the label is the
                // ppv_ads_count string with {count} replaced by "10".
                levelSlider(
                    selected = uiState.sliderValue,
                    onValueChangeFinished = remember(controller.viewModel) {
                        // Remembered per view model, so the slider keeps the same listener across
                        // recompositions.
                        SliderValueListener(controller.viewModel)
                    },
                    // Either the ads count of the selected level or its own label
                    adsText = if (showAdsCount) StringRes(
                        StringResources.ppv_ads_count
                    ).replace(
                        "{count}", selectedLevel.adLimit.toString()
                    ) else selectedLevel.levelText
                )
            }
        }

        // The gift block is the last element and depends only on showSaveGift.
        if (showSaveGift) {
            saveLevelGift()
        }
    }
}
