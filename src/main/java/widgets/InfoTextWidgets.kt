/*
 * Offers two composables for info texts: a paragraph whose trailing part acts as a link, and a
 * tinted icon beside a caption. TextWithLink builds one annotated string and tags the link part
 * with LINK_TAG. On each tap it checks whether the tapped offset lies inside that tag before
 * calling back. ListItem only arranges and styles its row and holds no state.
 */
package widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Marks the link range; the click handler must look up the same tag.
 */
private const val LINK_TAG = "link"

/**
 * Body text followed by a link-coloured part; only a tap on the link part calls onClick.
 */
@Composable
fun TextWithLink(
    text: String,
    clickableText: String,
    onClick: () -> Unit,
) {
    val linkColor = AppTheme.colors.accent
    val annotated = buildAnnotatedString {
        append(text)
        append(" ")
        // The annotation starts after the joining space, so taps on the body or the space miss it.
        // For example, with text "Read" and link "terms", offsets 0 to 4 miss and 5 to 9 call
        // onClick.
        pushStringAnnotation(tag = LINK_TAG, annotation = clickableText)
        withStyle(SpanStyle(color = linkColor)) { append(clickableText) }
        // Closes the annotation so nothing appended after the link would be tagged.
        pop()
    }
    ClickableText(
        text = annotated,
        style = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
        onClick = { offset ->
            if (annotated.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) onClick()
        }
    )
}

/**
 * An icon and a caption in one row, moved in by horizontalSpace and down by verticalSpace.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int,
    horizontalSpace: Dp,
    verticalSpace: Dp,
) {
    Row(
        modifier = modifier.padding(start = horizontalSpace, top = verticalSpace),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services read only the caption.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = AppTheme.colors.accent
        )
        Text(
            text = text,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption
        )
    }
}
