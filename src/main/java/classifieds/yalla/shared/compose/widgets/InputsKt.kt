/*
 * Provides Compose inputs for phone, plain text, text area, email, integer, password and search
 * entry, built on outlined design-system fields. Most widgets take a form item (InputVM,
 * MobileInputVM or InputAndroidViewVM) and map its title, placeholder, sub-label, error flag, max
 * length, mask and keyboard action type onto the field. Each widget keeps its own remembered text,
 * seeded once from the item. Every edit updates that local state first and is then sent to the
 * caller's callback as a copied item or a plain string. The caller never pushes new text back in.
 * Focus is driven by a FocusManager for the Done and Next keys and by a FocusRequester attached to
 * each field. An optional BringIntoViewRequester scrolls a field into view when it gains focus.
 * withLimitedValue is the shared rule for cutting text to a max length.
 */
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.widgets.labelUI
import kotlinx.coroutines.launch
import app.compose2.MaskVisualTransformation
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.BaseOutlinedTextField
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.MobileInputVM
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.lalafo.R
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.ripple
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import app.resources2.DrawableIds
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.text.TextStyle
import classifieds.yalla.presentation_base.widget.fieldStyle
import localization.localizedString
import com.lalafo.R as StringsR
import androidx.compose.foundation.layout.wrapContentSize
import classifieds.yalla.design_system.design.compose.PrimaryInput
import classifieds.yalla.features.profile.my.business.edit.widgets.ParamTitleUI

