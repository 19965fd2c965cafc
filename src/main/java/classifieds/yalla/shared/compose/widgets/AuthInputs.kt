/*
 * Three public outlined inputs for the auth screens: e-mail or phone, password, and phone with a
 * country code. All three hand their arguments to the private AuthOutlinedTextField, which owns
 * the shared look, the length cap, the red error text and the show-password state. The public
 * functions differ only in the leading icon they supply, whether isPassword is set, and, for the
 * phone field, how enabled is mapped. PhoneOutlinedTextField always passes isEnabled = true and
 * turns enabled = false into readOnly. A disabled phone number therefore keeps the normal field
 * colours but cannot be edited. Its error is a non-null String, so an empty string means no error.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.phone.CountryPhoneCode
import com.lalafo.R

/**
 * Outlined e-mail or phone input of the auth screens: [labelText] as placeholder, [supportingText]
 * as the error below the field. Input longer than [maxLetters] is dropped.
 */
@Composable
fun EmailOrPhoneOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    labelText: String = "",
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
    supportingText: String? = null,
    isEnabled: Boolean = true,
    maxLetters: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
) = AuthOutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    textFieldModifier = textFieldModifier,
    labelText = labelText,
    keyboardActions = keyboardActions,
    keyboardOptions = keyboardOptions,
    supportingText = supportingText,
    isEnabled = isEnabled,
    maxLetters = maxLetters,
    maxLines = maxLines,
    leadingIcon = { AuthFieldIcon(painterResource(R.drawable.ic_email)) },
    isPassword = false,
)

/**
 * Outlined password input of the auth screens, masked until the trailing eye icon is tapped.
 */
@Composable
fun passwordOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    labelText: String = "",
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    supportingText: String? = null,
    isEnabled: Boolean = true,
    maxLetters: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
) = AuthOutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    textFieldModifier = textFieldModifier,
    labelText = labelText,
    keyboardActions = keyboardActions,
    keyboardOptions = keyboardOptions,
    supportingText = supportingText,
    isEnabled = isEnabled,
    maxLetters = maxLetters,
    maxLines = maxLines,
    leadingIcon = { AuthFieldIcon(painterResource(R.drawable.ic_password)) },
    isPassword = true,
)

/**
 * Outlined phone input of the sign-up form: the country code in front of it opens the code picker
 * while [isCodeClickable]; [enabled] = false makes the number read-only; [error] is shown below.
 */
@Composable
fun PhoneOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    phoneCode: CountryPhoneCode,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier,
    label: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    keyboardActions: KeyboardActions = KeyboardActions(),
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    error: String,
    enabled: Boolean = true,
    isCodeClickable: Boolean,
    onPhoneCodeClick: ((CountryPhoneCode) -> Unit)? = null,
) = AuthOutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    textFieldModifier = textFieldModifier,
    labelText = label,
    keyboardActions = keyboardActions,
    keyboardOptions = keyboardOptions,
    supportingText = error,
    isEnabled = true,
    readOnly = !enabled,
    maxLetters = maxLength,
    maxLines = maxLines,
    leadingIcon = {
        Row(
            modifier = Modifier.clickable(enabled = isCodeClickable) { onPhoneCodeClick?.invoke(phoneCode) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The phone glyph uses the same blue-grey tint as AuthFieldIcon. It carries its own
            // padding because it shares a row with the code text instead of filling the icon slot
            // alone.
            Image(
                painter = painterResource(R.drawable.ic_phone_call),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, end = 8.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.blue_grey)),
            )
            // Only the code string of phoneCode is shown here; the number the user types stays in
            // value.
            Text(
                text = phoneCode.code,
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.body2,
            )
            // The small arrow is drawn only while the row is clickable, so the picker hint and the
            // click handler switch on and off together. When onPhoneCodeClick is null, the safe
            // call makes a tap on the row do nothing.
            if (isCodeClickable) {
                // The arrow is tinted with the text colour, not the blue-grey of the phone glyph.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_small),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(R.color.primary_text)),
                )
            }
            // This gap keeps the code apart from the typed number inside the leading slot.
            Spacer(modifier = Modifier.width(8.dp))
        }
    },
    isPassword = false,
)

/**
 * Draws the 16 dp blue-grey leading icon used by the e-mail and password fields. It is decorative,
 * so it has no content description.
 */
@Composable
private fun AuthFieldIcon(painter: Painter) {
    // The tint recolours the drawable, so the source image colour does not matter.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.blue_grey)),
    )
}

/**
 * The common body of every auth field. modifier goes on the Column that holds the field and its
 * error line, and textFieldModifier goes on the field itself. readOnly defaults to false; only the
 * phone field sets it.
 */
@Composable
private fun AuthOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    textFieldModifier: Modifier,
    labelText: String,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    supportingText: String?,
    isEnabled: Boolean,
    maxLetters: Int?,
    maxLines: Int,
    leadingIcon: @Composable () -> Unit,
    isPassword: Boolean,
    readOnly: Boolean = false,
) {
    // rememberSaveable keeps the show-password choice across recomposition and saved-state
    // restore. It starts false, so a password begins masked. Fields that are not passwords also
    // hold this state, but it is only read when isPassword is true.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    // The tint is resolved here and captured by the eye icon lambda below.
    val iconColor = colorResource(R.color.blue_grey)
    // Stacks the field above the optional error line.
    Column(modifier = modifier) {
        // singleLine is derived from maxLines: only maxLines == 1 makes the field single-line, and
        // the default Int.MAX_VALUE lets it grow. The password mask is applied only while
        // isPassword is true and passwordVisible is false.
        OutlinedTextField(
            value = value,
            onValueChange = { text ->
                if (maxLetters == null || text.length <= maxLetters) {
                    // An edit that would exceed maxLetters is dropped whole, not cut down. With
                    // maxLetters = 10 and a paste that yields 12 characters, the field keeps its
                    // old value. A null maxLetters accepts any length.
                    onValueChange(text)
                }
            },
            modifier = textFieldModifier,
            enabled = isEnabled,
            placeholder = {
                Text(
                    text = labelText,
                    color = colorResource(R.color.secondary_text),
                    style = MaterialTheme.typography.body2,
                )
            },
            readOnly = readOnly,
            leadingIcon = leadingIcon,
            trailingIcon = if (isPassword) {
                {
                    // A tap flips passwordVisible, which swaps this icon and switches the visual
                    // transformation on the next recomposition.
                    Image(
                        painter = painterResource(
                            if (passwordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_invisible,
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { passwordVisible = !passwordVisible }
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(iconColor),
                    )
                }
            } else {
                // A null trailing icon leaves the trailing slot empty for fields that are not
                // passwords.
                null
            },
            isError = !supportingText.isNullOrEmpty(),
            visualTransformation = if (isPassword && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            shape = MaterialTheme.shapes.small,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colorResource(R.color.primary_text),
                focusedBorderColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                unfocusedBorderColor = colorResource(R.color.themed_input_widget),
                errorBorderColor = colorResource(R.color.red).copy(alpha = 0.5f),
                placeholderColor = colorResource(R.color.secondary_text),
                errorCursorColor = MaterialTheme.colors.primary,
            ),
        )
        // This uses the same test as isError above, so the red border and the red text always
        // appear together. Both null and "" count as no error.
        if (!supportingText.isNullOrEmpty()) {
            // After the isNullOrEmpty check, supportingText is smart-cast to a non-null String
            // here.
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
                color = colorResource(R.color.red),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
