/*
 * Compose widgets for the loyalty and pay-per-view payment screens: a price summary block, a level
 * slider with a floating label, a reward grid and a benefits panel. LevelSlider passes its value
 * through computeLabelOffset and computeThumbOffset, which both clamp through inverseLerpFraction,
 * and hands the two offsets to SliderLabel. UpgradeRewards builds one RewardItem per reward, and
 * each RewardItem shows either an animated LostReward marker or a check mark. Callers own all
 * state; the only remembered state is LostReward's visibility flag.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.campaign.RewardIconsVM
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.wallet.loyalty.widgets.GradientBackground
import classifieds.yalla.design_system.design.compose.Divider
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import com.lalafo.R as DesignR
import com.lalafo.R as LocalizationR
import loyalty2.LoyaltyCategoryLevelModel
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import localization.localizedString
import kotlin.math.max
import kotlin.math.min

/**
 * Renders a rounded card with a bold total row, a divider, then a personal-gift row whose discount
 * badge sits after the wallet-bonus label and whose cashback is shown on the right with a "+ "
 * prefix.
 */
@Composable
fun SellPricesBlock(total: String, discount: String, personalCashback: String) {
    Column(
        modifier = Modifier
            .padding(Spacing.contentPadding, Spacing.itemSpacing, Spacing.contentPadding, Spacing.contentPadding)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(DesignR.color.themed_phone_block_background))
            .padding(Spacing.contentPadding, Spacing.blockSpacing, Spacing.contentPadding, Spacing.blockSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.blockSpacing),
    ) {
        // Passes bold = true with no discount, so the total uses the subtitle style and the
        // primary text colour.
        PriceRow(LocalizationR.string.all_total, total, true)
        Divider()
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    localizedString(LocalizationR.string.personal_gift),
                    color = colorResource(DesignR.color.primary_text),
                    style = MaterialTheme.typography.body2,
                )
                Spacer(Modifier.size(Spacing.smallSpacing))
                Row {
                    Text(
                        localizedString(LocalizationR.string.bonuses_on_wallet),
                        color = colorResource(DesignR.color.primary_text),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Badge styled like PriceRow's discount badge, but placed inline after the
                    // bonus label instead of after the row title.
                    Text(
                        discount,
                        modifier = Modifier
                            .padding(start = Spacing.itemSpacing)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(DesignR.color.accent))
                            .padding(Spacing.smallSpacing, Spacing.tinySpacing, Spacing.smallSpacing, Spacing.tinySpacing),
                        color = colorResource(DesignR.color.white),
                        style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
            // The weighted spacer takes the leftover width, pushing the cashback to the right
            // edge; the Row's spacedBy gap still applies on both sides of it.
            Spacer(Modifier.weight(1f))
            // Limited to one line with an ellipsis, so a long cashback string is cut off rather
            // than pushing the label column onto more lines.
            Text(
                "+ $personalCashback",
                color = colorResource(DesignR.color.accent),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp, lineHeight = 24.sp),
            )
        }
    }
}

/**
 * Stacks a bubble arrow and a text pill in a Box placed 38dp down. The arrow moves by offset (the
 * thumb position), while the pill moves only through the caller's modifier, so the pill can be
 * held inside the track while the arrow keeps following the thumb.
 */
