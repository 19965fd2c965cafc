/*
 * Shows a loyalty ads-limit item as Compose UI inside a single ComposeView, which inflate creates
 * and render fills from the current LoyaltyAdsLimitVM content. The layout shows either a
 * highlighted title banner or a plain title with a level slider. Pricing and reward blocks follow
 * when further purchase is allowed, and a clickable info row comes last. Slider moves go through
 * updateProgress, which replaces content with a copy and hands it to the Listener, while reward
 * and info taps go straight to the Listener. inflate must run before render, because composeView
 * is lateinit and is only assigned there.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.loyalty2.LoyaltyAdsLimitVM
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources as StringIds
import androidx.compose.ui.res.stringResource as string
import app.theme2.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.payment.ppv.widget.LevelSlider
import classifieds.yalla.features.payment.ppv.widget.SellPricesBlock
import classifieds.yalla.features.payment.ppv.widget.UpgradeRewards
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

/**
 * Renderer for LoyaltyAdsLimitVM that sends every user action out through the injected listener
 * and never handles one itself.
 */
class LoyaltyAdsLimitRenderer(
    private val listener: Listener
) : BaseRenderer<LoyaltyAdsLimitVM>() {

    /**
     * Assigned only in inflate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // Built with the parent's context so that themed resources resolve the same way they do
        // for the parent.
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        // Each render replaces the whole composition with one built from the current content, so
        // every branch below reads content fresh at that time.
        composeView.setContent {
            AppTheme {
                // When isPaidMaximum is true the whole column is drawn at half opacity (0.5f).
                // Alpha only changes how it is drawn, so the rows below still take clicks.
                Column(
                    modifier = Modifier.alpha(if (content.isPaidMaximum) 0.5f else 1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A true showBlueMessage picks the banner branch, which has no LevelSlider, so
                    // the level cannot be changed from this item while the banner is shown.
                    if (content.showBlueMessage) {
                        // The first padding acts as a margin outside the tinted background, and
                        // the padding after background insets the icon and title inside it.
                        // RoundedCornerShape(12) is an Int overload, so the corners are 12 percent
                        // of the shape size.
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = Spacing.contentPadding(),
                                    end = Spacing.contentPadding(),
                                    bottom = Spacing.itemSpacing(),
                                )
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = ColorIds.themed_light_blue_background),
                                    RoundedCornerShape(12),
                                )
                                .padding(Spacing.innerPadding()),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = DrawableIds.ic_rocket),
                                contentDescription = null,
                                modifier = Modifier.size(SizeTokens.size20()),
                                tint = colorResource(id = ColorIds.blue),
                            )
                            Text(
                                text = content.sectionTitle,
                                modifier = Modifier.padding(start = Spacing.itemSpacing()),
                                color = colorResource(ColorIds.primary_text),
                                style = MaterialTheme.typography.h6,
                            )
                        }
                    } else {
                        Text(
                            text = content.sectionTitle,
                            modifier = Modifier.padding(
                                start = Spacing.contentPadding(),
                                end = Spacing.contentPadding(),
                                bottom = Spacing.itemSpacing(),
                            ),
                            color = colorResource(ColorIds.primary_text),
                            style = MaterialTheme.typography.h6,
                        )

                        // isAdsPpv is always true for this renderer, and every value change goes
                        // through updateProgress rather than being stored here.
                        LevelSlider(
                            value = content.sliderValue,
                            selectedLevel = content.selectedLevel,
                            isAdsPpv = true,
                            onValueChange = { value ->
                                updateProgress(value)
                            }
                        )
                    }
                    // Prices and rewards show only when both isPaidMaximum and
                    // isEndLimits4Available are false; any other case hides both blocks.
                    if (!content.isPaidMaximum && !content.isEndLimits4Available) {
                        SellPricesBlock(
                            total = content.selectedLevel.replenishSum.formattedPriceWithCurrency,
                            discount = content.selectedLevel.personalPercent,
                            personalCashback = content.selectedLevel.personalCashback.formattedPriceWithCurrency,
                        )

                        // Reward taps pass the tapped LoyaltyRewardType straight to the listener.
                        UpgradeRewards(
                            item = content.rewardIcons,
                            initialLevel = content.currentLevel,
                            count = content.selectedLevel.level,
                            changesText = content.cashbackPercent,
                            onRewardClick = { item -> listener.onRewardTypeClick(item) },
                        )
                    }
                    // The first padding sits outside the clickable area, and the contentPadding
                    // after clickable sits inside it, so the touch target is larger than the icon
                    // and text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Spacing.contentPadding(),
                                top = Spacing.innerPadding(),
                                end = Spacing.contentPadding(),
                                bottom = Spacing.innerPadding(),
                            )
                            .clickable {
                                listener.onLimitsInfoClick()
                            }
                            .padding(Spacing.contentPadding()),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // size(contentPadding) fixes the icon box, and the padding applied after
                        // it shrinks the drawn icon inside that box by iconPadding on each side.
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_info_3),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = Spacing.iconSpacing())
                                .size(Spacing.contentPadding())
                                .padding(Spacing.iconPadding()),
                            tint = colorResource(ColorIds.themed_icon_tint)
                        )
                        Text(
                            text = string(id = StringIds.ppv_what_limits),
                            color = colorResource(ColorIds.primary_text),
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }
    }

    // Stores the new slider position and hands the updated content to the listener
    private fun updateProgress(progress: Float) {
        // copy keeps every other field, so only sliderValue differs, and content is replaced
        // before the callback so the listener receives the same instance this renderer now holds.
        content = content.copy(sliderValue = progress)
        listener.onContentUpdated(content)
    }

    /**
     * Callbacks through which the host gets slider-driven content updates, reward-type taps and
     * taps on the limits info row.
     */
    interface Listener {
        fun onContentUpdated(vm: LoyaltyAdsLimitVM)
        fun onRewardTypeClick(type: LoyaltyRewardType)
        fun onLimitsInfoClick()
    }
}
