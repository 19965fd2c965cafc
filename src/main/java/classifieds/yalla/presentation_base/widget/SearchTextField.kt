/*
 * Renders a full-width search input with a themed background on top of the design system's
 * primaryInput, and reports focus gains and losses to the caller. Focus events pass through a
 * remembered callback that uses the local wasActive flag, so deactivation is reported only after
 * an activation. The caller owns the text. Edits go out through onValueChange, and the field shows
 * whatever value is passed back, with the cursor moved to the end. The trailing slot shows a
 * spinner or a search icon depending on isLoading, and a clear button appears only while there is
 * text.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.IconSizes
import classifieds.yalla.design_system.design.compose.primaryInput
import drawables.DrawableIds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringIds

/**
 * value has no default and must be hoisted by the caller, while minHeight ends up as
 * primaryInput's height.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(StringIds.all_search),
    onValueChange: (TextFieldValue) -> Unit,
    onClearButtonClick: () -> Unit,
    onFieldActivated: (() -> Unit)? = null,
    onFieldDeactivated: (() -> Unit)? = null,
    isLoading: Boolean = false,
    value: TextFieldValue,
    minHeight: Dp = 36.dp,
    clearFocusOnKeyboardDismiss: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(),
    contentPaddingValues: PaddingValues = PaddingValues(AppDimens.fieldPadding)
) {
    // Survives recomposition but not configuration changes. Starting at false means an unfocused
    // event before any focus does not call onFieldDeactivated.
    var wasActive by remember { mutableStateOf(false) }
    var baseModifier = modifier
        .fillMaxWidth()
        .background(AppTheme.colors.inputBackground, AppTheme.shapes.searchField)
    // Added only when the flag is true, which is the default, and it sits ahead of the focus
    // listener in the chain.
    if (clearFocusOnKeyboardDismiss) {
        baseModifier = baseModifier.clearFocusOnKeyboardDismiss()
    }
    // The listener is rebuilt only when either callback's identity changes. Because wasActive is
    // read through delegated state, each call sees its current value.
    val focusModifier = baseModifier.onFocusChanged(
        remember(onFieldActivated, onFieldDeactivated) {
            { state: FocusState ->
                if (state.isFocused) {
                    wasActive = true
                    // Fires on every focused event, not only the first one.
                    onFieldActivated?.invoke()
                } else {
                    // With focus gained and then lost twice, the first loss calls
                    // onFieldDeactivated once and the second does nothing.
                    if (wasActive) {
                        wasActive = false
                        onFieldDeactivated?.invoke()
                    }
                }
            }
        }
    )
    // Any selection the caller passes is replaced. For text "car" the selection becomes
    // TextRange(3, 3), so a tap in the middle comes back through onValueChange but is shown at the
    // end again.
    primaryInput(
        // Keeps the cursor at the end of the text
        value = value.copy(selection = TextRange(value.text.length)),
        onValueChanged = onValueChange,
        modifier = focusModifier,
        hint = {
            Text(
                text = placeholder,
                color = AppTheme.colors.content.hint,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body1
            )
        },
        trailingIcon = {
            if (isLoading) {
                // While loading, a fixed 20dp spinner takes the search icon's place.
                CircularProgressIndicator(
                    Modifier.size(20.dp),
                    AppTheme.colors.content.primary
                )
            } else {
                Icon(
                    painter = painterResource(DrawableIds.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimens.iconSize),
                )
            }
        },
        suffixIcon = {
            if (value.text.isNotEmpty()) {
                // Remembered inside the conditional, so it is dropped when the text empties and
                // recreated when text returns.
                val interactionSource = remember { MutableInteractionSource() }
                // onClearButtonClick only notifies the caller, who must empty the value. Once the
                // text is empty, this button is no longer composed.
                Image(
                    painter = painterResource(DrawableIds.filter_clear_field),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSizes.clearSize)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberRipple(bounded = false, radius = 16.dp),
                            onClick = onClearButtonClick
                        )
                )
            }
        },
        isErrorEnabled = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        contentPadding = contentPaddingValues,
        height = minHeight,
    )
}
