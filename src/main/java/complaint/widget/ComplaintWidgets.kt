/*
 * Renders one complaint reason as a radio option. When the option is checked, it expands to show
 * an optional heading marked as required and a length-limited text box for details. Selection is
 * not stored here: a click hands the caller a copy of the reason with the new checked flag, and
 * only updated content passed back changes the view. The typed text lives in saveable local state
 * seeded from the reason's description. Accepted edits are passed to onValueChange and focus
 * changes to onFocusChanged.
 */
package complaint.widget

import app.complaint.ComplaintReasonVM
import app.resources2.ColorIds
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.OutlinedInputField
import classifieds.yalla.shared.compose.widgets.RadioButtonUI

@Composable
fun ComplaintReasonWithMessage(
    modifier: Modifier = Modifier,
    content: ComplaintReasonVM,
    onClickListener: (ComplaintReasonVM) -> Unit,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocusChanged: (FocusState) -> Unit,
) {
    Column(modifier = modifier) {
        // The click writes the radio button's reported value into a copy of content rather than
        // changing content itself, so the button and the expansion update only after the caller
        // recomposes with that copy.
        RadioButtonUI(
            name = content.title,
            selected = content.isChecked,
            onClick = {
                onClickListener(
                    content.copy(
                        isChecked = it,
                    ),
                )
            },
        )
        // Expansion follows content.isChecked alone, and while collapsed nothing inside this block
        // is composed.
        AnimatedVisibility(visible = content.isChecked) {
            Column {
                // The heading shows only when descriptionTitle is non-null, while the input field
                // below shows either way.
                content.descriptionTitle?.let {
                    Text(
                        text = buildAnnotatedString {
                            append(it)
                            // The asterisk is appended after the title in red, so "Details"
                            // renders as "Details*" with only the star colored.
                            withStyle(
                                style = SpanStyle(color = colorResource(ColorIds.red))
                            ) {
                                append("*")
                            }
                        },
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        ),
                        color = colorResource(ColorIds.primary_text),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )
                }
                val requester = remember { FocusRequester() }
                // The focus manager and keyboard controller feed the Done action, which clears
                // focus first and then hides the keyboard only when a controller is present, since
                // the controller can be null.
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                // Seeded from content.description the first time this block composes, so later
                // description values from the caller do not overwrite what the user has typed.
                val state = rememberSaveable {
                    mutableStateOf(content.description)
                }
                // Edits longer than maxDescriptionLength are dropped whole. With a limit of 5, a
                // sixth character leaves the text at five and the callback is not called. A null
                // limit accepts every edit.
                OutlinedInputField(
                    modifier = Modifier.padding(
                        bottom = 8.dp,
                    ),
                    value = state.value,
                    onValueChange = {
                        if (content.maxDescriptionLength == null || it.length <= content.maxDescriptionLength) {
                            state.value = it
                            // The caller is notified only after the local state holds the same
                            // text, so both see the accepted value.
                            onValueChange.invoke(it)
                        }
                    },
                    placeholder = placeholder,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        },
                    ),
                    maxLength = content.maxDescriptionLength,
                    maxLines = 8,
                    textFieldModifier = Modifier
                        .focusRequester(requester)
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        )
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 98.dp)
                        .clearFocusOnKeyboardDismiss()
                        .onFocusChanged(onFocusChanged),
                )
            }
        }
    }
}
