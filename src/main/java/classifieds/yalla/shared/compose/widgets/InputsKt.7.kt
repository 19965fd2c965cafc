package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.phone.CountryPhoneCode
import app.resources2.ColorIds
import app.resources2.DrawableIds

/**
 * Outlined phone input with a country-code selector in front of it. enabled applies only to that
 * selector and is not passed to the input, so readOnly is what locks typing. Because enabled
 * defaults to false, the code is shown but cannot be tapped unless a caller turns it on. The
 * default placeholder shows the text parameter, not label.
 */
@Composable
fun PhoneOutlinedTextField(
    modifier: Modifier = Modifier,
    leadingModifier: Modifier = Modifier,
    trailingModifier: Modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
    text: String = "",
    placeholder: @Composable () -> Unit = {
        Text(
            text = text,
            color = colorResource(ColorIds.secondary_text),
            style = MaterialTheme.typography.j()
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.g()),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(ColorIds.primary_text),
        errorCursorColor = MaterialTheme.colors.j(),
        focusedBorderColor = MaterialTheme.colors.j().copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(ColorIds.themed_input_widget),
        errorBorderColor = colorResource(ColorIds.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(ColorIds.secondary_text)
    ),
    shape: Shape = MaterialTheme.shapes.c(),
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    trailingContent: (@Composable () -> Unit)? = null,
    phoneCode: CountryPhoneCode,
    enabled: Boolean = false,
    onPhoneCodeClick: ((CountryPhoneCode) -> Unit)? = null,
    readOnly: Boolean = false
) {
    // singleLine is always true, whatever the caller passes as maxLines. The leading selector
    // opens the country-code picker by passing the current phoneCode to onPhoneCodeClick. With a
    // null callback, a tap does nothing.
    OutlinedInputTextField(
        modifier = modifier,
        leadingModifier = leadingModifier,
        trailingModifier = trailingModifier,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        shape = shape,
        value = value,
        onValueChange = onValueChange,
        label = label,
        maxLength = maxLength,
        maxLines = maxLines,
        singleLine = true,
        leadingContent = {
            // Phone code selector shown in front of the input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.c())
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = enabled,
                        role = Role.a(),
                        onClick = { onPhoneCodeClick?.invoke(phoneCode) }
                    ),
                horizontalArrangement = Arrangement.g(),
                verticalAlignment = Alignment.i()
            ) {
                // The icon is decorative, so contentDescription is null and accessibility reads
                // only the code text.
                Image(
                    painter = painterResource(DrawableIds.ic_phone_call),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(ColorIds.blue_grey))
                )
                Text(
                    text = phoneCode.code,
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.j()
                )
                // The arrow appears only when the selector is clickable, using the same flag as
                // the clickable, so the hint and the behaviour stay in step.
                if (enabled) {
                    Image(
                        painter = painterResource(DrawableIds.ic_arrow_small),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(ColorIds.primary_text))
                    )
                }
                // Keeps an 8.dp gap between the selector and the typed number.
                Spacer(modifier = Modifier.width(8.dp))
            }
        },
        trailingContent = trailingContent,
        readOnly = readOnly
    )
}

private fun KeyboardActionScope.clearFocusOneKeyboardAction(focusManager: FocusManager) {
    focusManager.clearFocus()
}

private fun KeyboardActionScope.moveFocusOneKeyboardAction(focusManager: FocusManager) {
    focusManager.moveFocus(FocusDirection.a())
}
