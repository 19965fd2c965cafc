package classifieds.yalla.wallet.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.utils.PriceFormatter
import classifieds.yalla.wallet.model.WalletPriceModel
import designres.Colors
import designres.Drawables
import kotlinx.coroutines.delay
import localization.localizedString
import walletres.Strings

/**
 * The wallet card shows the balance, and below it an optional bonus row that fades in and out with
 * isVisible.
 */
@Composable
fun BalancesUI(
    price: WalletPriceModel?,
    bonus: WalletPriceModel?,
    isBonusExpanded: Boolean,
    isActive: Boolean,
    isBonusValue: Boolean,
    infoClick: () -> Unit,
    btnClick: () -> Unit,
    bonusAmount: Long?,
    isVisible: Boolean
) {
    // The clip comes before the background so the fill follows the card shape. The border is then
    // drawn on top with the same shape.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontal)
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.surface.background)
            .border(1.dp, AppTheme.colors.surface.border, AppTheme.shapes.card)
    ) {
        Row(
            modifier = Modifier.padding(
                start = Spacing.medium,
                top = Spacing.small,
                end = Spacing.medium,
                bottom = Spacing.extraSmall
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Drawables.wallet),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.iconLarge)
            )
            Column(modifier = Modifier.padding(start = Spacing.medium)) {
                Text(
                    text = localizedString(Strings.wallet_balance),
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                    verticalAlignment = Alignment.Bottom
                ) {
                    if (price != null) {
                        // If isBonusValue is set but bonusAmount is null, no amount is drawn and
                        // only the currency symbol below appears.
                        if (isBonusValue) {
                            if (bonusAmount != null) {
                                // This local `bonus` shadows the `bonus` parameter only inside
                                // this block. `remember` has no key, so a later change to
                                // bonusAmount is ignored. `toInt()` keeps only the low 32 bits of
                                // the Long.
                                var bonus by remember { mutableIntStateOf(bonusAmount.toInt()) }
                                // The first frame shows the full bonusAmount, because the state
                                // starts there. It then moves linearly to 0 over 5000 ms.
                                val animatedBonus by animateIntAsState(
                                    targetValue = bonus,
                                    animationSpec = tween(durationMillis = 5000, easing = LinearEasing),
                                    label = ""
                                )
                                // Counting the bonus down to zero animates the balance up to the full price
                                LaunchedEffect(Unit) {
                                    // This runs once, after the first composition. The animation
                                    // therefore starts from bonusAmount rather than jumping
                                    // straight to 0.
                                    bonus = 0
                                }
                                // Amounts are in hundredths. With price 15000 and bonusAmount
                                // 5000, the text starts at 100.0 and climbs to 150.0.
                                Text(
                                    text = PriceFormatter.format(price.price / 100.0 - animatedBonus / 100.0).toString(),
                                    color = AppTheme.colors.text.primary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTheme.typography.title
                                )
                            }
                        } else {
                            Text(
                                text = price.formattedPrice,
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.title
                            )
                        }
                        Text(
                            text = price.currency.symbol,
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }
        }
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The same 5000 ms is used by the balance count-up, the empty-label switch and the
            // delayed bonus fade-out, so they finish together.
            val bonusDuration = 5000
            Row(
                modifier = Modifier
                    .clickable(onClick = infoClick)
                    .background(colorResource(Colors.themed_progress_background)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Spacing.medium, vertical = Spacing.small)
                ) {
                    Row {
                        // `remember` has no key, so this takes isBonusExpanded only on first
                        // composition.
                        var showEmptyBonus by remember { mutableStateOf(isBonusExpanded) }
                        Text(
                            text = localizedString(
                                if (showEmptyBonus) Strings.loyalty_bonus_empty else Strings.loyalty_bonus
                            ),
                            color = AppTheme.colors.text.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.body
                        )
                        // If isBonusExpanded turns false before the delay ends, this effect leaves
                        // composition and is cancelled, so showEmptyBonus keeps its current value.
                        if (isBonusExpanded) {
                            LaunchedEffect(Unit) {
                                delay(bonusDuration.toLong())
                                showEmptyBonus = false
                            }
                        }
                        Icon(
                            painter = painterResource(Drawables.ic_info_4),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = Spacing.tiny)
                                .size(SizeTokens.iconSmall),
                            tint = AppTheme.colors.surface.icon
                        )
                    }
                    // This is the `bonus` parameter, not the animated local. A null bonus or a
                    // price of 0 or less hides the amount. The exit fade waits bonusDuration, so
                    // the amount stays on screen while the balance counts up.
                    AnimatedVisibility(
                        visible = bonus != null && bonus.price > 0L,
                        enter = fadeIn(),
                        exit = fadeOut(animationSpec = tween(delayMillis = bonusDuration))
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Content is still drawn during the exit fade, after bonus may have
                            // become null, so these reads fall back to empty text.
                            Text(
                                text = bonus?.formattedPrice.orEmpty(),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.title
                            )
                            Text(
                                text = bonus?.currency?.symbol.orEmpty(),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                }
                // This uses the same condition as the amount, but its fade-out has no delay, so
                // the button disappears before the amount does.
                AnimatedVisibility(
                    visible = bonus != null && bonus.price > 0L,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // When isActive is false, the button ignores taps. A tap elsewhere on the row
                    // still reaches infoClick.
                    IconButton(onClick = btnClick, enabled = isActive) {
                        Icon(
                            painter = painterResource(Drawables.wallet),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}
