package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.widgets.labelUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose2.InputMask

/**
 * Multi-line text input bound to an InputVM. It keeps its own copy of the text and reports each
 * edit through onInputParamChanged. The field is at least 98dp tall and shows up to 8 lines.
 */
@Composable
@Suppress("LongMethod")
fun InputTextArea(
    item: InputVM,
    onInputParamChanged: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    hasFocusRequest: Boolean = false,
    isRequired: Boolean = false,
) {
        // The title label is drawn only for a non-empty title. The field's top padding then
        // shrinks from 12dp to 8dp so the two sit closer together.
        if (item.title.isNotEmpty()) {
            labelUI(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                    ),
                text = item.title,
                required = item.isRequired,
                textStyle = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Medium,
                )
            )
        }
    // Scrolls the text area into view when it gains focus
    val modifierTextField = if (hasFocusRequest) {
        // These remembers live inside the branch, so they exist only while hasFocusRequest is
        // true.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { focusState ->
                bringIntoViewOnFocus(scope, bringIntoViewRequester, focusState)
            }
    } else {
        Modifier
    }
    // Seeded from item.value on first composition only. Later changes to item.value do not reset
    // the text shown here.
    val inputState = rememberSaveable { createInputState(item) }
    renderLabelUI(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        modifierTextField = modifierTextField
            .focusRequester(focusRequester)
            .padding(
                start = 16.dp, end = 16.dp,
                top = if (item.title.isNotEmpty()) 8.dp else 12.dp,
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = 98.dp),
        modifierLabel = Modifier.padding(
            start = 16.dp,
            top = 2.dp,
            end = 16.dp,
            bottom = if (item.version == ModalVersion.V2) 0.dp else 16.dp,
        ),
        hint = item.placeholder,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = when (item.keyboardActionType) {
                // Each KeyboardActionType maps to one ImeAction. Because the when is used as a
                // value it must be exhaustive, so a new type fails to compile until it is mapped
                // here.
                KeyboardActionType.Default -> ImeAction.Default
                KeyboardActionType.Done -> ImeAction.Done
                KeyboardActionType.Next -> ImeAction.Next
                KeyboardActionType.Go -> ImeAction.Go
                KeyboardActionType.None -> ImeAction.None
                KeyboardActionType.Previous -> ImeAction.Previous
                KeyboardActionType.Search -> ImeAction.Search
                KeyboardActionType.Send -> ImeAction.Send
            },
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Down)
            }
        ),
        visualTransformation = item.inputMask?.let { mask ->
            InputMask(mask)
        } ?: VisualTransformation.None,
        value = getStateValue(inputState),
        onValueChange = { newValue ->
            handleInputChange(item, onInputParamChanged, inputState, newValue)
        },
        subLabel = item.subLabel,
        isRequired = isRequired,
        maxLength = item.maxLength,
        maxLines = 8,
        error = item.isError,
    )
}

/**
 * Email field with no local state: it shows whatever the caller passes back in item, so it must
 * re-supply the updated InputVM.
 */
@Composable
fun EmailInput(
    modifier: Modifier = Modifier,
    item: InputVM,
    onValueChange: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {
    return titledInputTextField(
        modifier = modifier,
        keyboardType = KeyboardType.Email,
        vm = item,
        onValueChange = { value -> onEmailValueChanged(item, onValueChange, value) },
        focusManager = focusManager,
        requester = focusRequester,
        trailingIcon = {}
    )
}

private fun createInputState(vm: InputVM): MutableState<String?> {
    return mutableStateOf(vm.value)
}

private fun getStateValue(state: MutableState<String?>): String? {
    return state.value
}

private fun handleInputChange(
    vm: InputVM,
    onValueChange: (InputVM) -> Unit,
    state: MutableState<String?>,
    newValue: String
) {
    // The same InputVM from truncateToMaxLength is stored locally and sent out, so the field and
    // the caller hold identical text.
    val vmValueNew = truncateToMaxLength(vm, newValue)
    setStateValue(state, vmValueNew.value)
    onValueChange(vmValueNew)
}

private fun onEmailValueChanged(
    vm: InputVM,
    onValueChange: (InputVM) -> Unit,
    it: TextFieldValue
) {
    val text = it.text.filter { ch -> !ch.isWhitespace() }
    val newText = truncateToMaxLength(vm, text)
    onValueChange(newText)
}

private fun bringIntoViewOnFocus(
    scope: CoroutineScope,
    requester: BringIntoViewRequester,
    focusState: FocusState
) {
    // Only gaining focus scrolls; losing focus does nothing. The remembered scope cancels a
    // pending scroll when the field leaves composition.
    if (focusState.isFocused) {
        scope.launch {
            requester.bringIntoView()
        }
    }
}
