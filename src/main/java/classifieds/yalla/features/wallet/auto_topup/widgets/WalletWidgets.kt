/*
 * Jetpack Compose cards for the wallet and auto top-up screens: a summary of promoted ads with a
 * link row, a fixed balance card, a live balance card that animates money moving from the bonus
 * balance to the main balance, a low-budget warning, and the title/value row that the other cards
 * use to lay out their figures. The composables share no state. Callers pass in display strings or
 * Price objects and click callbacks. BalancesUI keeps its own remembered state, which is set when
 * it first enters composition, so each of its animations runs once per entry into composition
 * rather than each time its inputs change.
 */
package classifieds.yalla.features.wallet.auto_topup.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.shared.compose.theme.appShapes
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.ButtonWithIcon
import classifieds.yalla.shared.compose.widgets.DividerLine
import classifieds.yalla.shared.utils.PriceFormatter

import kotlinx.coroutines.delay

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Card with two summary rows (promoted ads count and seven-day budget) over a tappable footer row;
 * adsCount and budget are shown exactly as passed in, and the whole card sits inside 16dp of outer
 * padding.
 */
@Composable
fun ActiveDailyPromosUI(
    adsCount: String,
    budget: String,
    showBadge: Boolean = false,
    onClick: () -> Unit
) = Box(modifier = Modifier
    .padding(16.dp)
) {

    // Clip comes before background so the horizontal gradient is cut to the block shape; the
    // border then draws along that same shape on top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(appShapes().block)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(ColorRes.auto_top_up_block_header2),
                        colorResource(ColorRes.auto_top_up_block_header)
                    )
                )
            )
            .border(1.dp, colorResource(ColorRes.auto_top_up_block_stroke), appShapes().block)
    ) {
        // Both rows pass primary_text explicitly; only the budget row sets a bold title, while the
        // ads row overrides the value weight to Normal instead of TitleValueUI's Medium default.
        Column(modifier = Modifier.padding(12.dp)) {
            TitleValueUI(
                title = stringResource(StringRes.ppv_promoted_ads),
                value = adsCount,
                valueFontWeight = FontWeight.Normal,
                color = colorResource(ColorRes.primary_text)
            )
            Spacer(modifier = Modifier.size(2.dp))
            TitleValueUI(
                title = stringResource(StringRes.ppv_budget_7_days),
                value = budget,
                fontWeight = FontWeight.Bold,
                valueFontWeight = FontWeight.Bold,
                color = colorResource(ColorRes.primary_text)
            )
        }

        // The whole footer row is the click target for onClick, not just the link text or the
        // arrow.
        Row(
            modifier = Modifier
                .background(colorResource(ColorRes.auto_top_up_block_stroke))
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied before size, so the icon stays 14dp and the padding adds around
            // it: 12 + 14 + 6 = 32dp wide and 10 + 14 + 10 = 34dp tall.
            Image(
                painterResource(id = DrawableRes.ic_info_3),
                null,
                modifier = Modifier
                    .padding(start = 12.dp, top = 10.dp, end = 6.dp, bottom = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorRes.blue))
            )
            // weight(1f) lets the link text take all width left over after the icon, badge and
            // arrow, which pushes the badge and arrow to the row's end.
            Text(
                text = stringResource(StringRes.wallet_auto_top_up_dialog_link),
                modifier = Modifier.weight(1f),
                color = colorResource(ColorRes.blue),
                style = MaterialTheme.typography.body2
            )
            if(showBadge) {
                // The color is resolved here because colorResource is composable and cannot be
                // called inside the Canvas draw lambda.
                val pinkColor = colorResource(ColorRes.pink)
                Canvas(modifier = Modifier.size(6.dp)) {
                    // drawCircle with no radius fills the 6dp canvas, giving a 6dp dot.
                    drawCircle(color = pinkColor)
                }
            }
            // Here size comes before padding, so the padding eats into the 26dp box and the arrow
            // is drawn in 16dp by 12dp.
            Image(
                painterResource(id = DrawableRes.ic_arrow_next),
                null,
                modifier = Modifier
                    .size(26.dp)
                    .padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorRes.primary_text))
            )
            Spacer(modifier = Modifier.size(6.dp))
        }
    }

}

