/*
 * Composable pieces of the wallet screens: a balance card with a timed bonus animation, selectable
 * top-up amount rows, and the auto-refill switch and form with its low-budget warning. The only
 * state here is local remember state for the bonus animation and label timing; everything else
 * comes in as parameters, and user actions go back out through the click lambdas.
 * showAutoRefillForm takes the selected sum, selected method, error flags and low-budget flag from
 * the auto-refill form state. When the budget is low, it combines them with the daily promotions
 * model and passes the result to the private renderLowBudgetUi. The amount row and the switch row
 * report the opposite of the current selection, so the caller owns the new value.
 */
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
import com.lalafo.R.color as Colors
import com.lalafo.R.drawable as Drawables
import kotlinx.coroutines.delay
import localization.localizedString
import com.lalafo.R.string as Strings
import androidx.compose.foundation.layout.height
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import classifieds.yalla.design_system.design.compose.Divider
import app.resources2.ColorIds
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import classifieds.yalla.design_system.design.compose.Switch
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel
import extensions.orZero
import com.lalafo.R.string as StringResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import classifieds.yalla.design_system.design.compose.button.AppButton
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds

/**
 * Draws the balance card: an icon row with the balance and currency, and under it, while
 * isVisible, a clickable strip with the bonus amount and an action button. The balance is read as
 * hundredths (price.price / 100.0). When isBonusValue is set, the shown balance counts up to the
 * full price over five seconds, starting from price minus bonusAmount. infoClick fires from
 * anywhere on the bonus strip, and btnClick fires only from its button, which is enabled when
 * isActive is true.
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
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontal)
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.surfaces.card)
            .border(1.dp, AppTheme.colors.border.primary, AppTheme.shapes.card)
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
                    // With a null price the value row stays empty; the currency is not drawn
                    // either.
                    if (price != null) {
                        // If isBonusValue is true but bonusAmount is null, only the currency text
                        // is drawn, with no amount.
                        if (isBonusValue) {
                            if (bonusAmount != null) {
                                // Seeded once on first composition, so a later change to
                                // bonusAmount is ignored while this stays composed. This local
                                // bonus hides the WalletPriceModel parameter of the same name only
                                // inside this block.
                                var bonus by remember { mutableIntStateOf(bonusAmount.toInt()) }
                                // Moves linearly toward the target over 5000 ms. For example,
                                // price.price 150000 and bonusAmount 20000 give 1300.0 at the
                                // start, 1400.0 halfway through, and 1500.0 at the end, before
                                // formatting.
                                val animatedBonus by animateIntAsState(
                                    targetValue = bonus,
                                    animationSpec = tween(durationMillis = 5000, easing = LinearEasing),
                                    label = ""
                                )
                                // Counting the bonus down to zero animates the balance up to the full price
                                LaunchedEffect(Unit) {
                                    // Runs once after the first composition; changing the target
                                    // from bonusAmount to 0 is what starts the animation.
                                    bonus = 0
                                }
                                // Both values are scaled to whole units before subtracting, so the
                                // result is a Double passed to the formatter.
                                Text(
                                    text = PriceFormatter.formatDouble(price.price / 100.0 - animatedBonus / 100.0).toString(),
                                    color = AppTheme.colors.text.primary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTheme.typography.title
                                )
                            }
                        } else {
                            // Without the bonus animation, the model's own preformatted text is
                            // used as is.
                            Text(
                                text = price.formattedPrice,
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.title
                            )
                        }
                        // The currency name follows the amount in both branches whenever price is
                        // non-null.
                        Text(
                            text = price.currency.name,
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }
        }
        // Fades the whole bonus strip in and out with isVisible. Its content, including the
        // remembered label state, is removed once the exit fade ends.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Same length as the balance tween, so the label switch and the delayed fade-out below
            // finish together with the balance animation.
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
                        // Starts from isBonusExpanded and can only change from true to false,
                        // through the delayed effect below.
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
                        // When expanded, the loyalty_bonus_empty label is shown for 5000 ms before
                        // changing to loyalty_bonus. If isBonusExpanded is false on first
                        // composition, loyalty_bonus is shown from the start.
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
                            tint = AppTheme.colors.icon.primary
                        )
                    }
                    // Shown only when a bonus model exists with a positive price. The exit fade
                    // waits bonusDuration, so the amount lingers while the balance finishes
                    // counting up.
                    AnimatedVisibility(
                        visible = bonus != null && bonus.price > 0L,
                        enter = fadeIn(),
                        exit = fadeOut(animationSpec = tween(delayMillis = bonusDuration))
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = bonus?.formattedPrice.orEmpty(),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.title
                            )
                            Text(
                                text = bonus?.currency?.name.orEmpty(),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                }
                // Uses the same condition as the bonus amount, but fades out at once with no
                // delay.
                AnimatedVisibility(
                    visible = bonus != null && bonus.price > 0L,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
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

// Selectable wallet amount row: the sum, an optional cashback label, an optional
// "recommended" badge and a radio button, followed by a divider.
@Composable
fun WalletAmountItem(
    modifier: Modifier = Modifier,
    sum: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    autoRefill: Boolean,
    cashbackPercent: Int? = null
) {
    // A null, zero or negative percent hides the cashback label.
    val hasCashback = cashbackPercent != null && cashbackPercent > 0
    // Used both for the row height and for the radio button's square size, in dp.
    val modifierHeight = 56

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row toggles the selection, and the caller receives the requested new value
        // rather than the current one.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(modifierHeight.dp)
                .clickable { onClick(!selected) }
                .padding(horizontal = Spacing.space16, vertical = Spacing.space8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = sum,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                // The sum only takes the free space when nothing else follows it
                modifier = if (!autoRefill && !hasCashback) Modifier.weight(1f) else Modifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // When cashback shows, the label takes the remaining width instead of the sum.
            if (hasCashback) {
                // The placeholder in the localized text is swapped for the percent; for example, 5
                // becomes "+5%".
                val cashbackText =
                    localizedString(StringIds.wallet_cashback_sum).replace("{sum}", "+$cashbackPercent%")
                Text(
                    text = cashbackText,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.text.secondary,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = Spacing.space16)
                )
            }

            // The badge also takes a weight of 1. With both cashback and autoRefill present, the
            // two split the free width equally.
            if (autoRefill) {
                BadgeRecommended(
                    Modifier
                        .weight(1f)
                        .padding(start = Spacing.space8),
                    localizedString(StringIds.auto_refill_week_recommend).uppercase()
                )
            }

            // The 56 dp box minus 16 dp padding on each side leaves 24 dp for the radio itself. A
            // tap here sends the same inverted value as a tap on the row.
            RadioButton(
                selected = selected,
                onClick = { onClick(!selected) },
                modifier = Modifier
                    .size(modifierHeight.dp)
                    .padding(all = Spacing.space16),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(ColorIds.accent),
                    unselectedColor = colorResource(ColorIds.grey_light)
                )
            )
        }
        // Drawn under every row, whatever the selection.
        Divider()
    }
}

/**
 * Renders the auto-refill form: a required amount label and selector, an optional low-budget
 * warning, then a required payment method label and selector. Each selector shows its error state
 * from the form state and forwards taps to onSumClicked or onMethodClicked. The form does not
 * change the state; the caller is expected to react to the clicks.
 */
