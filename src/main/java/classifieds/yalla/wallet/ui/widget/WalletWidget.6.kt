package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.resources.colorResource
import app.compose.strings.stringResource
import app.resources.StringIds
import app.resources2.ColorIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

// The "other sum" row: a radio choice and, when selected, an amount field with its currency.
@Composable
fun WalletOtherSumItem(
    modifier: Modifier = Modifier,
    text: String,
    currency: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    error: String
) {
    val spacing = Spacing
    val theme = AppTheme

    Column {
        // Both this row and the radio call onClick with the negated current state, so a tap
        // anywhere toggles; the caller owns the selection and must pass the new state back as
        // selected.
        Row(
            modifier = modifier.fillMaxWidth().clickable(onClick = { onClick(!selected) }).padding(horizontal = spacing.space16, vertical = spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take only the width left beside the radio; longer text is
            // cut to one ellipsized line.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = theme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = theme.typography.body,
            )
            // Padding is applied inside the fixed 56 dp size, so the radio is drawn smaller than
            // its touch area.
            RadioButton(
                selected = selected,
                onClick = { onClick(!selected) },
                modifier = Modifier.size(56.dp).padding(spacing.space16),
                colors = RadioButtonDefaults.colors(
                    unselectedColor = colorResource(ColorIds.grey_light),
                    selectedColor = colorResource(ColorIds.accent),
                ),
            )
        }
        // The amount field is composed only while selected, so deselecting drops it and its focus
        // state; the typed value survives because the caller holds it.
        if (selected) {
            Row(
                modifier = Modifier.padding(spacing.space16),
            ) {
                // remember keeps one FocusRequester across recompositions, but a new one is
                // created each time the field reappears.
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                // An empty error string means no error; any non-empty text sets the error state.
                walletTextField(
                    modifier = Modifier.weight(1f).padding(end = spacing.space8),
                    value = value,
                    hint = stringResource(StringIds.wallet_hint),
                    maxLength = 10,
                    onValueChange = onValueChange,
                    focusManager = focusManager,
                    focusRequester = focusRequester,
                    isError = error.isNotEmpty(),
                    error = error,
                )
                Box(
                    modifier = Modifier
                        .size(width = 78.dp, height = 48.dp)
                        .border(width = 1.dp, color = theme.colors.border.default, shape = theme.shapes.medium)
                        .clip(theme.shapes.medium),
                ) {
                    Text(
                        text = currency,
                        modifier = Modifier.align(Alignment.Center).padding(spacing.space4),
                        color = theme.colors.text.primary,
                        style = theme.typography.body,
                    )
                }
            }
        }
    }
}