@Composable
fun SliderLabel(label: String, modifier: Modifier = Modifier, width: Dp, offset: Dp) {
    Box(Modifier.padding(top = 38.dp)) {
        Icon(
            painter = painterResource(DesignR.drawable.buble_top),
            contentDescription = "",
            modifier = Modifier.padding(start = 9.dp + offset),
            tint = colorResource(DesignR.color.primary_text),
        )
        // The caller's modifier comes first, so its start padding shifts the pill before the fixed
        // width is applied; the top padding of 6dp places the pill under the arrow.
        Text(
            label,
            modifier = modifier
                .padding(top = 6.dp)
                .width(width)
                .background(colorResource(DesignR.color.primary_text), RoundedCornerShape(12.dp))
                .padding(top = 4.dp, bottom = 4.dp),
            color = colorResource(DesignR.color.themed_currency_button_selected_text_color),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Optionally draws a divider, title and description, then lays out rewards in a FlowRow that wraps
 * to new lines as needed. Each reward's click reports its type through onRewardClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UpgradeRewards(
    item: RewardIconsVM,
    initialLevel: Int,
    count: Int?,
    newCount: Int? = null,
    changesText: String? = null,
    onRewardClick: (LoyaltyRewardType) -> Unit,
) {
    // The header and the one-third-width sizing below both depend on showTitle; without a title,
    // items take their natural width.
    if (item.showTitle) {
        Divider(
            Modifier.padding(bottom = Spacing.itemSpacing),
            colorResource(DesignR.color.themed_divider),
            startIndent = Spacing.contentPadding,
        )
        Text(
            localizedString(LocalizationR.string.rewards_business_functions),
            modifier = Modifier.padding(start = Spacing.contentPadding, top = Spacing.itemSpacing, end = Spacing.contentPadding),
            color = colorResource(DesignR.color.primary_text),
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp, lineHeight = 24.sp),
        )
        Text(
            localizedString(LocalizationR.string.loyalty_rewards_description),
            modifier = Modifier.padding(start = Spacing.contentPadding, top = Spacing.smallSpacing, end = Spacing.contentPadding),
            color = colorResource(DesignR.color.secondary_text),
            style = MaterialTheme.typography.body2,
        )
    }
    Spacer(Modifier.size(Spacing.blockSpacing))
    FlowRow(
        modifier = Modifier.padding(horizontal = Spacing.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Spacing.rewardSpacing),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // With a title, three rewards share the screen width
        val itemModifier = if (item.showTitle) {
            // Width is (screen width in dp minus Spacing.horizontalPaddings) divided by 3; for
            // example, a 360dp screen with 32dp of paddings gives 328 / 3 ≈ 109.3dp per item.
            val configuration = LocalConfiguration.current
            with(LocalDensity.current) {
                Modifier.width((configuration.screenWidthDp.dp - Spacing.horizontalPaddings) / 3)
            }
        } else {
            Modifier
        }
        // Count falls back to initialLevel when null, so a reward counts as reached when that
        // level is at least its minLevel; the close marker comes from crossesMinLevel with
        // initialLevel and newCount.
        for (reward in item.rewards) {
            // Only rewards whose type name is "CASHBACK" get their {count} placeholder replaced,
            // using changesText or an empty string when it is null. Other titles pass through
            // unchanged, and a null title shows no text.
            RewardItem(
                itemModifier,
                count ?: initialLevel,
                reward.minLevel,
                reward.icon,
                reward.crossesMinLevel(initialLevel, newCount),
                when (reward.type.name) {
                    "CASHBACK" -> reward.title?.replace("{count}", changesText ?: "")
                    else -> reward.title
                },
            ) { onRewardClick.invoke(reward.type) }
        }
    }
}

/**
 * Clamps value into the domain, turns it into a 0..1 fraction, and scales it across the width
 * minus 28dp. For example, width 300dp and value 0.5 give 272 × 0.5 = 136dp, which SliderLabel
 * adds to the arrow's 9dp start padding.
 */
private fun computeThumbOffset(value: Float, domain: ClosedFloatingPointRange<Float>, width: Dp): Dp {
    val xPos = max(domain.start, min(domain.endInclusive, value))
    val xFraction = inverseLerpFraction(domain.start, domain.endInclusive, xPos)
    return (width - 28.dp) * xFraction
}

// Keeps the label inside the slider bounds while it follows the thumb
private fun computeLabelOffset(value: Float, domain: ClosedFloatingPointRange<Float>, width: Dp, labelWidth: Dp): Dp {
    // minValue is (labelWidth − 20dp) / 2, the shift that roughly centres the pill on the thumb.
    // maxValue = width − labelWidth is the largest start padding that keeps the pill's right edge
    // inside the track.
    val padding = 10.dp
    val minValue = (labelWidth - padding - padding) / 2
    val maxValue = width - labelWidth

    val xPos = max(domain.start, min(domain.endInclusive, value))
    val xFraction = inverseLerpFraction(domain.start, domain.endInclusive, xPos)
    // The track length here is width − 20dp, not the 28dp used for the thumb, so the pill and the
    // arrow move at slightly different rates.
    val xOffset = (width - 20.dp) * xFraction

    // Example with width 300dp and labelWidth 70dp, so minValue 25 and maxValue 230: value 0.5
    // gives xOffset 140 → 115dp; value 0.05 gives 14 < 25 → 0dp; value 1 gives 280 − 25 = 255 >
    // 230 → 230dp.
    return when {
        xOffset < minValue -> 0.dp
        (xOffset - minValue) > maxValue -> maxValue
        else -> xOffset - minValue
    }
}

/**
 * Estimates the pill width from the character count instead of measuring text: 30dp plus 8dp for
 * each character beyond three. For example, "LEVEL 5" (7 characters) gives 30 + 4 × 8 = 62dp, and
 * any string of three or fewer characters gets 30dp.
 */
fun String.sliderLabelWidth(): Dp {
    val base = 30.dp
    val extraPerChar = 8.dp
    val count = max(length - 3, 0)
    return base + count * extraPerChar
}

/**
 * A 0..1 slider with a level label that follows the thumb. The caller holds value and must feed
 * the value received in onValueChange back in, otherwise the thumb stays where it is.
 */
@Composable
fun LevelSlider(
    value: Float,
    selectedLevel: LoyaltyCategoryLevelModel,
    isAdsPpv: Boolean = false,
    onValueChange: (Float) -> Unit,
) {
    Box(Modifier.padding(horizontal = 12.dp)) {
        BoxWithConstraints {
            // Because the range is fixed at 0..1, the fraction helpers return value itself,
            // clamped.
            val range = 0f..1f

            // In PPV ads mode the label is the localized ads-count template with {count} replaced
            // by the level number; otherwise it is the model's levelText.
            val levelLabel: String =
                when (isAdsPpv) {
                    true -> localizedString(LocalizationR.string.ppv_ads_count)
                        .replace("{count}", selectedLevel.level.toString())
                    else -> selectedLevel.levelText
                }

            val labelWidth = levelLabel.sliderLabelWidth()
            // maxWidth is measured inside the 12dp horizontal padding, so both offsets are
            // relative to the padded area.
            val width = maxWidth
            // The range is 0..1, so value is already the fraction along the track. Both offsets
            // are computed from value, width and labelWidth on each composition.
            val labelOffset = computeLabelOffset(value, range, width, labelWidth)
            val thumbOffset = computeThumbOffset(value, range, width)

            // The width is computed from the label before uppercasing; the estimate counts
            // characters only, so case does not affect it.
            SliderLabel(
                levelLabel.uppercase().ifEmpty { "" },
                Modifier.padding(start = labelOffset),
                labelWidth,
                thumbOffset,
            )

            // Drawn after SliderLabel in the same BoxWithConstraints, so the slider stacks over
            // the top while the label sits 38dp below. The 4dp side paddings shrink the slider's
            // usable length relative to maxWidth.
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                valueRange = range,
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(DesignR.color.primary_text),
                    activeTrackColor = colorResource(DesignR.color.primary_text),
                    inactiveTrackColor = colorResource(DesignR.color.feed_param_stroke)
                )
            )
        }
    }
}