@Composable
fun showAutoRefillForm(
    state: WalletAutoRefillViewModel.WalletAutoRefillFormState,
    promosState: WalletDailyPromotionsModel,
    onSumClicked: () -> Unit,
    onMethodClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(Spacing.space16)
    ) {

        // May be null before a sum is chosen; the selector then gets a null title, next to the
        // select-amount text it is also given.
        val verifiedPrice = state.selectedSumUi
        // the required-field marker is drawn in red
        val label = buildAnnotatedString {
            append(stringResource(StringResources.wallet_auto_top_up_amount))
            withStyle(SpanStyle(color = colorResource(id = ColorIds.red))) {
                append("*")
            }
        }
        Text(
            text = label,
            style = AppTheme.typography.label,
            color = AppTheme.colors.text.primary
        )

        // show selector for amount choice
        WalletItemSelector(
            title = verifiedPrice?.formattedPriceWithCurrency,
            stringResources = stringResource(StringResources.donate__select_amount),
            clickAction = onSumClicked,
            isError = state.sumError
        )

        // show low budget for auto-refill
        if (state.isLowDailyBudget) {
            // A missing ads count is shown as 0.
            val wholePromos = promosState.adsCount.orZero()
            // Missing prices become empty strings, so the warning rows still render with blank
            // values.
            val budgetOf = promosState.dailyBudget?.formattedPriceWithCurrency.orEmpty()
            // The value passed as autoTopUpAmount is the currently selected refill sum, the same
            // one shown in the amount selector above.
            val budgetLeft = state.selectedSumUi?.formattedPriceWithCurrency.orEmpty()

            // showButton keeps its false default here, so the warning card has no action button in
            // this form.
            renderLowBudgetUi(
                count = wholePromos,
                budgetPerDay = budgetOf,
                autoTopUpAmount = budgetLeft
            )
        }
        // show text for payment method choice
        Text(
            text = buildAnnotatedString {
                append(stringResource(StringResources.payment_method))
                withStyle(SpanStyle(color = colorResource(id = ColorIds.red))) {
                    append("*")
                }
            },
            modifier = Modifier.padding(top = Spacing.space16),
            style = AppTheme.typography.label,
            color = AppTheme.colors.text.primary
        )
        // show selector for payment method choice
        val selectedPayment = state.selectedMethodUi
        // All three display fields are read from the same selected method; with no selection all
        // are null.
        WalletItemSelector(
            title = selectedPayment?.title,
            itemName = selectedPayment?.subtitle,
            logoUrl = selectedPayment?.iconUrl,
            stringResources = stringResource(StringResources.payment_method_select),
            clickAction = onMethodClicked,
            isError = state.methodError
        )
    }
}
/**
 * Draws the auto-refill toggle row, with a thick divider under it while the toggle is on. A tap on
 * the row sends !toggle, while the switch sends its own new value; either way the caller must
 * update toggle for the UI to change.
 */
