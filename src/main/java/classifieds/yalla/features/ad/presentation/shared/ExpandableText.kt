/*
 * Shows HTML-formatted text clipped to collapsedMaxLines and adds a show more / show less link
 * only when the clipped text actually overflows. Two remembered flags drive it: onTextLayout sets
 * hasOverflow from the collapsed layout, and isExpanded switches maxLines between the limit and
 * Int.MAX_VALUE. Tapping either the text or the link flips isExpanded.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import localization.localizedString
import com.lalafo.R
import text.html.htmlString

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    collapsedMaxLines: Int = 2
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Starts false, so the link is hidden on the first frame until onTextLayout reports overflow
    // and causes a recomposition.
    var hasOverflow by remember { mutableStateOf(false) }

    // Keyed on text, so the HTML is parsed again only when the source string changes.
    val annotatedText = remember(text) {
        text.htmlString()
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = Spacing.regular, end = Spacing.regular, top = Spacing.regular, bottom = Spacing.regular),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = annotatedText,
            modifier = Modifier.clickable {
                // The text toggles only when there is overflow, so taps on short text do nothing.
                if (hasOverflow) isExpanded = !isExpanded
            },
            color = AppTheme.colors.content.primary,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { result ->
                // Overflow is only measured while the text is collapsed
                if (!isExpanded) hasOverflow = result.hasVisualOverflow
            },
            style = AppTheme.typography.body
        )
        // For example, with collapsedMaxLines 2 and text that wraps to 5 lines, the collapsed
        // layout overflows and the link reads show more. Tapping it lifts the line limit, and the
        // link then reads show less.
        if (hasOverflow || isExpanded) {
            Text(
                text = localizedString(if (isExpanded) R.string.all_show_less else R.string.all_show_more),
                modifier = Modifier.clickable { isExpanded = !isExpanded },
                color = AppTheme.colors.accent,
                style = AppTheme.typography.body
            )
        }
    }
}
