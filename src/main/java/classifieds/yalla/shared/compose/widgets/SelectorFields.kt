/*
 * Draws a form field that opens a choice on tap without choosing anything itself: the chosen title
 * and any error come from the caller, and a tap only calls onClick. SelectorField stacks an
 * optional label, a bordered clickable row and an optional error line in a Column. DropdownField
 * renames its parameters and forwards them all to SelectorField, so both look and behave the same.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * A form field that opens a selection on tap: [label] above it, the chosen [title] and an arrow
 * turned by [arrowRotateAngle] inside it, and [message] (an error) below it, which also reddens the
 * border. [content] is drawn between the title and the arrow.
 */
@Composable
fun SelectorField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    label: String? = null,
    message: String? = null,
    arrowRotateAngle: Float = 270f,
    content: @Composable () -> Unit = {},
) {
    // Both a null and an empty message mean no error. This one flag picks the border colour and
    // decides whether the line below is drawn.
    val isError = !message.isNullOrEmpty()
    Column(modifier = modifier) {
        // An empty or null label is not drawn at all, so there is no blank line and no 4dp gap
        // above the row.
        if (!label.isNullOrEmpty()) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(R.color.secondary_text),
                style = MaterialTheme.typography.caption,
            )
        }
        // Modifier order matters here: clipping before clickable keeps the ripple inside the
        // rounded shape, and padding after clickable makes the whole bordered area, padding
        // included, tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small)
                .border(
                    width = 1.dp,
                    color = colorResource(if (isError) R.color.red else R.color.themed_input_widget),
                    shape = MaterialTheme.shapes.small,
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width left after content and the arrow, so they keep
            // their size at the end; a long title is cut to one line with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.body1,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // content sits between the title and the arrow and is empty by default.
            content()
            // The arrow is a 16dp image rotated by arrowRotateAngle at draw time, so turning it
            // does not change its layout size.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(arrowRotateAngle),
                colorFilter = ColorFilter.tint(colorResource(R.color.blue_grey)),
            )
        }
        // isError already ensures message is non-empty, but the compiler cannot smart-cast message
        // through the stored flag, so orEmpty only satisfies the String type.
        if (isError) {
            Text(
                text = message.orEmpty(),
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(R.color.red),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/** The same selection field, named by the posting forms: [name] chosen, [hint] above, [messageError] below. */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    name: String,
    hint: String? = null,
    messageError: String? = null,
    arrowRotateAngle: Float = 270f,
    onClick: () -> Unit,
    content: @Composable () -> Unit = {},
) = SelectorField(
    modifier = modifier,
    onClick = onClick,
    title = name,
    label = hint,
    message = messageError,
    arrowRotateAngle = arrowRotateAngle,
    content = content,
)