@Composable
fun showAutoRefillSwitch(
    toggle: Boolean,
    loading: Boolean,
    onSwitchClicked: (Boolean) -> Unit,
) {
    Column {
        // tapping anywhere on the row flips the current state
        Row(
            modifier = Modifier
                .clickable {
                    onSwitchClicked(!toggle)
                }
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(StringResources.wallet_top_up_automatically),
                modifier = Modifier.weight(0.7F),
                style = MaterialTheme.typography.h1,
                color = AppTheme.colors.text.primary
            )

            // the spinner takes the switch's place while auto-refill is being turned on
            if (loading && !toggle) {
                // Shown only while loading with the toggle still off. If loading is true and the
                // toggle is already on, the switch stays visible.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 96.dp, end = 12.dp)
                        .size(24.dp),
                    strokeWidth = 2.dp
                )
            } else {
                // Always receives the current toggle, so without a state update from the caller it
                // flips back on the next composition.
                Switch(
                    toggle,
                    {
                        onSwitchClicked(it)
                    },
                    Modifier
                        .padding(start = 8.dp)
                        .size(width = 60.dp, height = 30.dp)
                )
            }
        }

        // Thickness uses a spacing token of 16, so this reads as a wide band rather than a
        // hairline.
        if (toggle) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.border.divider,
                thickness = Spacing.space16
            )
        }
    }
}
/**
 * Section heading for the amount list. The caller's modifier is applied first and the fixed
 * padding is added inside it.
 */
@Composable
fun showChooseAmountText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(StringResources.wallet_choose_amount),
        modifier = modifier.padding(
            start = Spacing.space16,
            end = Spacing.space16,
            top = Spacing.space8
        ),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.label
    )
}

/**
 * Warning card listing the promoted ads count, the daily budget and the auto top-up amount between
 * two dividers, followed by an explanation text. The values arrive already formatted as strings;
 * count is converted with toString.
 */
@Composable
private fun renderLowBudgetUi(
    count: Int,
    budgetPerDay: String,
    autoTopUpAmount: String,
    showButton: Boolean = false,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .background(
                colorResource(ColorIds.pink_2),
                shape = AppTheme.shapes.card
            )
            .padding(Spacing.space12),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.size(SizeTokens.size20),
                    painter = painterResource(DrawableIds.ic_warning),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(start = Spacing.space12),
                    text = stringResource(StringIds.wallet_budget_exceeds_current_title),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.label,
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = Spacing.space8),
                color = colorResource(ColorIds.red_corner_button_pressed)
            )
            // Each WalletTitleValue gets the same label style for title and value, so the three
            // rows look alike.
            WalletTitleValue(
                stringResource(StringIds.ppv_promoted_ads),
                count.toString(),
                titleStyle = AppTheme.typography.label,
                valueStyle = AppTheme.typography.label
            )
            WalletTitleValue(
                stringResource(StringIds.wallet_budget_per_day),
                budgetPerDay,
                titleStyle = AppTheme.typography.label,
                valueStyle = AppTheme.typography.label
            )
            WalletTitleValue(
                stringResource(StringIds.wallet_auto_top_up_amount),
                autoTopUpAmount,
                titleStyle = AppTheme.typography.label,
                valueStyle = AppTheme.typography.label
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = Spacing.space8),
                color = colorResource(ColorIds.red_corner_button_pressed)
            )
            Text(
                text = stringResource(StringIds.wallet_budget_exceeds_current_description),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
            // The spacer and button are added only when asked for; onClick does nothing by
            // default.
            if (showButton) {
                Spacer(modifier = Modifier.size(Spacing.space8))
                // Arguments are passed by position: the click handler, the content lambda, then a
                // modifier that gives the button a minimum width of 160 dp.
                AppButton(
                    onClick,
                    {
                        Text(
                            text = stringResource(StringIds.ppv_promote_at_highlighted),
                        )
                    },
                    Modifier.widthIn(min = 160.dp)
                )
            }
        }
    }
}
