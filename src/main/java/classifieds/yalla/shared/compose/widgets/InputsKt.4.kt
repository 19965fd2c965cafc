package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.OutlinedTextField
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.widgets.labelUI
import kotlinx.coroutines.launch

@Composable
fun ExtendedTextInput(
    item: InputAndroidViewVM,
    onInputParamChanged: (InputAndroidViewVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {

  // Seeded once from item.value; with no key, a later change to item.value from outside does not
  // reset the text shown.
  var textFieldValueState by remember { mutableStateOf(TextFieldValue(item.value.toString())) }

  OutlinedTextField(
      modifier = Modifier
        .wrapContentHeight()
        .focusRequester(focusRequester)
        .padding(
            start = Spacing.start,
            top = Spacing.top,
            end = Spacing.start,
            bottom = Spacing.bottom
        ).fillMaxWidth(),
      value = textFieldValueState,
      onValueChange = {
        if (it.text.length <= (item.maxLength ?: Int.MAX_VALUE)) {
          // An edit longer than maxLength is dropped whole, not truncated: a 12-character paste
          // into a 10-character field leaves the old text. A null maxLength means no limit.
          textFieldValueState = it
          // The caller gets a copy carrying the new text; item itself is left unchanged.
          onInputParamChanged(item.copy(value = it.text))
        }
      },
      subLabel = {
        Text(text = item.subLabel)
      },
      placeholder = {
        Text(
            text = item.placeholder, style = AppTheme.typography.body16Regular,
          color = AppTheme.colors.text.disabledText,
          overflow = TextOverflow.Ellipsis
        )
      },
      maxLength = item.maxLength,
      isError = item.isError,
      singleLine = true,
      keyboardOptions = KeyboardOptions(
          imeAction = when(item.keyboardActionType){
            // This when is used as a value, so it must cover every KeyboardActionType. Only Done
            // has a handler, which clears focus.
            KeyboardActionType.Default -> ImeAction.Default
            KeyboardActionType.Go -> ImeAction.Go
            KeyboardActionType.Next -> ImeAction.Next
            KeyboardActionType.Done -> ImeAction.Done
            KeyboardActionType.Previous -> ImeAction.Previous
            KeyboardActionType.Search -> ImeAction.Search
            KeyboardActionType.Send -> ImeAction.Send
            KeyboardActionType.None -> ImeAction.None
          }),
      keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
      }),
  )
}

/**
 * The opt-in is needed for BringIntoViewRequester.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModalInputMobile(
    item: MobileInputVM,
    onMobileInputParamChanged: (MobileInputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    shouldShowHeaderTitle: Boolean = false,
    onLabelChanged: ((String) -> Unit)? = null
) {
  // The label is skipped entirely for an empty title, so no blank space is left.
  if (item.title.isNotEmpty()) {
    labelUI(
        modifier = Modifier
          .fillMaxWidth()
          .padding(
              start = 16.dp,
              end = 16.dp,
              top = 12.dp
          ), title = item.title, isRequired = item.isRequired,
        textStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
    )
  }

  // Scrolls the field into view once it gains focus
  val modifierTextField = if (shouldShowHeaderTitle) {
    // These are remembered only while shouldShowHeaderTitle is true; if the flag toggles, a new
    // requester and scope are created.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    Modifier
      .bringIntoViewRequester(bringIntoViewRequester)
      .onFocusEvent { focusState ->
        if (focusState.isFocused) {
          // bringIntoView suspends, so it runs in the composition's scope, which is cancelled when
          // the field leaves composition.
          coroutineScope.launch {
            bringIntoViewRequester.bringIntoView()
          }
        }
      }
  } else {
    Modifier
  }

  // The field sits 8dp below a title, or 12dp when there is none. The sub-label has no bottom
  // padding for V2_2 and 16dp otherwise.
  inputMobile(
      modifier = Modifier
        .padding(bottom = 12.dp)
        .fillMaxWidth(),
      textFieldModifier = modifierTextField
        .focusRequester(focusRequester)
        .padding(
            start = 16.dp,
            top = (if (item.title.isNotEmpty()) 8 else 12).dp,
            end = 16.dp
        )
        .fillMaxWidth()
        .height(48.dp),
      subLabelModifier = Modifier.padding(
          start = 16.dp,
          top = 2.dp,
          end = 16.dp,
          bottom = (if (item.version == ModalVersion.V2_2) 0 else 16).dp
      ),
      focusManager = focusManager,
      value = item.value,
      maxLength = item.maxLength,
      subLabel = item.subLabel,
      isError = item.isError,
      placeholder = item.placeholder,
      phoneCode = item.phoneCode,
      keyboardActionType = item.keyboardActionType,
      isMultiPhoneCode = item.isMultiPhoneCode,
      onTextChanged = { text ->
        onMobileInputParamChanged(item.copy(value = text))
      },
      onPhoneCodeClick = onLabelChanged
  )
}
