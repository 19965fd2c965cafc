/*
 * Renders one complaint reason as a checkbox row and, while that reason is selected, an animated
 * section with an optional bold title and a multi-line text input. Toggling the checkbox does not
 * change the reason itself. It hands the caller a copy with the new selected flag, so the row only
 * changes once the caller passes that copy back in. Typed text lives in saveable local state
 * seeded from the reason's message and is reported through onValueChange. Focus changes on the
 * input go to the caller, and the Done action clears focus and hides the keyboard.
 */
package classifieds.yalla.features.complaint.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import classifieds.yalla.presentation_base.widget.inputBackground
import classifieds.yalla.shared.compose.widgets.CheckboxRow
import classifieds.yalla.shared.compose.widgets.TextInput
import models.ComplaintReason
import com.lalafo.R.color as Colors

@Composable
internal fun ComplaintReasonWithMessage(
    modifier: Modifier = Modifier,
    content: ComplaintReason,
    onClickListener: (ComplaintReason) -> Unit,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocusChanged: (FocusState) -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The lambda receives the checkbox's new checked value. The caller must recompose with the
    // returned copy, or the checkbox and the message section stay as they were.
    CheckboxRow(
        title = content.title,
        checked = content.isSelected,
        onClickListener = { onClickListener(content.copy(isSelected = it)) }
    )
    // The message field is only shown while the reason is selected
    AnimatedVisibility(visible = content.isSelected) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When messageTitle is null, both the title and its asterisk are left out and the
            // input sits directly under the checkbox.
            content.messageTitle?.let {
                Text(
                    text = buildAnnotatedString {
                        append(content.messageTitle)
                        // Red asterisk marks the field as required
                        withStyle(style = SpanStyle(color = colorResource(id = Colors.red))) {
                            append("*")
                        }
                    },
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp
                    ),
                    color = colorResource(id = Colors.primary_text),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Start
                )
            }
            // The remembered requester keeps one instance across recompositions and is bound to
            // the input's outer modifier.
            val descriptionFocusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val keyboard = LocalSoftwareKeyboardController.current
            // content.message only seeds the first composition, so later changes to it do not
            // overwrite what the user typed. The value survives configuration changes. It is
            // dropped when the section leaves composition, so deselecting and reselecting the
            // reason reseeds it from content.message.
            var reasonDescription by rememberSaveable { mutableStateOf(content.message) }
            // The setText guard rejects an over-long edit as a whole rather than truncating it.
            // With maxLength 500, a paste that would make 501 characters leaves the text
            // unchanged. A null maxLength means any length is accepted.
            TextInput(
                modifier = Modifier.padding(bottom = 8.dp),
                outModifier = Modifier
                    .focusRequester(descriptionFocusRequester)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 98.dp)
                    .inputBackground()
                    .onFocusChanged(onFocusChanged),
                hint = placeholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboard?.hide()
                }),
                inputText = reasonDescription,
                setText = {
                    if (content.maxLength == null || it.length <= content.maxLength!!) {
                        // Local state and the caller's callback are both updated only after the
                        // length check passes. This keeps the displayed text and the value the
                        // caller holds the same.
                        reasonDescription = it
                        onValueChange(it)
                    }
                },
                maxLength = content.maxLength,
                maxLines = 8
            )
        }
    }
}