/**
 * Returns where value falls between range0 and range1 as a fraction clamped to 0..1; for example,
 * 3 in 2..4 gives 0.5, and 5 gives 1. When both ends are equal it returns 0, so it never divides
 * by zero.
 */
private fun inverseLerpFraction(range0: Float, range1: Float, value: Float): Float {
    val range = range1 - range0
    val result = if (range != 0f) {
        (value - range0) / range
    } else {
        0f
    }
    return max(0f, min(result, 1f))
}

/**
 * Shows an icon in a 32dp white circle with a shadow, followed by localized text. Despite its
 * name, backgroundId tints the icon itself through a ColorFilter; null leaves the drawable's own
 * colours.
 */
@Composable
fun ColoredIconTextUI(textId: Int, iconId: Int, backgroundId: Int? = null) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val colorFilter = backgroundId?.let { ColorFilter.tint(colorResource(it)) }
        // Shadow and clip come before the background so the white fill is circular; the final 6dp
        // padding leaves a 20dp area for the icon inside the 32dp circle.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(32.dp)
                .shadow(4.dp, CircleShape)
                .clip(CircleShape)
                .background(Color.White)
                .padding(6.dp),
            colorFilter = colorFilter,
        )
        Text(
            localizedString(textId),
            color = colorResource(DesignR.color.primary_text),
            style = MaterialTheme.typography.body1.copy(fontSize = 14.sp, lineHeight = 21.sp),
        )
    }
}

/**
 * A fixed 340dp-high panel with the gradient drawn behind a headline and four benefit rows.
 */
