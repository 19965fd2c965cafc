/*
 * Provides a Material outlined text field with configurable inner padding, plus an optional row of
 * supporting text and a character counter under it. The public composable lays out a Column and
 * hands nearly all of its arguments to the private inner field. The inner field builds a
 * BasicTextField and wraps it in Material's outlined decoration box and border. One remembered
 * interaction source links the text field, the decoration and the border.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorIds

/**
 * Several defaults derive from other arguments. The default prefixText renders placeholderText in
 * the secondary text color. It is passed to the inner field as its placeholder, which the
 * decoration box draws while the value is empty. The default contentPadding depends on maxLines:
 * the default Int.MAX_VALUE, or any value above 1, gives 14dp vertical padding, while maxLines = 1
 * gives 0dp. The horizontal padding is 14dp in both cases.
 */
@Composable
fun LalafoOutlinedTextField(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    placeholderModifier: Modifier = Modifier.padding(top = 2.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
    placeholderText: String = "",
    prefixText: @Composable () -> Unit = {
        Text(
            text = placeholderText,
            color = colorResource(ColorIds.secondary_text),
            style = MaterialTheme.typography.h6
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(ColorIds.primary_text),
        errorCursorColor = MaterialTheme.colors.secondary,
        focusedBorderColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(ColorIds.themed_input_widget),
        errorBorderColor = colorResource(ColorIds.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(ColorIds.secondary_text)
    ),
    shape: Shape = MaterialTheme.shapes.small,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    value: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    supportingText: String = "",
    showCounter: Boolean = true,
    maxChars: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 14.dp,
        vertical = if (maxLines > 1) 14.dp else 0.dp
    ),
    isError: Boolean = false
) {

    // The outer modifier sizes and places the whole Column, so it covers the field and the row
    // below it.
    Column(modifier = modifier) {
        // labelModifier, not modifier, is applied to the text field itself.
        LalafoInnerOutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = labelModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = prefixText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding
        )

        // Supporting text and character counter below the field
        if (supportingText.isNotEmpty() || maxChars != null) {
            // placeholderModifier serves as the padding of this row. Its default is 2dp top, 16dp
            // start and end, and 16dp bottom.
            Row(modifier = placeholderModifier, horizontalArrangement = Arrangement.SpaceBetween) {
                // With weight 1f, the supporting text takes the width the counter leaves free, so
                // long text wraps instead of pushing the counter out. It is red when isError is
                // set and the accent color otherwise.
                if (supportingText.isNotEmpty()) {
                    Text(
                        text = supportingText,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(if (isError) ColorIds.red else ColorIds.accent),
                        fontSize = 12.sp
                    )
                }
                // When supporting text is absent, this spacer is the row's only weighted child and
                // fills the leftover width, which pushes the counter to the end. When supporting
                // text is present, the weights 1 and 0.01 give the spacer about 1% of the leftover
                // width.
                Spacer(Modifier.weight(.01f))
                // The row is shown whenever maxChars is non-null, but the counter also needs
                // showCounter. With showCounter false and no supporting text, the row holds only
                // the spacer and its padding.
                if (showCounter && maxChars != null) {
                    // The counter only reports the length and does not cut the input. For example,
                    // value "hello" with maxChars 3 shows "5/3" in red, while "hi" shows "2/3" in
                    // the secondary color.
                    Text(
                        text = "${value.length}/$maxChars",
                        color = colorResource(
                            if (value.length > maxChars) ColorIds.red else ColorIds.secondary_text
                        ),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Outlined text field whose inner padding is [contentPadding] (Material's OutlinedTextField has a
 * fixed one); the rest is Material's outlined decoration, like PaddedTextField's filled one.
 */
@Composable
private fun LalafoInnerOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    placeholder: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    shape: Shape,
    colors: TextFieldColors,
    contentPadding: PaddingValues
) {
    // Remembered so that the same instance survives recomposition and is shared by the
    // BasicTextField, the decoration box and BorderBox. This lets the field's focus state drive
    // the border and label colors.
    val interactionSource = remember { MutableInteractionSource() }
    // The color from colors.textColor(enabled) is merged over textStyle, so it wins over any color
    // in the style. The cursor color switches on isError, and singleLine forces maxLines to 1.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = colors.textColor(enabled).value)),
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding,
                border = {
                    TextFieldDefaults.BorderBox(enabled, isError, interactionSource, colors, shape)
                }
            )
        }
    )
}
