/*
 * Renders a search input built on the design system's PrimaryInput, with a search icon or loading
 * spinner on the left, a placeholder, and a clear button on the right. The caller owns the text
 * state: typed edits go out through onValueChange, and the clear button only calls
 * onClearButtonClick, so the caller must reset the value itself. Focus changes are turned into
 * onFocus and onDone callbacks, using a remembered flag so that onDone fires only after the field
 * has actually had focus.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.PrimaryInput
import app.resources2.DrawableIds
import localization.StringResources
import app.compose.resources.PainterResources
import com.lalafo.R.string as StringIds

/**
 * The text parameter is only the placeholder shown while the field is empty; the content comes
 * from value. The height parameter sets the minimum height, not a fixed one.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    text: String = StringResources.get(StringIds.all_search),
    onValueChange: (value: TextFieldValue) -> Unit,
    onClearButtonClick: () -> Unit,
    onFocus: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    isLoading: Boolean = false,
    value: TextFieldValue,
    height: Dp = 36.dp,
    clearFocusOnDone: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(),
    contentPadding: PaddingValues = PaddingValues(Spacing.small),
) {
    // This flag keeps an initially unfocused field from reporting onDone. onFocusChanged can
    // deliver an unfocused state before the field was ever focused, and that state would otherwise
    // look like a focus loss.
    var isSearchFocused by remember { mutableStateOf(false) }

    PrimaryInput(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background, AppTheme.shapes.medium)
            .let {
                // The keyboard-dismiss modifier is added only when clearFocusOnDone is true;
                // otherwise the chain passes through unchanged.
                if (clearFocusOnDone) {
                    it.clearFocusOnKeyboardDismiss()
                } else {
                    it
                }
            }.onFocusChanged { focusState: FocusState ->
                if (focusState.isFocused) {
                    isSearchFocused = true
                    // This runs on every gain of focus, so tapping the field again after it lost
                    // focus calls onFocus again.
                    onFocus?.invoke()
                } else if (isSearchFocused) {
                    // Only a focused-to-unfocused transition reaches this branch. For example, an
                    // unfocused, focused, unfocused sequence calls onDone once, for the final
                    // state. onDone is independent of the IME action, which goes through
                    // keyboardActions.
                    isSearchFocused = false
                    onDone?.invoke()
                }
            },
        leadingIcon = {
            if (isLoading) {
                // While isLoading is true, the spinner takes the search icon's place.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppTheme.colors.content.primary,
                )
            } else {
                Icon(
                    painter = PainterResources.get(DrawableIds.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(Spacing.medium),
                )
            }
        },
        placeholder = {
            Text(
                text = text,
                color = AppTheme.colors.content.onSurface,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body
            )
        },
        trailingIcon = {
            if (value.text.isNotEmpty()) {
                // The clear button appears only while the value holds text, and the ripple is
                // unbounded so its 16dp radius can spread past the 40-size image.
                Image(
                    painter = PainterResources.get(DrawableIds.filter_clear_field),
                    contentDescription = null,
                    modifier = Modifier
                        .size(SizeTokens.size40)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = false,
                                radius = 16.dp
                            ),
                            onClick = onClearButtonClick
                        )
                )
            }
        },
        isError = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        contentPadding = contentPadding,
        minHeight = height
    )
}
