package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Switch
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel
import app.resources2.ColorIds
import extensions.orZero
import strings.StringResources

/**
 * Stateless form: values and error flags come from state, and taps go to the callers.
 */
@Composable
fun showAutoRefillForm(
    state: WalletAutoRefillViewModel.State,
    promosState: WalletDailyPromotionsModel,
    onSumClicked: () -> Unit,
    onMethodClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(Spacing.space16)
    ) {

        // selectedSum is null until an amount is chosen, so every use below goes through a safe
        // call.
        val verifiedPrice = state.selectedSum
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
        walletItemSelector(
            title = verifiedPrice?.formattedPriceWithCurrency,
            hintString = stringResource(StringResources.donate__select_amount),
            action = onSumClicked,
            hasError = state.isSumError()
        )

        // show low budget for auto-refill
        if (state.isLowDailyBudget()) {
            // A null ad count shows as zero and null prices as blank text, so the low-budget
            // notice still renders with partial promotion data.
            val wholePromos = promosState.adsCount.orZero()
            val budgetOf = promosState.dailyBudget?.formattedPriceWithCurrency.orEmpty()
            val budgetLeft = state.selectedSum?.formattedPriceWithCurrency.orEmpty()

            renderLowBudgetUi(
                wholePromos = wholePromos,
                budgetOf = budgetOf,
                budgetLeft = budgetLeft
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
        val selectedPayment = state.selectedMethod
        // Title, subtitle and icon are all null until a method is chosen.
        walletItemSelector(
            title = selectedPayment?.title,
            subTitle = selectedPayment?.subtitle,
            iconUrl = selectedPayment?.iconUrl,
            hintString = stringResource(StringResources.payment_method_select),
            action = onMethodClicked,
            hasError = state.isMethodError()
        )
    }
}
/**
 * Caller owns both flags; loading only matters while toggle is off.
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
                    // Sends the opposite of the toggle passed in, matching what the switch itself
                    // would request.
                    onSwitchClicked(!toggle)
                }
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.e(),
            verticalAlignment = Alignment.i()
        ) {

            Text(
                text = stringResource(StringResources.wallet_top_up_automatically),
                modifier = Modifier.weight(0.7F),
                style = MaterialTheme.typography.a(),
                color = AppTheme.colors.text.primary
            )

            // the spinner takes the switch's place while auto-refill is being turned on
            if (loading && !toggle) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 96.dp, end = 12.dp)
                        .size(24.dp),
                    strokeWidth = 2.dp
                )
            } else {
                // Shown whenever not loading, and also while loading with auto-refill already on,
                // so turning it off never hides the switch.
                Switch(
                    toggle,
                    {
                        // The switch and the row share one callback with the requested value; this
                        // composable keeps no state, so the caller must update toggle for the
                        // switch to move.
                        onSwitchClicked(it)
                    },
                    Modifier
                        .padding(start = 8.dp)
                        .size(width = 60.dp, height = 30.dp)
                )
            }
        }

        // The thick divider appears only while auto-refill is on.
        if (toggle) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.border.divider,
                thickness = Spacing.space16
            )
        }
    }
}
@Composable
fun showChooseAmountText(modifier: Modifier = Modifier) {
    // Padding comes after the caller's modifier, so it sits inside anything the caller sets, such
    // as a background or click area.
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
