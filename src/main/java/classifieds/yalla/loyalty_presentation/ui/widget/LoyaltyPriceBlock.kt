/*
 * Renders the loyalty sell-price card: a gradient panel with an instant-cashback header row above
 * a surface-coloured price section. SellPricesBlock is the only public entry; it hands its inputs
 * to PriceRowNew, which stacks an animated old-price block, the main total row and, when allowed,
 * a dashed divider with a countdown timer. Whether the old price animates in and whether the timer
 * appears both follow the single isForYou flag. The timer is only shown when a
 * TimerComponentsModel is supplied and isForYou is true.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.DiscountBadgeGreen
import com.lalafo.R as IconsR
import com.lalafo.R
import timer.TimerComponentsModel

/**
 * Accent-coloured colon placed between timer boxes, padded so the digit boxes do not touch it.
 */
@Composable
private fun TimerTwoDots(modifier: Modifier = Modifier) {
    Text(
        ":",
        modifier = modifier.padding(horizontal = Spacing.small),
        style = AppTheme.typography.title,
        color = AppTheme.colors.accent
    )
}

/**
 * Wraps content so it fades and expands vertically on entry and fades and shrinks on exit, each
 * part taking 300 ms.
 */
@Composable
private fun LoyaltyAnimatedVisibilityBlock(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300)) + expandVertically(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300)) + shrinkVertically(animationSpec = tween(300))
    ) {
        content()
    }
}

@Composable
private fun LoyaltyDashedLine() {
    // Read here because the Canvas draw lambda is a DrawScope rather than a composable, so theme
    // values cannot be read inside it.
    val color = AppTheme.colors.warning.border
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.medium)
    ) {
        // Horizontal line across the full width at half the canvas height. The interval array
        // gives 16 px dashes with 16 px gaps from phase 0, and the 1 dp stroke is converted to
        // pixels for the current density.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(16f, 16f), 0f)
        )
    }
}

/**
 * Label on the left, an optional highlighted price chip, then the total pushed to the end edge.
 * The label reads "price for you" when isForYou is true and "total" otherwise.
 */
@Composable
private fun MainPriceRow(
    title: String,
    price: String?,
    isForYou: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium)
    ) {
        Text(
            text = if (isForYou) stringResource(R.string.ppv_campaign_price_for_you) else stringResource(R.string.all_total),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
        )
        // The chip is drawn only for a non-null price. SellPricesBlock never supplies one, so on
        // that path this branch stays empty and the colour choice below falls to isForYou.
        price?.let {
            Text(
                it,
                modifier = Modifier
                    .clip(AppTheme.shapes.small)
                    .background(color = AppTheme.colors.highlight)
                    .padding(
                        start = Spacing.small,
                        top = Spacing.extraSmall,
                        end = Spacing.small,
                        bottom = Spacing.extraSmall
                    ),
                style = AppTheme.typography.label
            )
        }
        // Weighted spacer takes all leftover width so the title sits against the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = title,
            style = AppTheme.typography.body,
            // A badge highlights the price; otherwise the personal offer uses the accent colour
            color = when {
                // A present chip wins over isForYou. For example, price = null with isForYou =
                // true gives the accent colour, and both false gives the primary text colour.
                price != null -> AppTheme.colors.highlight
                isForYou -> AppTheme.colors.accent
                else -> AppTheme.colors.text.primary
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun OldPriceBlock(isVisible: Boolean, oldPrice: String?) {
    LoyaltyAnimatedVisibilityBlock(visible = isVisible) {
        Column {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium)
            ) {
                oldPrice?.let {
                    Text(
                        text = stringResource(R.string.old_price),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.text.primary
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = it,
                        style = AppTheme.typography.caption.copy(textDecoration = TextDecoration.LineThrough),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(Spacing.small))
    }
}

@Composable
private fun PriceRowNew(
    modifier: Modifier = Modifier,
    total: String,
    oldPrice: String? = null,
    badge: String? = null,
    timer: TimerComponentsModel? = null,
    isTimerVisible: Boolean = false,
    isForYou: Boolean = false
) {
    Column(
        modifier = modifier
    ) {
        // The old price is tied to isForYou, so it animates in and out together with the
        // personal-offer state.
        OldPriceBlock(isForYou, oldPrice)

        MainPriceRow(title = total, price = badge, isForYou)
        // The null check on timer is repeated even though the caller already folds it into
        // isTimerVisible. It is needed here so timer can be passed as non-null to TimerBlock.
        if (isTimerVisible && timer != null) {
            LoyaltyDashedLine()
            TimerBlock(timer)
        }
    }
}

/**
 * Public card. The discount text goes to the green badge, personalCashback is shown in the
 * highlight colour at the end of the header row, and total, oldPrice, timer and isForYou go to the
 * price section.
 */
@Composable
fun SellPricesBlock(
    modifier: Modifier = Modifier,
    total: String,
    discount: String,
    personalCashback: String,
    oldPrice: String? = null,
    timer: TimerComponentsModel? = null,
    isForYou: Boolean = false,
) {
    Column(
        modifier = modifier
            .padding(Spacing.large)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            AppTheme.colors.brand.main.copy(alpha = 0.5f),
                            AppTheme.colors.brand.main.copy(alpha = 0.3f),
                            AppTheme.colors.brand.main.copy(alpha = 0.2f)
                        ),
                        start = Offset(0f, 0f),
                        end = Offset.Infinite
                    ),
                    shape = AppTheme.shapes.medium
                )
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.normal),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.instant_cashback),
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.text.primary
                    )
                    DiscountBadgeGreen(discount)
                    // Pushes the cashback amount to the end of the row. The amount is cut to one
                    // line with an ellipsis when space runs out.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        personalCashback,
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.highlight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The surface background is applied before the padding, so the padding falls
                // inside the rounded surface that sits over the gradient.
                PriceRowNew(
                    modifier = Modifier
                        .background(AppTheme.colors.surface, AppTheme.shapes.medium)
                        .padding(horizontal = Spacing.large, vertical = Spacing.normal),
                    total = total,
                    oldPrice = oldPrice,
                    timer = timer,
                    isTimerVisible = timer != null && isForYou,
                    isForYou = isForYou
                )
            }
        }
    }
}

/**
 * Row with a clock icon, an uppercased expiry caption and four boxes separated by colons, in the
 * order days, hours, minutes, seconds. The values are shown exactly as the model's strings.
 */
@Composable
private fun TimerBlock(timer: TimerComponentsModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = IconsR.drawable.ic_clock),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.size24)
        )
        Spacer(modifier = Modifier.width(Spacing.medium))
        // Weight 1f lets the caption take the remaining width, keeping the timer boxes at the end.
        // The caption wraps to at most two lines before ellipsizing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.promotion_expires).uppercase(),
                color = AppTheme.colors.warning.content,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Spacer(modifier = Modifier.width(Spacing.medium))
        TimerBox(value = timer.days)
        TimerTwoDots()
        TimerBox(value = timer.hours)
        TimerTwoDots()
        TimerBox(value = timer.minutes)
        TimerTwoDots()
        TimerBox(value = timer.seconds)
    }
}

/**
 * Background, border and then padding are applied in that order, so the padding sits inside the
 * bordered accent box. The text is centred in white.
 */
@Composable
private fun TimerBox(modifier: Modifier = Modifier, value: String) {
    Text(
        text = value,
        modifier = modifier
            .background(
                color = AppTheme.colors.accent,
                shape = AppTheme.shapes.small
            )
            .border(Spacing.stroke, AppTheme.colors.warning.border, AppTheme.shapes.small)
            .padding(Spacing.small),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title
    )
}
