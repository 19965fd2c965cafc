package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.phone.CountryPhoneCode
import app.resources2.ColorIds

/**
 * Phone number field that keeps its own text and reports each accepted edit. By default the
 * sub-label is hidden when there is an error or the sub-label is empty.
 */
@Composable
fun InputMobile(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    subLabelModifier: Modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
    focusManager: FocusManager,
    placeholder: String,
    value: String,
    phoneCode: CountryPhoneCode,
    subLabel: String,
    hasError: Boolean = false,
    maxLength: Int?,
    keyboardActionType: KeyboardActionType,
    onMobileInputChanged: (String) -> Unit,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(ColorIds.primary_text),
        focusedIndicatorColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedIndicatorColor = colorResource(ColorIds.themed_input_widget),
        errorIndicatorColor = colorResource(ColorIds.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(ColorIds.secondary_text),
        errorCursorColor = MaterialTheme.colors.secondary,
    ),
    readOnly: Boolean = false,
    onPhoneCodeClick: ((CountryPhoneCode) -> Unit)? = null,
    showSubLabel: Boolean = !hasError && subLabel.isNotEmpty(),
) {
    // The value passed in only seeds this state. Later changes to value do not replace the text
    // shown, which also survives saved-state restore.
    var text by rememberSaveable { mutableStateOf(value) }

    // This when is used as a value, so it must cover every KeyboardActionType. Only Done and Next
    // have handlers below. The other actions do nothing here.
    val imeAction = when (keyboardActionType) {
        KeyboardActionType.Default -> ImeAction.Default
        KeyboardActionType.Done -> ImeAction.Done
        KeyboardActionType.Next -> ImeAction.Next
        KeyboardActionType.Go -> ImeAction.Go
        KeyboardActionType.None -> ImeAction.None
        KeyboardActionType.Previous -> ImeAction.Previous
        KeyboardActionType.Search -> ImeAction.Search
        KeyboardActionType.Send -> ImeAction.Send
    }

    MobileTextField(
        modifier = modifier,
        textFieldModifier = textFieldModifier,
        subLabelModifier = subLabelModifier,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
        ),
        colors = colors,
        value = text,
        onValueChange = { input ->
            // Whitespace typed or pasted into the number is dropped
            val filtered = input.filterNot { it.isWhitespace() }
            if (maxLength == null || filtered.length <= maxLength) {
                // An edit longer than maxLength is dropped whole, not cut. With maxLength 9,
                // pasting 12 digits keeps the old text and skips the callback.
                text = filtered
                onMobileInputChanged(filtered)
            }
        },
        subLabel = subLabel,
        maxLength = maxLength,
        maxLines = 1,
        phoneCode = phoneCode,
        readOnly = readOnly,
        onPhoneCodeClick = onPhoneCodeClick,
        showSubLabel = showSubLabel,
    )
}

// Copies the input with the new value, cut to the input's max length when one is set
private fun withLimitedValue(vm: InputVM, value: String): InputVM {
    // Here the value is cut instead. With maxLength 3, "12345" becomes "123", and a maxLength of 0
    // gives an empty value.
    if (vm.maxLength != null && vm.maxLength < value.length) {
        return vm.copy(value = value.substring(0, vm.maxLength))
    }
    return vm.copy(value = value)
}