@Composable
fun LoyaltyForBusinessUI() {
    Box(Modifier.padding(top = 24.dp).height(340.dp)) {
        GradientBackground()
        Column {
            val lalafoClub = localizedString(LocalizationR.string.lalafo_club)
            Text(
                text = buildAnnotatedString {
                    // Keeps only the part of the title before the first occurrence of the club
                    // name, then appends the club name in blue; any text after the name is
                    // dropped. If the title lacks the name, split returns the whole title and the
                    // blue name is appended after it.
                    append(localizedString(LocalizationR.string.loyalty_business_title).split(lalafoClub).first())
                    withStyle(SpanStyle(color = colorResource(DesignR.color.blue))) {
                        append(lalafoClub)
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                color = colorResource(DesignR.color.primary_text),
                style = MaterialTheme.typography.h5.copy(fontSize = 26.sp, lineHeight = 39.sp),
            )

            ColoredIconTextUI(LocalizationR.string.increased_ads_limit, DesignR.drawable.ic_arrows_up, null)
            ColoredIconTextUI(
                LocalizationR.string.loyalty_cashback_percent,
                DesignR.drawable.ic_percent,
                null,
            )
            // The only benefit row whose icon is tinted (orange); the others pass null.
            ColoredIconTextUI(LocalizationR.string.loyalty_business_text3, DesignR.drawable.ic_clock, DesignR.color.orange)
            ColoredIconTextUI(LocalizationR.string.loyalty_business_text4, DesignR.drawable.ic_promotion, null)
        }
    }
}

/**
 * A label on the left and a value on the right. bold switches both texts to the subtitle style,
 * and a non-null discount adds a badge after the label and colours the value with the accent
 * colour.
 */
@Composable
fun PriceRow(title: Int, value: String, bold: Boolean = false, discount: String? = null) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        Text(
            localizedString(title),
            color = colorResource(DesignR.color.primary_text),
            style = if (bold) {
                MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp, lineHeight = 24.sp)
            } else {
                MaterialTheme.typography.body2
            },
        )
        if (discount != null) {
            Text(
                discount,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(DesignR.color.accent))
                    .padding(Spacing.smallSpacing, Spacing.tinySpacing, Spacing.smallSpacing, Spacing.tinySpacing),
                color = colorResource(DesignR.color.white),
                style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // Pushes the value to the right edge; with maxLines 1 and an ellipsis, a long value is cut
        // off rather than wrapped.
        Spacer(Modifier.weight(1f))
        Text(
            text = value,
            color = colorResource(
                id = when {
                    discount != null -> DesignR.color.accent
                    else -> DesignR.color.primary_text
                }
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (bold) {
                MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp, lineHeight = 24.sp)
            } else {
                MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
            },
        )
    }
}

/**
 * A clickable column with a round icon, an optional top-right marker, and optional two-line text.
 * The whole column, including the caption, is the click target.
 */
@Composable
fun RewardItem(
    modifier: Modifier = Modifier,
    count: Int,
    reward: Int,
    icon: Int,
    showClose: Boolean,
    text: String? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The marker is aligned to the TopEnd of this SizeTokens.size40 box, which overlaps the
        // icon's corner.
        Box(Modifier.size(SizeTokens.size40)) {
            Icon(
                painterResource(icon),
                "",
                Modifier
                    .padding(Spacing.smallSpacing)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(colorResource(DesignR.color.ad_page_image_background))
                    .padding(10.dp),
                tint = colorResource(DesignR.color.themed_icon_tint),
            )
            // Reached when count ≥ reward; for example, count 3 and minimum level 2 show the
            // check, while count 1 shows no marker.
            val reached = count >= reward
            when {
                // showClose takes precedence, so an item that is both reached and marked for
                // closing shows only the animated LostReward.
                showClose -> LostReward(Modifier.align(Alignment.TopEnd).size(20.dp))
                reached -> Image(
                    painterResource(DesignR.drawable.ic_check_20),
                    contentDescription = null,
                    Modifier.align(Alignment.TopEnd).size(20.dp),
                )
                else -> {}
            }
        }
        // Small centred caption limited to two lines; a null text adds no caption or padding.
        text?.let {
            Text(
                it,
                modifier = Modifier.padding(top = Spacing.smallSpacing),
                color = colorResource(DesignR.color.primary_text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.overline.copy(fontSize = 10.sp, lineHeight = 15.sp),
            )
        }
    }
}

/**
 * Starts visible and hides itself right after the first composition, so the exit animation runs
 * once per time the composable enters the composition. The exit slides the content down by three
 * times its height over 3000ms after a 500ms delay, and fades it over 3000ms after a 1000ms delay.
 * The animated content is a full-width Box holding an empty Text.
 */
@Composable
private fun LostReward(modifier: Modifier) {
    var isVisible by remember { mutableStateOf(true) }
    // Keyed on isVisible, so setting it to false restarts the effect once; that run writes false
    // again, the value does not change, and nothing loops.
    LaunchedEffect(isVisible) {
        isVisible = false
    }
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        exit = slideOutVertically(animationSpec = tween(durationMillis = 3000, delayMillis = 500)) { it * 3 } +
            fadeOut(animationSpec = tween(durationMillis = 3000, delayMillis = 1000)),
    ) {
        Box(Modifier.fillMaxWidth()) {
            Text("")
        }
    }
}
