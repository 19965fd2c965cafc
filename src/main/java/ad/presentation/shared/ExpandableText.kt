/*
 * Shows HTML-derived text clipped to maxLines with an ellipsis, plus a link that expands or
 * collapses it. Two pieces of state work together: isExpanded picks the line limit, and the
 * overflow flag, set from the layout pass while collapsed, decides whether the link appears and
 * whether tapping the body toggles.
 */
package ad.presentation.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.resources4.StringResources as ResourceStrings
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import text.html.HtmlTextConverter

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 2
) {
    // Not keyed on text, so the expanded state is kept when a new text arrives.
    val isExpanded = remember { mutableStateOf(false) }
    // Holds a Boolean, not a layout result: whether the collapsed layout overflowed.
    val textLayoutResultState = remember { mutableStateOf(false) }

    // The HTML conversion runs again only when text changes.
    val annotated = remember(text) { HtmlTextConverter.fromHtml2(text) }

    Column(modifier = modifier
        .fillMaxWidth()
        .padding(Spacing.contentPadding)) {
        Text(
            text = annotated,
            modifier = Modifier.clickable(onClick = {
                if (textLayoutResultState.value) {
                    // Text that fits within maxLines never sets the flag, so tapping it does
                    // nothing.
                    isExpanded.value = !isExpanded.value
                }
            }),
            color = AppTheme.colors.content.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else maxLines,
            onTextLayout = {
                // Overflow is only tracked while the text is collapsed
                if (!isExpanded.value) {
                    // With Int.MAX_VALUE lines the expanded layout reports no overflow; skipping
                    // the update keeps the flag true, so collapsing stays possible.
                    textLayoutResultState.value = it.hasVisualOverflow
                }
            },
            style = AppTheme.typography.body
        )
        // With maxLines 2, five lines of text overflow and show the "show more" link, while one
        // line shows no link.
        if (textLayoutResultState.value || isExpanded.value) {
            Text(
                text = stringResource(
                    if (isExpanded.value) {
                        ResourceStrings.all_show_less
                    } else {
                        ResourceStrings.all_show_more
                    }
                ),
                modifier = Modifier.clickable(onClick = {
                    isExpanded.value = !isExpanded.value
                }),
                color = AppTheme.colors.link,
                style = AppTheme.typography.body
            )
        }
    }
}