/**
 * Static version of the balance card: it has the same layout as BalancesUI but only plain strings,
 * no animation, no click handling, and the bonus part is always shown.
 */
@Composable
fun BalancesExampleUI(mainBalance: String, bonusBalance: String) = Column(
    modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth()
        .clip(appShapes().block)
        .background(colorResource(ColorRes.themed_phone_block_background))
        .border(1.dp, colorResource(ColorRes.themed_progress_background), appShapes().block)
) {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = DrawableRes.wallet),
            null,
            modifier = Modifier.size(30.dp)
        )

        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(
                text = stringResource(StringRes.wallet_balance),
                color = colorResource(ColorRes.secondary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = mainBalance,
                    color = colorResource(ColorRes.primary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }

    // Bonus strip below the main balance, filled with the same color as the card border.
    Row(
        modifier = Modifier.background(colorResource(ColorRes.themed_progress_background)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
        ) {
            Row() {
                Text(
                    text = stringResource(StringRes.loyalty_bonus),
                    color = colorResource(ColorRes.secondary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
                Icon(
                    painterResource(id = DrawableRes.ic_info_4),
                    "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(14.dp),
                    tint = colorResource(ColorRes.themed_icon_tint)
                )
            }

            Text(
                text = bonusBalance,
                color = colorResource(ColorRes.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium)
            )
        }

        // The transfer button is disabled and its onClick does nothing, so this card cannot start
        // a transfer.
        ButtonWithIcon(
            modifier = Modifier
                .padding(end = 12.dp)
                .height(33.dp)
                .width(120.dp),
            icon = painterResource(id = DrawableRes.ic_consumption),
            contentPadding = PaddingValues(horizontal = 16.dp),
            text = stringResource(StringRes.loyalty_bonus_transfer),
            onClick = {},
            enabled = false,
            iconAtStart = true
        )
    }
}

/**
 * Shows the main balance and, when isBonusEnabled is true, a bonus strip with a transfer button.
 * When isBonusChanged is true and movedSum is set, both amounts count over 5 seconds to show
 * movedSum moving from bonus to main. infoClick fires on a tap anywhere on the bonus strip;
 * btnClick fires from the transfer button.
 */
@Composable
fun BalancesUI(
    mainBalance: Price?,
    bonusBalance: Price?,
    showNoBonus: Boolean,
    isBonusLoading: Boolean,
    isBonusChanged: Boolean,
    infoClick: () -> Unit,
    btnClick: () -> Unit,
    movedSum: Long?,
    isBonusEnabled: Boolean
) = Column(
    modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth()
        .clip(appShapes().block)
        .background(colorResource(ColorRes.themed_phone_block_background))
        .border(1.dp, colorResource(ColorRes.themed_progress_background), appShapes().block)
) {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = DrawableRes.wallet),
            null,
            modifier = Modifier.size(30.dp)
        )

        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(
                text = stringResource(StringRes.wallet_balance),
                color = colorResource(ColorRes.secondary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // A null mainBalance leaves the amount row empty, with neither amount nor
                // currency.
                if(mainBalance != null) {
                    // If isBonusChanged is true but movedSum is null, the let block is skipped and
                    // only the currency name below is shown.
                    if(isBonusChanged) {
                        movedSum?.let {
                            // remember keeps this value for as long as the composable stays in
                            // composition, so a later movedSum does not restart the animation;
                            // only the first value counts.
                            var bonus by remember { mutableStateOf(it.toInt()) }
                            // animateIntAsState starts at the first target, so the first frame
                            // shows the full offset. When the target drops to 0, the value slides
                            // to 0 at a steady rate over 5000ms.
                            val animatedValue by animateIntAsState(
                                targetValue = bonus,
                                animationSpec = tween(
                                    durationMillis = 5000,
                                    easing = LinearEasing
                                )
                            )
                            // Keyed on Unit, this runs once on entering composition; setting the
                            // target to 0 is what starts the animation.
                            LaunchedEffect(Unit) {
                                bonus = 0
                            }
                            // animatedValue is divided by 100.0 before it is subtracted from
                            // convertedPrice(). Example: convertedPrice() 100.0 and movedSum 2500
                            // show 75.0 at first, rising to 100.0 after 5 seconds.
                            Text(
                                text = "${PriceFormatter.format(mainBalance.convertedPrice() - animatedValue / 100.0)}",
                                color = colorResource(ColorRes.primary_text),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.h6
                            )
                        }

                    } else {
                        Text(
                            text = mainBalance.formattedPrice,
                            color = colorResource(ColorRes.primary_text),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.h6
                        )
                    }
                    // The currency name is shown whenever mainBalance is non-null, even if the
                    // amount text above was skipped.
                    Text(
                        text = mainBalance.currency.name,
                        color = colorResource(ColorRes.primary_text),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

        }


    }
    // Shared by the "no bonus" label timer, the bonus count-down and the delayed fade-out below,
    // so they all last the same 5000ms.
    val animDuration = 5000
    // The bonus strip fades in or out as isBonusEnabled changes, while the main balance row above
    // stays put.
    AnimatedVisibility(
        visible = isBonusEnabled,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = infoClick)
                .background(colorResource(ColorRes.themed_progress_background)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            ) {
                Row() {
                    // Seeded once from showNoBonus; later changes to showNoBonus do not change it,
                    // only the delayed effect below does.
                    var noBonusVisible by remember { mutableStateOf(showNoBonus) }
                    Text(
                        text = stringResource(if (noBonusVisible) StringRes.loyalty_bonus_empty else StringRes.loyalty_bonus),
                        color = colorResource(ColorRes.secondary_text),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                    // The timer is only started if showNoBonus is true when this branch composes;
                    // otherwise the label stays as it was first set.
                    if (showNoBonus) {
                        // Shows the "no bonus" label only for the length of the animation
                        LaunchedEffect(Unit) {
                            delay(animDuration.toLong())
                            noBonusVisible = false
                        }
                    }
                    Icon(
                        painterResource(id = DrawableRes.ic_info_4),
                        "",
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(14.dp),
                        tint = colorResource(ColorRes.themed_icon_tint)
                    )
                }

                // The amount is only visible for a non-null, positive bonus.
                AnimatedVisibility(
                    visible = bonusBalance != null && bonusBalance.isPositivePrice(),
                    enter = fadeIn(),
                    exit = fadeOut(animationSpec = tween(delayMillis = animDuration))
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        if (bonusBalance != null) {
                            // Unlike the main balance branch, a null movedSum here falls back to
                            // the plain formatted price instead of showing no amount.
                            if (isBonusChanged && movedSum != null) {
                                // Same once-only remembered target as the main balance. The
                                // LaunchedEffect below drops it to 0 to start the count.
                                var moved by remember { mutableStateOf(movedSum.toInt()) }
                                val animatedMoved by animateIntAsState(
                                    targetValue = moved,
                                    animationSpec = tween(
                                        durationMillis = animDuration,
                                        easing = LinearEasing
                                    )
                                )
                                LaunchedEffect(Unit) {
                                    moved = 0
                                }
                                // The bonus counts down as the main balance counts up. With
                                // convertedPrice() 0.0 and movedSum 2500 it starts at 25.0 and
                                // reaches 0.0, so the two figures add up to the same total on
                                // every frame.
                                Text(
                                    text = "${PriceFormatter.format(bonusBalance.convertedPrice() + animatedMoved / 100.0)}",
                                    color = colorResource(ColorRes.primary_text),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.h6
                                )
                            } else {
                                Text(
                                    text = bonusBalance.formattedPrice,
                                    color = colorResource(ColorRes.primary_text),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.h6
                                )
                            }
                            Text(
                                text = bonusBalance.currency.name,
                                color = colorResource(ColorRes.primary_text),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }
            }

            // The button follows the same visibility rule as the bonus amount but fades out at
            // once, with no delay.
            AnimatedVisibility(
                visible = bonusBalance != null && bonusBalance.isPositivePrice(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // While isBonusLoading is true, the button's loading state is shown. Taps still go
                // to btnClick, which is separate from the strip's infoClick.
                ButtonWithIcon(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .height(33.dp)
                        .width(120.dp),
                    icon = painterResource(id = DrawableRes.ic_consumption),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    text = stringResource(StringRes.loyalty_bonus_transfer),
                    onClick = btnClick,
                    isLoading = isBonusLoading,
                    iconAtStart = true
                )
            }
        }
    }
}

/**
 * Warning card shown when the budget is too low: a header, the ads count with daily and top-up
 * budgets, a description, and an optional button that calls onClick. With the defaults there is no
 * button and the callback is unused.
 */
@Composable
fun LowBudgetUI(
    adsCount: Int,
    dailyBudget: String,
    topUpBudget: String,
    buttonVisible: Boolean = false,
    onClick: () -> Unit = {}
) = Box(
    modifier = Modifier
        .background(colorResource(ColorRes.pink_2), appShapes().block)
        .padding(12.dp)
) {
    Column() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(id = DrawableRes.ic_warning),
                null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = stringResource(StringRes.wallet_budget_exceeds_current_title),
                modifier = Modifier.padding(start = 12.dp),
                color = colorResource(ColorRes.primary_text),
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = TextUnit.Unspecified
                )
            )
        }
        // The two divider lines frame the three figure rows, each with 8dp above and below.
        DividerLine(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = colorResource(ColorRes.red_corner_button_pressed)
        )
        // These rows use TitleValueUI's defaults: primary_text color, the style's weight for the
        // title, and Medium for the value.
        TitleValueUI(
            title = stringResource(StringRes.ppv_promoted_ads),
            value = adsCount.toString()
        )
        TitleValueUI(
            title = stringResource(StringRes.wallet_budget_per_day),
            value = dailyBudget
        )
        TitleValueUI(
            title = stringResource(StringRes.wallet_auto_top_up_amount),
            value =  topUpBudget
        )
        DividerLine(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = colorResource(ColorRes.red_corner_button_pressed)
        )
        Text(
            text = stringResource(StringRes.wallet_budget_exceeds_current_description),
            modifier = Modifier,
            color = colorResource(ColorRes.primary_text),
            style = MaterialTheme.typography.body2.copy(
                fontWeight = FontWeight.Normal,
                letterSpacing = TextUnit.Unspecified
            )
        )

        // The spacer sits inside the condition, so a hidden button leaves no gap under the
        // description.
        if(buttonVisible) {
            Spacer(modifier = Modifier.size(8.dp))
            ActionButton(
                modifier = Modifier
                    .height(33.dp),
                contentModifier = Modifier.defaultMinSize(minWidth = 160.dp),
                onClick = onClick,
                text = stringResource(StringRes.proceed_to_settings),
                isCompact = true
            )
        }

    }

}

/**
 * A label on the left and a value on the right on one line. A null fontWeight leaves the body2
 * style's weight in place. The default color calls colorResource, which works here because default
 * arguments of a composable are evaluated in composition.
 */
@Composable
fun TitleValueUI(title: String, value: String, fontWeight: FontWeight? = null, valueFontWeight: FontWeight? = FontWeight.Medium, color: Color = colorResource(ColorRes.primary_text)) = Row(
    modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // An unweighted child in a Row is measured first, so the value gets its full width and the
    // title takes the rest, cutting off with an ellipsis when it does not fit.
    Text(
        text = title,
        modifier = Modifier.weight(1f),
        color = color,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body2
    )
    // With no weight, the value is only as wide as its text and ends up at the row's end because
    // the title fills the space before it.
    Text(
        text = value,
        modifier = Modifier,
        color = color,
        fontWeight = valueFontWeight,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body2
    )
}
