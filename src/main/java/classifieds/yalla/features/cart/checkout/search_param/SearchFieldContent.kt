/*
 * Search input under the title bar. It keeps the field's text and cursor in local state and
 * forwards every edit to the view model as search text. The keyboard type and hint come from the
 * bundle's param, and the Done action only hides the keyboard.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.fieldStyle

@Composable
internal fun SearchFieldContent(
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?
) {
    val viewModel = controller.viewModel
    val query by viewModel.query.collectAsState()
    // Only the exact type string numberSigned selects the numeric keyboard. Any other type,
    // including an unknown one, falls back to text.
    val keyboardType = if ("numberSigned" == controller.bundle.param.type) {
        KeyboardType.Number
    } else KeyboardType.Text
    // Seeded from query at first composition only. Because remember has no key, later emissions of
    // query do not rewrite the field.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(query)) }
    val hint = controller.bundle.param.hint
    // Local state is updated before the view model call. Clearing resets both to an empty string,
    // so the field and the view model stay in step.
    SearchTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.medium)
            .height(40.dp)
            .fieldStyle(),
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            viewModel.onSearchTextChanged(it.text)
        },
        text = hint,
        onClearButtonClick = {
            textFieldValue = TextFieldValue("")
            viewModel.onSearchTextChanged("")
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        )
    )
}
