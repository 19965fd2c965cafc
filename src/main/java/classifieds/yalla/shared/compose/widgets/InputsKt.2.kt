package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.widgets.labelUI
import kotlinx.coroutines.launch
import app.compose2.MaskVisualTransformation

/**
 * Single-line text input with an optional title label above the field.
 * When [isLast] is true, the field is brought into view once it gains focus.
 */
@Composable
fun InputText(
    modifier: Modifier = Modifier,
    item : InputVM,
    onInputParamChanged: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    isLast: Boolean = false,
    onInfoClick: (@Composable () -> Unit)? = null,
    onTrailingIconClick: (@Composable () -> Unit)? = null,
) {
    // Without a title no label is drawn, and the field's top padding grows from 8dp to 12dp.
    if(item.title.isNotEmpty()){

        labelUI(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 12.dp, 16.dp, 0.dp),
            text = item.title,
            isRequired = item.isRequired,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
        )

    }

    // Scrolls the field into view whenever it receives focus
    val modifierTextField = if (isLast) {
        // The requester is remembered so every recomposition attaches the same instance the focus
        // callback scrolls with.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()
        Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // bringIntoView is a suspend function, but onFocusChanged is a plain callback,
                    // so the call runs in the composition's coroutine scope. That scope is
                    // cancelled when the field leaves composition.
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
    } else {
        // A bare Modifier still lets the chain below add focusRequester and padding when no
        // scrolling is needed.
        Modifier
    }

    // The initial value comes from item.value only on first composition. Later changes to
    // item.value do not reset the field. rememberSaveable keeps the typed text across
    // configuration changes.
    var text by rememberSaveable { mutableStateOf(item.value) }

        // The field shows the result of truncateToMaxLength rather than the raw input, and the
        // parent receives that same updated item.
        OutlinedInputField(
            modifier = modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            textFieldModifier = modifierTextField
                .focusRequester(focusRequester)
                .padding(
                    start = 16.dp,
                    top = if (item.title.isNotEmpty()) 8.dp else 12.dp,
                    end = 16.dp
                )
                .fillMaxWidth()
                .height(48.dp),
            padding = Modifier.padding(
                start = 16.dp,
                top = 2.dp,
                end = 16.dp,
                bottom = if (item.version == ModalVersion.V2_2) 0.dp else 16.dp
            ),
            placeholder = item.placeholder,
            value = text,
            onValueChange = { newValue ->
                val updated = truncateToMaxLength(item, newValue)
                text = updated.value
                onInputParamChanged(updated)
            },
            maxLength = item.maxLength,
            subLabel = item.subLabel,
            isError = item.isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction =  when(item.keyboardActionType) {
                    // As an expression this when must cover every KeyboardActionType, so a new
                    // constant will not compile until it is mapped here. Only Done and Next have
                    // handlers below.
                    KeyboardActionType.None -> ImeAction.None
                    KeyboardActionType.Default -> ImeAction.Default
                    KeyboardActionType.Go -> ImeAction.Go
                    KeyboardActionType.Search -> ImeAction.Search
                    KeyboardActionType.Send -> ImeAction.Send
                    KeyboardActionType.Previous -> ImeAction.Previous
                    KeyboardActionType.Next -> ImeAction.Next
                    KeyboardActionType.Done -> ImeAction.Done
                }
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            visualTransformation = item.inputMask?.let { inputMask ->
                MaskVisualTransformation(inputMask)
            } ?: VisualTransformation.None,
            maxLines = 1,
            singleLine = true,
            onInfoClick = onInfoClick,
            onTrailingIconClick = onTrailingIconClick

        )

    }
