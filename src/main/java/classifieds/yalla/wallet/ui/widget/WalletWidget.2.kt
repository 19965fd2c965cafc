package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.OutlinedTextField
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds
import resources.stringResource
import strings.StringResources

private fun readIntState(state: MutableIntState): Int = state.intValue

private fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Number.toInt truncates any fraction, so a value of 2.9 reads as 2.
 */
private fun readNumberState(state: State<Number>): Int = state.value.toInt()

@Composable
fun PromoCodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area is tappable too, not just the icons and
    // text.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = Spacing.space_16, vertical = Spacing.space_24)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description marks the icon as decorative; the label carries the meaning.
        Icon(
            painter = painterResource(id = DrawableIds.ic_redeem_promocode),
            contentDescription = null,
            tint = AppTheme.colors.content.primary
        )
        // weight(1f) gives the label the remaining width. With a single line and ellipsis, long
        // text never pushes the arrow off the row.
        Text(
            text = stringResource(StringResources.promo_code_item_menu),
            modifier = Modifier
                .padding(start = Spacing.space_16)
                .weight(1f),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
        Icon(
            painter = painterResource(id = DrawableIds.ic_arrow_next),
            contentDescription = null,
            tint = AppTheme.colors.content.primary
        )
    }
}

/**
 * A text field whose edits pass through a filter before reaching onValueChange. A null
 * maxCharacters means no length limit.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    value: TextFieldValue,
    placeholder: String,
    maxCharacters: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    transformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Next,
    textStyle: TextStyle = AppTheme.typography.body,
    isError: Boolean = false,
    error: String
) {
    // Only the Done IME action is handled; it clears focus. The field registers focusRequester so
    // callers can move focus to it.
    OutlinedTextField(
        value = value,
        onValueChange = { input ->
            // Whitespace is stripped; edits longer than maxCharacters are ignored
            val text = input.text.filterNot { char -> char.isWhitespace() }
            if (maxCharacters == null
                || text.length <= maxCharacters
            ) {
                // Only reached when the filtered text fits. A rejected edit calls nothing, so the
                // field keeps its last accepted value. With maxCharacters = 5, "ab cde" becomes
                // "abcde" and is kept, while "abcdef" is dropped.
                onValueChange(TextFieldValue(text, input.selection))
            }
        },
        modifier = modifier.wrapContentHeight().focusRequester(focusRequester),
        textStyle = textStyle,
        supportingText = { Text(error) },
        placeholder = {
            Text(
                text = placeholder,
                color = AppTheme.colors.content.hint,
                overflow = TextOverflow.Ellipsis,
                style = textStyle,
            )
        },
        isError = isError,
        maxCharacters = maxCharacters,
        visualTransformation = transformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}
