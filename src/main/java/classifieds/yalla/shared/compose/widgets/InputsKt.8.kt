package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.presentation_base.widget.fieldStyle
import localization.localizedString
import resources.R
import strings.R as StringsR

/**
 * Search field whose leading slot shows a spinner while isLoading is true, and whose clear button
 * appears only when value is non-empty.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    placeholderText: String = localizedString(StringsR.string.all_search),
    placeholder: @Composable () -> Unit = {
        Text(
            text = placeholderText,
            style = MaterialTheme.typography.h6,
            color = colorResource(R.color.secondary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(R.color.primary_text),
        focusedIndicatorColor = Color.Gray,
        unfocusedIndicatorColor = Color.Gray,
        errorIndicatorColor = Color.Gray,
        placeholderColor = colorResource(R.color.secondary_text),
        errorCursorColor = Color.Gray,
    ),
    shape: Shape = MaterialTheme.shapes.small,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    value: String,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    withFieldStyle: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    isLoading: Boolean = false,
    onValueChange: (String) -> Unit,
    onClearButtonClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The background always uses MaterialTheme.shapes.small, whatever the shape parameter is;
    // shape goes only to the text field itself.
    val fieldModifier = modifier.background(
        colorResource(R.color.themed_search_bar_color),
        MaterialTheme.shapes.small,
    )
    if (withFieldStyle) {
        fieldModifier.fieldStyle()
    }
    PaddedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = {
            if (isLoading) {
                // Same 16dp as the search icon, so switching between loading and idle does not
                // resize the leading slot.
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
                )
            }
        },
        trailingIcon = {
            if (value.isNotEmpty()) {
                // Drawn at 14dp, but the unbounded 16dp ripple spreads past the icon's bounds when
                // tapped. The ripple is remembered so it survives recomposition.
                Image(
                    painter = painterResource(R.drawable.filter_clear_field),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 16.dp),
                            onClick = onClearButtonClick,
                        ),
                    colorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
                )
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    )
}

// Drops all whitespace from the typed text before passing the updated input on.
private fun onSanitizedInput(inputVM: InputVM, onValueChange: (InputVM) -> Unit, value: MutableState<String?>, it: String) {
    // The inner it is the character, shadowing the typed string. For example, "a b\tc" becomes
    // "abc", and input made only of whitespace becomes an empty string.
    val sanitizedValue = it.filterNot { it.isWhitespace() }
    val updatedInput = withInputValue(inputVM, sanitizedValue)
    // The local state takes the value from updatedInput, not the raw typed text, so the field
    // shows what was passed on.
    updateText(value, updatedInput.value)
    // Runs after the local state update, so the callback always sees the already sanitized input.
    onValueChange(updatedInput)
}
