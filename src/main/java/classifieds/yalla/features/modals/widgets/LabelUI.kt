/*
 * Draws the text label used by modal blocks in the primary text color, with an optional red
 * required marker appended to the same text.
 */
package classifieds.yalla.features.modals.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.resources2.ColorIds

/**
 * Title of a modal block or input, in [textStyle], followed by a red asterisk when [isRequired]
 * (as ParamTitleUI draws field titles).
 */
@Composable
fun labelUI(
    modifier: Modifier = Modifier,
    text: String,
    isRequired: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body1,
) {
    // The asterisk is a span inside one annotated string, so it wraps with the text and keeps the
    // label's style, changing only its color. With isRequired false the string is the text alone.
    val annotatedString = buildAnnotatedString {
        append(text)
        if (isRequired) {
            withStyle(SpanStyle(color = colorResource(ColorIds.red))) {
                append("*")
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        color = colorResource(ColorIds.primary_text),
        style = textStyle,
    )
}
