package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.primaryInput
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.profile.my.business.edit.widgets.titleItem
import app.compose2.MaskVisualTransformation

/**
 * Titled single-line input bound to an InputVM; reports only the plain text to onValueChange,
 * while selection stays in local state.
 */
@Composable
fun TitledInputTextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    item: InputVM,
    onValueChange: (String) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    textStyle: TextStyle = AppTheme.typography.body(),
    label: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // An empty title shows no title row, and the input's top padding then drops to zero; keep
    // these two checks in step.
    if (item.title.isNotEmpty()) {
        titleItem(
            Modifier
                .fillMaxWidth()
                .padding(start = Spacing.small, top = Spacing.small, end = Spacing.small),
            item.title,
            item.isRequired
        )
    }
    // Local text and selection state, seeded once from the item's value
    var textState by remember { mutableStateOf(TextFieldValue(item.value)) }
    // Local state is updated before the text is forwarded, so cursor and selection survive
    // recomposition even if the caller ignores the callback.
    primaryInput(
        value = textState,
        onTextChange = { value ->
            textState = value
            onValueChange(value.text)
        },
        modifier = modifier
            .wrapContentSize()
            .focusRequester(focusRequester)
            .padding(
                start = Spacing.small,
                top = if (item.title.isNotEmpty()) Spacing.medium else Spacing.zero,
                end = Spacing.small,
                bottom = if (item.version == ModalVersion.V2) Spacing.zero else Spacing.small
            )
            .fillMaxWidth(),
        textStyle = textStyle,
        codeLabel = {
            Text(text = item.subLabel)
        },
        placeholder = {
            Text(text = item.placeholder, overflow = TextOverflow.Ellipsis, style = textStyle, color = AppTheme.colors.text().placeholder)
        },
        label = label,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
        error = item.isError,
        maxLength = item.maxLength,
        maskVisualTransformation = item.inputMask?.let { MaskVisualTransformation(it) } ?: VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = when (item.keyboardActionType) {
                // This when has no else branch, so adding a KeyboardActionType value stops
                // compilation until it is mapped here.
                KeyboardActionType.Default -> ImeAction.Default
                KeyboardActionType.Done -> ImeAction.Done
                KeyboardActionType.Next -> ImeAction.Next
                KeyboardActionType.Go -> ImeAction.Go
                // The IME button is set by this mapping, but only Done has a handler below, which
                // clears focus; other actions do nothing here.
                KeyboardActionType.None -> ImeAction.None
                KeyboardActionType.Previous -> ImeAction.Previous
                KeyboardActionType.Search -> ImeAction.Search
                KeyboardActionType.Send -> ImeAction.Send
            }
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}
