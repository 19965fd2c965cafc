/*
 * Draws a Material filled text field on BasicTextField around a String the caller owns. Each edit
 * goes through the length check to onValueChange, and the field shows only the value passed back
 * in, so a caller that ignores the callback leaves the text unchanged. Password masking and its
 * toggle use local saved state, shared with the decoration box through one interaction source, and
 * the error caption is drawn in a Column beneath the field.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * Filled single text field on a plain String. Input longer than maxLength is dropped; a Password
 * keyboard masks the text and shows a visibility toggle tinted iconTint. Below the field, the
 * error (errorResId wins over errorText) is shown while isError.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    shape: Shape = TextFieldDefaults.TextFieldShape,
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    contentPadding: PaddingValues = if (label == null) {
        // The default padding depends on whether a label is drawn, since a label needs room above
        // the text; a contentPadding passed by the caller replaces both.
        TextFieldDefaults.textFieldWithoutLabelPadding()
    } else {
        TextFieldDefaults.textFieldWithLabelPadding()
    },
    isError: Boolean = false,
    errorResId: Int? = null,
    errorText: String = "",
    iconTint: Color = LocalContentColor.current,
) {
    // One source is handed to both the text field and the decoration box, so the focus the field
    // reports drives the label and indicator drawn around it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPassword = keyboardOptions.keyboardType == KeyboardType.Password
    // Starts hidden and is saved, so a shown password stays shown after the activity is recreated;
    // for non-password keyboards it has no effect on masking.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    val visualTransformation =
        if (isPassword && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None
    // A color set in textStyle wins; an unspecified one falls back to the enabled text color from
    // colors.
    val textColor = textStyle.color.takeOrElse { colors.textColor(true).value }
    Column(modifier = modifier) {
        BasicTextField(
            value = value,
            onValueChange = { text ->
                if (maxLength == null || text.length <= maxLength) {
                    // The check is on the whole new text: with maxLength 5 and value "abcd",
                    // pasting "xy" gives "abcdxy" of length 6, so the callback is skipped and the
                    // field keeps "abcd" rather than a cut-down "abcdx". A null maxLength lets
                    // every edit through.
                    onValueChange(text)
                }
            },
            modifier = textFieldModifier.background(colors.backgroundColor(true).value, shape),
            textStyle = textStyle.merge(TextStyle(color = textColor)),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label?.let { text -> { Text(text = text) } },
                    trailingIcon = if (isPassword) {
                        {
                            // Tapping the 16 dp icon flips passwordVisible, which both swaps the
                            // drawable and switches visualTransformation on the next
                            // recomposition.
                            Image(
                                painter = painterResource(
                                    if (passwordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_invisible,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable { passwordVisible = !passwordVisible }
                                    .size(16.dp),
                                colorFilter = ColorFilter.tint(iconTint),
                            )
                        }
                    } else {
                        // Other keyboards get no trailing icon.
                        null
                    },
                    shape = shape,
                    colors = colors,
                    contentPadding = contentPadding,
                )
            },
        )
        // errorText is used only when errorResId is null; a resource id is resolved to its string
        // on every recomposition.
        val error = errorResId?.let { stringResource(it) } ?: errorText
        // With isError true but both sources empty, say errorResId null and errorText "", nothing
        // is drawn below the field, though the decoration box still uses its error colors.
        if (isError && error.isNotEmpty()) {
            Text(
                text = error,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = colorResource(R.color.red),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
