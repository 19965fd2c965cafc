package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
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

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InputEmail(
  modifier: Modifier = Modifier,
  item: InputVM,
  onInputParamChanged: (v: String) -> Unit,
  focusManager: FocusManager,
  focusRequester: FocusRequester,
  bringIntoView: Boolean = false,
) {
  // Top padding of the field (8dp with a label, 12dp without) follows the same check.
  if (item.title.isNotEmpty()) {
    labelUI(
      Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
      item.title,
      item.isRequired,
      MaterialTheme.typography.j().copy(fontWeight = FontWeight.i()),
    )
  }
  // Scrolls the field into view when it gains focus
  val modifierTextField = if (bringIntoView) {
    // Remembered so one requester stays attached to the modifier across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    Modifier
      .bringIntoViewRequester(bringIntoViewRequester)
      .onFocusEvent { focusState ->
        if (focusState.isFocused) {
          // bringIntoView suspends, so it runs in a scope tied to this composition, which is
          // cancelled once the field leaves it.
          coroutineScope.launch {
            bringIntoViewRequester.bringIntoView()
          }
        }
      }
  } else {
    // Plain Modifier, so the focus requester and padding below still apply.
    Modifier
  }
  // Seeded from item.value only on first composition and kept across configuration changes. With
  // no key, later changes to item.value do not replace text already held here.
  val text = rememberSaveable { valueState(item) }
  // The field shows the local text state, not item.value. onValueChange updates that state before
  // notifying the caller.
  InputTextField(
    modifier = modifier
      .padding(bottom = 12.dp)
      .fillMaxWidth(),
    textFieldModifier = modifierTextField
      .focusRequester(focusRequester)
      .padding(start = 16.dp, top = if (item.title.isNotEmpty()) 8.dp else 12.dp, end = 16.dp)
      .fillMaxWidth()
      .height(48.dp),
    innerModifier = Modifier.padding(
      start = 16.dp,
      top = 2.dp,
      end = 16.dp,
      bottom = if (item.version == ModalVersion.V2_2) 0.dp else 16.dp,
    ),
    placeholder = item.placeholder,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Email,
      imeAction = when (item.keyboardActionType) {
        // Without an else branch, a new KeyboardActionType value must be mapped here before this
        // compiles. Only Done (clear focus) and Next (move down) get handlers.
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
      onDone = { focusManager.clearFocus() },
      onNext = { focusManager.moveFocus(FocusDirection.Down) },
    ),
    value = getStringStateValue(text),
    maxLength = item.maxLength,
    subLabel = item.subLabel,
    maxLines = 1,
    isError = item.isError,
    visualTransformation = item.inputMask?.let { MaskVisualTransformation(it) } ?: VisualTransformation.None,
    onValueChange = {
      setStringStateValue(text, it)
      onInputParamChanged(it)
    },
  )
}

private fun booleanState(value: Boolean): MutableState<Boolean> = mutableStateOf(value)

private fun getBooleanStateValue(state: MutableState<Boolean>): Boolean = state.value

private fun valueState(vm: InputVM): MutableState<String> = mutableStateOf(vm.value)

private fun setBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun getStringStateValue(state: MutableState<String>): String = state.value

private fun setStringStateValue(state: MutableState<String>, value: String) {
  state.value = value
}
