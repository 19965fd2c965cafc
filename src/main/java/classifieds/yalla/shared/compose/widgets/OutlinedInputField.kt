/*
 * Builds two text inputs on Material's text fields; neither keeps text state, so the caller owns
 * the value and gets every edit through onValueChange. OutlinedInputField puts OutlinedTextField
 * in a Column and adds an optional row under it for the sub-label and a length counter, and both
 * read the same value the caller passes in. PaddedTextField rebuilds the filled field from
 * BasicTextField plus Material's TextFieldDecorationBox, so that the inner padding can be chosen.
 * One remembered interaction source is handed to both parts so the decoration follows the focus
 * and press state of the real input.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.lalafo.R

/**
 * Outlined input of the modal and form screens: the field, then a sub-label row below it (the
 * sub-label on the start, red while [isError], and a "length/maxLength" counter on the end when
 * [maxLength] is set). Every edit reaches [onValueChange] unchanged; callers cut or drop long
 * edits themselves. [onInfoClick] and [onTrailingIconClick] are the trailing slot's content.
 */
@Composable
fun OutlinedInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    padding: Modifier = Modifier,
    placeholder: String = "",
    placeholderContent: @Composable () -> Unit = {
        Text(text = placeholder, color = colorResource(R.color.secondary_text), style = MaterialTheme.typography.body2)
    },
    subLabel: String = "",
    isError: Boolean = false,
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(R.color.primary_text),
        focusedBorderColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(R.color.themed_input_widget),
        errorBorderColor = colorResource(R.color.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(R.color.secondary_text),
        errorCursorColor = MaterialTheme.colors.secondary,
    ),
    leadingIcon: (@Composable () -> Unit)? = null,
    onInfoClick: (@Composable () -> Unit)? = null,
    onTrailingIconClick: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // modifier goes to the Column and textFieldModifier only to the field, so a width given in
    // modifier does not stretch the field unless textFieldModifier also asks for it.
    Column(modifier = modifier) {
        // The trailing slot takes onTrailingIconClick when it is set and falls back to
        // onInfoClick, so only one of them is ever shown. maxLines is forced to 1 for a
        // single-line field whatever was passed. isError switches the field to the error border of
        // colors, which by default is red at half alpha.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier,
            textStyle = textStyle,
            readOnly = readOnly,
            placeholder = placeholderContent,
            leadingIcon = leadingIcon,
            trailingIcon = onTrailingIconClick ?: onInfoClick,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            shape = shape,
            colors = colors,
        )
        // The row is skipped when there is neither a sub-label nor a counter, so a plain field
        // takes no extra space under it; for example subLabel "" with maxLength null draws
        // nothing.
        if (subLabel.isNotEmpty() || maxLength != null) {
            // The caller's padding modifier applies to this row only, and the row fills the width
            // so the counter can sit at the end.
            Row(modifier = padding.fillMaxWidth()) {
                // weight(1f) gives the sub-label all width left after the counter, which keeps the
                // counter at the end even when the sub-label is empty.
                Text(
                    text = subLabel,
                    modifier = Modifier.weight(1f),
                    color = colorResource(if (isError) R.color.red else R.color.secondary_text),
                    style = MaterialTheme.typography.caption,
                )
                // The counter shows the raw value's length in characters, before any visual
                // transformation, and is not clamped. For example "hello" with maxLength 100 shows
                // "5/100", and a value of 105 characters shows "105/100".
                if (maxLength != null) {
                    Text(
                        text = "${value.length}/$maxLength",
                        color = colorResource(R.color.secondary_text),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/**
 * Filled text field whose inner padding is [contentPadding] (Material's TextField has a fixed
 * one); the rest is Material's TextField decoration.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaddedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(),
) {
    // remember keeps the same interaction source across recompositions; it is passed to both
    // BasicTextField and the decoration box, so the decoration sees the real field's focus.
    val interactionSource = remember { MutableInteractionSource() }
    // BasicTextField does not read colors itself, so the enabled or disabled text colour is
    // resolved here and merged into textStyle, replacing any colour the style had.
    val textColor = colors.textColor(enabled).value
    // The cursor colour is read with the error flag false, and no error flag reaches the
    // decoration box, so this field is never drawn in an error state. The decoration gets the same
    // value, singleLine and visualTransformation as the inner field, which it uses to decide when
    // the placeholder shows.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                shape = shape,
                colors = colors,
                contentPadding = contentPadding,
            )
        },
    )
}
