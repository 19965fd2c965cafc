package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActionScope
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
import androidx.compose.ui.focus.onFocusEvent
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
import kotlinx.coroutines.launch
import app.compose2.MaskVisualTransformation

/**
 * Single-line field for an InputVM with an optional label above it; each edit updates the local
 * text and reports a copy of the item through onInputParamChanged.
 */
@Composable
fun InputInteger(
    item: InputVM,
    onInputParamChanged: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    bringIntoView: Boolean = false,
    onExtraAction: ((KeyboardActionScope) -> Unit)? = null,
) {
    // The label is shown only for a non-empty title, and the field's top padding below changes
    // with it.
    if (item.title.isNotEmpty()) {
        labelUI(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            item.title,
            item.isRequired,
            MaterialTheme.typography.j().copy(fontWeight = FontWeight.i())
        )
    }

    // The requester and scope are remembered only inside this branch, so they persist only while
    // bringIntoView keeps the same value between recompositions.
    val modifierTextField = if (bringIntoView) {
        val bringIntoMyModalData = remember { BringIntoViewRequester() }
        val bringIntoViewScope = rememberCoroutineScope()
        // Scrolls the field into view once it gains focus
        Modifier
            .bringIntoViewRequester(bringIntoMyModalData)
            .onFocusEvent { focusState ->
                if (focusState.isFocused) {
                    // bringIntoView() suspends and onFocusEvent is not a coroutine, so it runs in
                    // the composition-bound scope, which is cancelled when this leaves the
                    // composition.
                    bringIntoViewScope.launch {
                        bringIntoMyModalData.bringIntoView()
                    }
                }
            }
    } else {
        Modifier
    }

    // Seeded from item.value only on first composition and kept across recreation, so later
    // changes to item.value do not reset the text shown.
    var value by rememberSaveable {
        mutableStateOf(item.value)
    }

    AppModalInputTextParameter(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        textFieldModifier = modifierTextField
            .focusRequester(focusRequester)
            .padding(start = 16.dp, top = if (item.title.isNotEmpty()) 8.dp else 12.dp, end = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        contentModifier = Modifier.padding(
            start = 16.dp,
            top = 2.dp,
            end = 16.dp,
            bottom = if (item.version == ModalVersion.V2_2) 0.dp else 16.dp,
        ),
        placeholder = item.placeholder,
        keyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
            onDone = {
                focusManager.clearFocus()
                onExtraAction?.invoke(this)
            },
        ),
        keyboardTypes = KeyboardOptions(
            keyboardType = KeyboardType.e(),
            imeAction = when (item.keyboardActionType) {
                // As a when expression this must cover every KeyboardActionType, so adding a
                // constant needs a mapping here.
                KeyboardActionType.Done -> ImeAction.Done
                KeyboardActionType.Go -> ImeAction.Go
                KeyboardActionType.Next -> ImeAction.Next
                KeyboardActionType.None -> ImeAction.None
                KeyboardActionType.Previous -> ImeAction.Previous
                KeyboardActionType.Search -> ImeAction.Search
                KeyboardActionType.Send -> ImeAction.Send
                KeyboardActionType.Default -> ImeAction.Default
            },
        ),
        visualTransformation = item.inputMask?.let { MaskVisualTransformation(it) } ?: VisualTransformation.None,
        textFieldValue = value,
        onValueChange = { enteredText ->
            value = enteredText
            onInputParamChanged(withValue(item, enteredText))
        },
        heading = item.subLabel,
        maxLength = item.maxLength,
        maxLines = 1,
        singleLine = true,
        isError = item.isError,
    )
}

/**
 * Forwards only the entered text, so cursor and selection never reach the InputVM.
 */
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    item: InputVM,
    onValueChange: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
) {
    // Keyed on item and onValueChange so the callback keeps its identity across recompositions yet
    // never captures an outdated item.
    val onValueChangeRemembered = remember(item, onValueChange) {
        { input: TextFieldValue ->
            onValueChange(withValue(item, input.text))
        }
    }
    recomposeTextInput(
        modifier = modifier,
        vm = item,
        onValueChange = onValueChangeRemembered,
        focusManager = focusManager,
        requester = focusRequester,
    )
}
