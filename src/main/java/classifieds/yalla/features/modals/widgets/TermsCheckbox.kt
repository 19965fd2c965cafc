/*
 * Builds the terms block as a padded column: a plain Compose label, then the legal text inside a
 * MaterialTextView, then an optional checkbox row. The legal text goes through an Android view
 * because it is a CharSequence whose spans must survive, and its links need LinkMovementMethod to
 * react to taps. The caller owns checked and showError; this composable only reports taps through
 * onCheckedChange and never flips the box itself.
 */
package classifieds.yalla.features.modals.widgets

import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

/**
 * Terms block of the sign-up form: [awareText] above the legal [text] (its links can be tapped),
 * then the consent checkbox with [confirmText], drawn in red while [showError].
 */
@Composable
fun termsCheckboxUI(
    showCheckBox: Boolean,
    text: CharSequence,
    awareText: String,
    confirmText: String,
    checked: Boolean,
    showError: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            text = awareText,
            color = colorResource(R.color.primary_text),
            style = MaterialTheme.typography.body2,
        )
        // factory builds and styles the view once; update runs after it and again on
        // recomposition, so a new text value replaces the shown text without rebuilding the view.
        AndroidView(
            factory = { context ->
                MaterialTextView(context).apply {
                    textSize = 14f
                    gravity = Gravity.START
                    setTextColor(context.resolveColor(R.color.primary_text))
                    typeface = context.getUbuntuRegularTypeface()
                    // Without LinkMovementMethod, ClickableSpans inside text are drawn but ignore
                    // taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier.padding(top = 8.dp),
            update = {
                it.text = text
            },
        )
        // With showCheckBox false only the two texts render, and checked and showError have no
        // visible effect.
        if (showCheckBox) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked color is accent whatever showError says, so the error red only shows
                // on the unchecked outline. Example: showError true and checked false gives a red
                // outline and red confirmText; once checked, the box turns accent while
                // confirmText stays red until the caller clears showError.
                Checkbox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    colors = CheckboxDefaults.colors(
                        uncheckedColor = colorResource(if (showError) R.color.red else R.color.grey_light),
                        checkedColor = colorResource(R.color.accent),
                    ),
                )
                Text(
                    text = confirmText,
                    color = colorResource(if (showError) R.color.red else R.color.primary_text),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}