/**
 * Phone-number field that keeps its own saveable text and strips whitespace from every edit. It
 * forwards the result through onMobileInputChanged and draws everything with
 * PhoneOutlinedTextField, which shows the phone code as a leading selector. The sub-label is
 * passed only while showSubLabel holds; by default that means no error and a non-empty subLabel,
 * so with hasError true the label slot gets an empty string. The code selector is clickable only
 * when onPhoneCodeClick is given.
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
    // Seeded from value on first composition and restored after recreation. A later change to the
    // value argument does not replace it, so the field shows only the results of its own edits.
    var text by rememberSaveable { mutableStateOf(value) }

    // Each KeyboardActionType maps to the ImeAction of the same name. Because this when is used as
    // a value and has no else branch, a new KeyboardActionType entry fails to compile until it is
    // mapped here. The same mapping is repeated in every widget below.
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

    // Only Done (clears focus) and Next (moves focus down) get handlers here. Go, Search, Send and
    // Previous have none in this widget.
    PhoneOutlinedTextField(
        modifier = modifier,
        leadingModifier = textFieldModifier,
        trailingModifier = subLabelModifier,
        text = placeholder,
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
                // An edit that would exceed maxLength is rejected whole rather than cut. With
                // maxLength 9 and eight digits shown, pasting "12 34" gives a new input that
                // filters to 12 characters, so text stays at the eight digits and no callback
                // fires. A null maxLength accepts any length.
                text = filtered
                onMobileInputChanged(filtered)
            }
        },
        label = if (showSubLabel) subLabel else "",
        maxLength = maxLength,
        maxLines = 1,
        phoneCode = phoneCode,
        readOnly = readOnly,
        onPhoneCodeClick = onPhoneCodeClick,
        enabled = onPhoneCodeClick != null,
    )
}

// Copies the input with the new value, cut to the input's max length when one is set
private fun withLimitedValue(vm: InputVM, value: String): InputVM {
    // Example: maxLength 5 and value "abcdefg" gives "abcde"; value "abc", or a null maxLength,
    // copies the value unchanged. A maxLength of 0 yields an empty value.
    if (vm.maxLength != null && vm.maxLength < value.length) {
        return vm.copy(value = value.substring(0, vm.maxLength))
    }
    return vm.copy(value = value)
}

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
    // The title label is emitted only for a non-empty title. The field's top padding below follows
    // the same test: 8.dp under a title, 12.dp without one.
    if(item.title.isNotEmpty()){

        labelUI(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 12.dp, 16.dp, 0.dp),
            text = item.title,
            isRequired = item.isRequired,
            textStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
        )

    }

    // Scrolls the field into view whenever it receives focus
    val modifierTextField = if (isLast) {
        // Both are remembered so the same requester and scope survive recomposition.
        // onFocusChanged fires only when the focus state actually changes, so the scroll runs once
        // per focus gain. It is launched as a coroutine because bringIntoView suspends.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()
        Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
    } else {
        Modifier
    }

    // This saveable local copy, seeded once from item.value, is what the field displays. Only this
    // field's own edits change it.
    var text by rememberSaveable { mutableStateOf(item.value) }

        // The field shows the result of withLimitedValue rather than the raw input, and the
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
                bottom = if (item.version == ModalVersion.V2) 0.dp else 16.dp
            ),
            placeholder = item.placeholder,
            value = text,
            onValueChange = { newValue ->
                val updated = withLimitedValue(item, newValue)
                text = updated.value
                onInputParamChanged(updated)
            },
            maxLength = item.maxLength,
            subLabel = item.subLabel,
            isError = item.isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction =  when(item.keyboardActionType) {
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

/**
 * Multi-line variant of InputText: up to 8 lines, at least 98.dp tall, with an h6 medium-weight
 * title. Its text lives in a MutableState made by createInputState and read through getStateValue.
 * Edits are routed through handleInputChange, which cuts them to maxLength before storing and
 * reporting them.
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
                isRequired = item.isRequired,
                textStyle = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Medium,
                )
            )
        }
    // Scrolls the text area into view when it gains focus
    val modifierTextField = if (hasFocusRequest) {
        // Same scroll-on-focus setup as InputText, switched on by hasFocusRequest, with the focus
        // test moved into bringIntoViewOnFocus.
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
    // The state object is created once and reused for the life of this composable. A null value is
    // shown as an empty field through orEmpty() below.
    val inputState = rememberSaveable { createInputState(item) }
    // Here Done moves focus down just like Next instead of clearing it, so the keyboard's Done key
    // advances to the following field.
    OutlinedInputField(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        textFieldModifier = modifierTextField
            .focusRequester(focusRequester)
            .padding(
                start = 16.dp, end = 16.dp,
                top = if (item.title.isNotEmpty()) 8.dp else 12.dp,
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = 98.dp),
        padding = Modifier.padding(
            start = 16.dp,
            top = 2.dp,
            end = 16.dp,
            bottom = if (item.version == ModalVersion.V2) 0.dp else 16.dp,
        ),
        placeholder = item.placeholder,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = when (item.keyboardActionType) {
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
            MaskVisualTransformation(mask)
        } ?: VisualTransformation.None,
        value = getStateValue(inputState).orEmpty(),
        onValueChange = { newValue ->
            handleInputChange(item, onInputParamChanged, inputState, newValue)
        },
        subLabel = item.subLabel,
        maxLength = item.maxLength,
        maxLines = 8,
        isError = item.isError,
    )
}

/**
 * Email field built on TitledInputTextField with the email keyboard. Before the caller gets an
 * updated InputVM, every edit is stripped of whitespace and cut to maxLength by
 * onEmailValueChanged.
 */
