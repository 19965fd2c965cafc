/*
 * Feedback text areas bound to an InputVM. Every edit is reported back as an InputVM through the
 * callback. The showLimit variant wraps the plain area and adds a typed/max counter under it.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import classifieds.yalla.features.modals.models.InputVM
import com.lalafo.R

/** The feedback text area of the satisfaction form, bound to [vm]. */
@Composable
fun CsatInfoFragmentUI(
    vm: InputVM,
    onValueChange: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
) = InputTextArea(
    item = vm,
    onInputParamChanged = onValueChange,
    focusManager = focusManager,
    focusRequester = focusRequester,
)

/** The text area with, when [showLimit] and the item has a maxLength, a "typed/max" counter below it. */
@Composable
fun InputTextArea(
    item: InputVM,
    onInputParamChanged: (InputVM) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    showLimit: Boolean,
) {
    // Stacks the text area above the optional counter.
    Column {
        // This call has no showLimit argument, and this function gives showLimit no default. So it
        // resolves to the four-argument InputTextArea overload rather than calling itself.
        InputTextArea(
            item = item,
            onInputParamChanged = onInputParamChanged,
            focusManager = focusManager,
            focusRequester = focusRequester,
        )
        // maxLength is read once into a local, so the null check and the counter text below use
        // the same value.
        val maxLength = item.maxLength
        // With showLimit = false or a null maxLength, no counter is drawn.
        if (showLimit && maxLength != null) {
            // The counter is value.length over the maximum, for example "42/500", and it is
            // right-aligned. Its length counts UTF-16 chars, as String.length does.
            Text(
                text = "${item.value.length}/$maxLength",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = colorResource(R.color.secondary_text),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
