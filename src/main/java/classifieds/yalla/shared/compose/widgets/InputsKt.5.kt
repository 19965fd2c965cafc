package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Outlined password field, masked by default, with a Password keyboard unless keyboardOptions is
 * overridden. The default placeholderContent reads placeholder, so a custom placeholderContent
 * makes placeholder unused.
 */
@Composable
fun PasswordOutlinedTextField(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    placeholder: String = "",
    placeholderContent: @Composable () -> Unit = {
        Text(
            text = placeholder,
            color = colorResource(R.color.secondary_text),
            style = MaterialTheme.typography.j,
        )
    },
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    shape: Shape = MaterialTheme.shapes.c,
    value: String,
    onValueChange: (String) -> Unit,
    supportingText: String = "",
    isError: Boolean = false,
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    onVisibilityChange: (Boolean) -> Unit = {},
    isPasswordVisible: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(R.color.primary_text),
        focusedBorderColor = MaterialTheme.colors.j.copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(R.color.themed_input_widget),
        errorBorderColor = colorResource(R.color.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(R.color.secondary_text),
        errorCursorColor = MaterialTheme.colors.j,
    ),
    iconColor: Color = colorResource(R.color.blue_grey),
) {
    // isPasswordVisible only seeds the first value. After that the field owns visibility, keeps it
    // across recreation through rememberSaveable, and reports each change through
    // onVisibilityChange.
    var passwordVisible by rememberSaveable { mutableStateOf(isPasswordVisible) }
    // The text is masked until the user toggles the trailing icon
    val visualTransformation =
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
    // singleLine is always true here, whatever maxLines the caller passes. supportingText is
    // forwarded as errorText.
    BaseOutlinedTextField(
        modifier = modifier,
        textFieldModifier = labelModifier,
        placeholder = placeholderContent,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        shape = shape,
        visualTransformation = visualTransformation,
        value = value,
        onValueChange = onValueChange,
        errorText = supportingText,
        maxLength = maxLength,
        maxLines = maxLines,
        singleLine = true,
        leadingIcon = {
            Image(
                painter = painterResource(R.drawable.ic_password),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconColor),
            )
        },
        trailingIcon = {
            if (passwordVisible) {
                // This icon shows while the text is readable, and tapping it masks the text again.
                Image(
                    painter = painterResource(R.drawable.ic_password_visible),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Local state flips before the callback, so the mask and icon change
                            // even if the caller ignores onVisibilityChange.
                            passwordVisible = false
                            onVisibilityChange(false)
                        }
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            } else {
                // This icon shows while the text is masked, and tapping it reveals the text.
                Image(
                    painter = painterResource(R.drawable.ic_password_invisible),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Same order as the hide branch: update the mask first, then notify
                            // the caller with the new value.
                            passwordVisible = true
                            onVisibilityChange(true)
                        }
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            }
        },
        isError = isError,
    )
}