@Composable
fun EmailInput(
    modifier: Modifier = Modifier,
    item: InputVM,
    onValueChange: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {
    // Differs from TextInput's path only in the email keyboard, the whitespace removal and the
    // maxLength cut.
    return TitledInputTextField(
        modifier = modifier,
        keyboardType = KeyboardType.Email,
        item = item,
        onValueChange = { value -> onEmailValueChanged(item, onValueChange, TextFieldValue(value)) },
        focusManager = focusManager,
        focusRequester = focusRequester,
        trailingContent = {}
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
    // The same InputVM from withLimitedValue is stored locally and sent out, so the field and
    // the caller hold identical text.
    val vmValueNew = withLimitedValue(vm, newValue)
    // Example: maxLength 3 and newValue "abcd" both stores and reports "abc", so the fourth
    // character never stays in the field.
    state.value = vmValueNew.value
    onValueChange(vmValueNew)
}

/**
 * Whitespace is removed first, and the cleaned text is then cut to maxLength. For example, " a b "
 * with maxLength 1 becomes "ab" and then "a". Only the text of the TextFieldValue is used; its
 * selection is ignored.
 */
private fun onEmailValueChanged(
    vm: InputVM,
    onValueChange: (InputVM) -> Unit,
    it: TextFieldValue
) {
    val text = it.text.filter { ch -> !ch.isWhitespace() }
    val newText = withLimitedValue(vm, text)
    onValueChange(newText)
}

/**
 * Only a focused state triggers the scroll. The suspending bringIntoView call runs in the given
 * scope, which the caller obtains from rememberCoroutineScope, so it is tied to that composable's
 * lifetime.
 */
private fun bringIntoViewOnFocus(
    scope: CoroutineScope,
    requester: BringIntoViewRequester,
    focusState: FocusState
) {
    if (focusState.isFocused) {
        scope.launch {
            requester.bringIntoView()
        }
    }
}

/**
 * Single-line field over BaseOutlinedTextField that keeps a full TextFieldValue (text plus cursor
 * and selection) locally and reports item copies carrying the new text. Edits longer than
 * item.maxLength are dropped whole; a null maxLength is treated as Int.MAX_VALUE, so every edit is
 * accepted. Only the Done action has a handler, and it clears focus.
 */
@Composable
fun ExtendedTextInput(
    item: InputAndroidViewVM,
    onInputParamChanged: (InputAndroidViewVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {

  // This uses remember, not rememberSaveable, so after the activity is recreated the text and
  // cursor are rebuilt from item.value. A changed item passed in later does not reset them.
  var textFieldValueState by remember { mutableStateOf(TextFieldValue(item.value.toString())) }

  BaseOutlinedTextField(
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
          // The state is replaced only for accepted edits, so a rejected edit leaves both the text
          // and the cursor where they were.
          textFieldValueState = it
          onInputParamChanged(item.copy(value = it.text))
        }
      },
      supportingText = {
        Text(text = item.subLabel)
      },
      placeholder = {
        Text(
            text = item.placeholder, style = AppTheme.typography.body1,
          color = AppTheme.colors.text.disabledText,
          overflow = TextOverflow.Ellipsis
        )
      },
      maxLength = item.maxLength,
      isError = item.isError,
      singleLine = true,
      keyboardOptions = KeyboardOptions(
          imeAction = when(item.keyboardActionType){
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
 * Wraps InputMobile for a MobileInputVM: draws the optional title, adds padding and a 48.dp
 * height, and turns each text change into a copy of the item with the new value. The phone-code
 * picker is wired only when onLabelChanged is supplied and item.isMultiPhoneCode is true.
 * Otherwise InputMobile gets a null click handler, which disables the selector and hides its
 * arrow.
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
  if (item.title.isNotEmpty()) {
    labelUI(
        modifier = Modifier
          .fillMaxWidth()
          .padding(
              start = 16.dp,
              end = 16.dp,
              top = 12.dp
          ), text = item.title, isRequired = item.isRequired,
        textStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
    )
  }

  // Scrolls the field into view once it gains focus
  val modifierTextField = if (shouldShowHeaderTitle) {
    // Unlike InputText, this listens with onFocusEvent, which can be called again with an
    // unchanged focused state, so the scroll may repeat while the field stays focused.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    Modifier
      .bringIntoViewRequester(bringIntoViewRequester)
      .onFocusEvent { focusState ->
        if (focusState.isFocused) {
          coroutineScope.launch {
            bringIntoViewRequester.bringIntoView()
          }
        }
      }
  } else {
    Modifier
  }

  // Text changes arrive already whitespace-stripped and length-checked by InputMobile, and each is
  // forwarded as item.copy(value = text). A tap on the code selector passes onLabelChanged the
  // code string of item.phoneCode, not the CountryPhoneCode object.
  InputMobile(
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
          bottom = (if (item.version == ModalVersion.V2) 0 else 16).dp
      ),
      focusManager = focusManager,
      value = item.value,
      maxLength = item.maxLength,
      subLabel = item.subLabel,
      hasError = item.isError,
      placeholder = item.placeholder,
      phoneCode = item.phoneCode,
      keyboardActionType = item.keyboardActionType,
      onMobileInputChanged = { text ->
        onMobileInputParamChanged(item.copy(value = text))
      },
      // Only a field with several phone codes opens the code picker.
      onPhoneCodeClick = onLabelChanged?.takeIf { item.isMultiPhoneCode }?.let { onCode -> { code: CountryPhoneCode -> onCode(code.code) } }
  )
}

/**
 * Outlined password field with a leading ic_password icon and a trailing icon that toggles
 * masking. The caller fully controls the text through value and onValueChange; only the visibility
 * flag is held here.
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
            style = MaterialTheme.typography.h6,
        )
    },
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    shape: Shape = MaterialTheme.shapes.small,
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
        focusedBorderColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(R.color.themed_input_widget),
        errorBorderColor = colorResource(R.color.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(R.color.secondary_text),
        errorCursorColor = MaterialTheme.colors.secondary,
    ),
    iconColor: Color = colorResource(R.color.blue_grey),
) {
    // Seeded from isPasswordVisible once and saved across recreation. Later changes to that
    // argument don't affect it, so onVisibilityChange is the only way the caller learns the
    // current state.
    var passwordVisible by rememberSaveable { mutableStateOf(isPasswordVisible) }
    // The text is masked until the user toggles the trailing icon
    val visualTransformation =
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
    OutlinedInputField(
        modifier = modifier,
        textFieldModifier = labelModifier,
        placeholderContent = placeholderContent,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        shape = shape,
        visualTransformation = visualTransformation,
        value = value,
        onValueChange = onValueChange,
        subLabel = supportingText,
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
        onTrailingIconClick = {
            if (passwordVisible) {
                // Tapping the visible-state icon hides the text again and reports false; the else
                // branch does the reverse. Both branches set the local flag before the callback,
                // so the mask switches on the next recomposition whatever the caller does.
                Image(
                    painter = painterResource(R.drawable.ic_password_visible),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            passwordVisible = false
                            onVisibilityChange(false)
                        }
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_password_invisible),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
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

/**
 * Email field that reports plain strings rather than InputVM copies. Each edit is stored in a
 * saveable local String state and passed on as typed. Unlike EmailInput, this callback does no
 * whitespace removal and no length cut.
 */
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
  if (item.title.isNotEmpty()) {
    labelUI(
      Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
      item.title,
      item.isRequired,
      MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
    )
  }
  // Scrolls the field into view when it gains focus
  val modifierTextField = if (bringIntoView) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    Modifier
      .bringIntoViewRequester(bringIntoViewRequester)
      .onFocusEvent { focusState ->
        if (focusState.isFocused) {
          coroutineScope.launch {
            bringIntoViewRequester.bringIntoView()
          }
        }
      }
  } else {
    Modifier
  }
  // valueState builds the MutableState once. getStringStateValue and setStringStateValue below
  // only read and write it, so the field shows whatever the last edit was.
  val text = rememberSaveable { valueState(item) }
  OutlinedInputField(
    modifier = modifier
      .padding(bottom = 12.dp)
      .fillMaxWidth(),
    textFieldModifier = modifierTextField
      .focusRequester(focusRequester)
      .padding(start = 16.dp, top = if (item.title.isNotEmpty()) 8.dp else 12.dp, end = 16.dp)
      .fillMaxWidth()
      .height(48.dp),
    padding = Modifier.padding(
      start = 16.dp,
      top = 2.dp,
      end = 16.dp,
      bottom = if (item.version == ModalVersion.V2) 0.dp else 16.dp,
    ),
    placeholder = item.placeholder,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Email,
      imeAction = when (item.keyboardActionType) {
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

/**
 * Outlined single-line field with a phone-code selector in the leading slot: an icon, the code
 * text and, when enabled, a small arrow. Tapping the selector calls onPhoneCodeClick with
 * phoneCode only while enabled is true. The default for enabled is false, so callers must opt in.
 * The label string becomes OutlinedInputField's sub-label, and trailingContent fills its trailing
 * slot.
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
            style = MaterialTheme.typography.body2
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(ColorIds.primary_text),
        errorCursorColor = MaterialTheme.colors.secondary,
        focusedBorderColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedBorderColor = colorResource(ColorIds.themed_input_widget),
        errorBorderColor = colorResource(ColorIds.red).copy(alpha = 0.5f),
        placeholderColor = colorResource(ColorIds.secondary_text)
    ),
    shape: Shape = MaterialTheme.shapes.small,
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
    OutlinedInputField(
        modifier = modifier,
        textFieldModifier = leadingModifier,
        padding = trailingModifier,
        placeholderContent = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        shape = shape,
        value = value,
        onValueChange = onValueChange,
        subLabel = label,
        maxLength = maxLength,
        maxLines = maxLines,
        singleLine = true,
        leadingIcon = {
            // Phone code selector shown in front of the input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = enabled,
                        role = Role.Button,
                        onClick = { onPhoneCodeClick?.invoke(phoneCode) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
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
                    style = MaterialTheme.typography.body2
                )
                // The arrow appears only when the selector is clickable, so a disabled selector
                // shows just the icon and the code.
                if (enabled) {
                    Image(
                        painter = painterResource(DrawableIds.ic_arrow_small),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(ColorIds.primary_text))
                    )
                }
                // Leaves 8.dp after the code or arrow, before the typed number.
                Spacer(modifier = Modifier.width(8.dp))
            }
        },
        onTrailingIconClick = trailingContent,
        readOnly = readOnly
    )
}

private fun KeyboardActionScope.clearFocusOneKeyboardAction(focusManager: FocusManager) {
    focusManager.clearFocus()
}

private fun KeyboardActionScope.moveFocusOneKeyboardAction(focusManager: FocusManager) {
    focusManager.moveFocus(FocusDirection.Down)
}

/**
 * Search bar built on PaddedTextField with a themed background, optional fieldStyle, a leading
 * search icon that becomes a 16.dp spinner while isLoading, and a clear button. The caller fully
 * controls the text. The clear button only calls onClearButtonClick and leaves clearing the value
 * to the caller.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    placeholderText: String = localizedString(StringsR.string.all_search),
    placeholder: @Composable () -> Unit = {
        Text(
            text = placeholderText,
            style = MaterialTheme.typography.h6,
            color = colorResource(R.color.secondary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(R.color.primary_text),
        focusedIndicatorColor = Color.Gray,
        unfocusedIndicatorColor = Color.Gray,
        errorIndicatorColor = Color.Gray,
        placeholderColor = colorResource(R.color.secondary_text),
        errorCursorColor = Color.Gray,
    ),
    shape: Shape = MaterialTheme.shapes.small,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    value: String,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    withFieldStyle: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    isLoading: Boolean = false,
    showClearButton: Boolean = true,
    onValueChange: (String) -> Unit,
    onClearButtonClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The background comes first and fieldStyle is chained after it; with withFieldStyle false,
    // only the background and the caller's modifier apply.
    var fieldModifier = modifier.background(
        colorResource(R.color.themed_search_bar_color),
        MaterialTheme.shapes.small,
    )
    if (withFieldStyle) {
        fieldModifier = fieldModifier.fieldStyle()
    }
    PaddedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
                )
            }
        },
        trailingIcon = {
            if (showClearButton && value.isNotEmpty()) {
                // Shown only when showClearButton is true and value is non-empty, so an empty
                // field never offers a clear action. The clickable area is the 14.dp icon, while
                // its unbounded ripple spreads to a 16.dp radius.
                Image(
                    painter = painterResource(R.drawable.filter_clear_field),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 16.dp),
                            onClick = onClearButtonClick,
                        ),
                    colorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
                )
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    )
}

// Drops all whitespace from the typed text before passing the updated input on.
private fun onSanitizedInput(inputVM: InputVM, onValueChange: (InputVM) -> Unit, value: MutableState<String?>, it: String) {
    // Unlike withLimitedValue, no max length is applied here: " 12 3 " becomes "123" whatever
    // inputVM.maxLength is.
    val sanitizedValue = it.filterNot { it.isWhitespace() }
    val updatedInput = inputVM.copy(value = sanitizedValue)
    value.value = updatedInput.value
    onValueChange(updatedInput)
}

/**
 * Numeric single-line field that reports item copies with the raw entered text. The number
 * keyboard is requested, but the callback neither filters nor cuts the text; maxLength and the
 * mask are handed to OutlinedInputField. Done clears focus and then calls onExtraAction, if one is
 * given, with the keyboard action scope.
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
    if (item.title.isNotEmpty()) {
        labelUI(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            item.title,
            item.isRequired,
            MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    val modifierTextField = if (bringIntoView) {
        val bringIntoMyModalData = remember { BringIntoViewRequester() }
        val bringIntoViewScope = rememberCoroutineScope()
        // Scrolls the field into view once it gains focus
        Modifier
            .bringIntoViewRequester(bringIntoMyModalData)
            .onFocusEvent { focusState ->
                if (focusState.isFocused) {
                    bringIntoViewScope.launch {
                        bringIntoMyModalData.bringIntoView()
                    }
                }
            }
    } else {
        Modifier
    }

    // Saveable local text seeded once from item.value; every edit replaces it as entered.
    var value by rememberSaveable {
        mutableStateOf(item.value)
    }

    // On Done, focus is cleared before onExtraAction runs, so the extra action sees the field
    // already unfocused.
    OutlinedInputField(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        textFieldModifier = modifierTextField
            .focusRequester(focusRequester)
            .padding(start = 16.dp, top = if (item.title.isNotEmpty()) 8.dp else 12.dp, end = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        padding = Modifier.padding(
            start = 16.dp,
            top = 2.dp,
            end = 16.dp,
            bottom = if (item.version == ModalVersion.V2) 0.dp else 16.dp,
        ),
        placeholder = item.placeholder,
        keyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
            onDone = {
                focusManager.clearFocus()
                onExtraAction?.invoke(this)
            },
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = when (item.keyboardActionType) {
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
        value = value,
        onValueChange = { enteredText ->
            value = enteredText
            onInputParamChanged(item.copy(value = enteredText))
        },
        subLabel = item.subLabel,
        maxLength = item.maxLength,
        maxLines = 1,
        singleLine = true,
        isError = item.isError,
    )
}

/**
 * Plain text field on TitledInputTextField that reports item copies with the new text. This path
 * does no filtering and no length cut.
 */
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    item: InputVM,
    onValueChange: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
) {
    // Keyed on item and onValueChange, so the lambda is rebuilt when either changes and always
    // copies the current item. For example, if a new item with isError true arrives, the next edit
    // is reported as a copy of that item, not of the old one.
    val onValueChangeRemembered = remember(item, onValueChange) {
        { input: TextFieldValue ->
            onValueChange(item.copy(value = input.text))
        }
    }
    // Each String edit is wrapped in a TextFieldValue only to be unwrapped again by
    // onValueChangeRemembered; selection is not carried through this path.
    TitledInputTextField(
        modifier = modifier,
        item = item,
        onValueChange = { onValueChangeRemembered(TextFieldValue(it)) },
        focusManager = focusManager,
        focusRequester = focusRequester,
    )
}

/**
 * Shared titled field on PrimaryInput, used by EmailInput and TextInput. It draws ParamTitleUI for
 * a non-empty title, keeps a local TextFieldValue so cursor and selection survive recomposition,
 * and reports only the text. label fills the prefix slot, and leadingContent and trailingContent
 * fill the icon slots. Only Done has a keyboard handler, and it clears focus.
 */
@Composable
fun TitledInputTextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    item: InputVM,
    onValueChange: (String) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    textStyle: TextStyle = AppTheme.typography.body,
    label: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // With a title, the field below gets Spacing.medium top padding; without one it gets
    // Spacing.zero. The bottom padding is zero only for ModalVersion.V2.
    if (item.title.isNotEmpty()) {
        ParamTitleUI(
            Modifier
                .fillMaxWidth()
                .padding(start = Spacing.small, top = Spacing.small, end = Spacing.small),
            item.title,
            item.isRequired
        )
    }
    // Local text and selection state, seeded once from the item's value
    var textState by remember { mutableStateOf(TextFieldValue(item.value)) }
    // The raw edit is stored before onValueChange is called, so any processing the callback does
    // never changes the text shown in this field.
    PrimaryInput(
        value = textState,
        onValueChange = { value ->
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
        supportingText = {
            Text(text = item.subLabel)
        },
        placeholder = {
            Text(text = item.placeholder, overflow = TextOverflow.Ellipsis, style = textStyle, color = AppTheme.colors.text.disabledText)
        },
        prefix = label,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
        isError = item.isError,
        maxLength = item.maxLength,
        visualTransformation = item.inputMask?.let { MaskVisualTransformation(it) } ?: VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = when (item.keyboardActionType) {
                KeyboardActionType.Default -> ImeAction.Default
                KeyboardActionType.Done -> ImeAction.Done
                KeyboardActionType.Next -> ImeAction.Next
                KeyboardActionType.Go -> ImeAction.Go
                KeyboardActionType.None -> ImeAction.None
                KeyboardActionType.Previous -> ImeAction.Previous
                KeyboardActionType.Search -> ImeAction.Search
                KeyboardActionType.Send -> ImeAction.Send
            }
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}
