/*
 * Builds Compose widgets for a category-limit info screen: a paragraph with one tappable inline
 * link, an icon stacked above an uppercase label, and a tappable info row. The link paragraph runs
 * through clickableText, which swaps the link into the paragraph, styles it and tags its range.
 * CategoryLimitInfoPageClickableText then maps each tap offset back to that tag to fire
 * onLinkClick. The other two widgets only lay out theme-styled icons and text.
 */
package categorylimit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import localization.localizedString

@Composable
fun CategoryLimitInfoPageClickableText(
    modifier: Modifier = Modifier,
    text: String,
    clickableText: String,
    onLinkClick: () -> Unit
) {
    // The onClick lambda reads offsets from this same annotated string, so the offsets it checks
    // match the text that is shown.
    val annotatedText = clickableText(text, clickableText)
    val textStyle = AppTheme.typography.body
        .copy(color = AppTheme.colors.text.primary)
    // A tap calls onLinkClick only when its offset falls inside the tagged link range. A tap
    // anywhere else finds no annotation and does nothing.
    ClickableText(
        modifier = modifier,
        text = annotatedText,
        style = textStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations("text", offset, offset).firstOrNull()
                ?.let { if (it.item == "clickableText") onLinkClick() }
        }
    )
}

@Composable
internal fun LabeledArrowRightTop(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    paddingTop: Dp = 0.dp,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    textStartPadding: Dp = 0.dp
) {
    // Padding sits outside widthIn, so the content is capped at 221 dp and the padding is added on
    // top of that cap.
    Column(
        modifier = modifier
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
            .widthIn(max = 221.dp),
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = Arrangement.Top
    ) {
        // The image is always centred, whatever horizontalAlignment is, so that parameter only
        // moves the label.
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(icon),
            contentDescription = null
        )
        // The label is uppercased and cut to two lines with an ellipsis.
        Text(
            modifier = Modifier.padding(start = textStartPadding, top = 6.dp),
            text = text.uppercase(),
            style = AppTheme.typography.label,
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun TextCategoryLimitInfo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Because clickable comes after padding, only the area inside the padding reacts to taps.
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .padding(end = Spacing.iconGap),
            tint = AppTheme.colors.icon.secondary,
            painter = painterResource(com.lalafo.R.drawable.ic_question_3),
            contentDescription = null
        )
        Text(
            text = localizedString(com.lalafo.R.string.category_limit_info_page_text_title),
            color = colorResource(com.lalafo.R.color.secondary_text)
        )
    }
}

// Puts the link text in place of the "{clickable text}" placeholder, styles it and tags it for click lookup.
@Composable
private fun clickableText(text: String, linkText: String): AnnotatedString {
    val fullText = text.replace("{clickable text}", linkText)
    // The split uses the first occurrence of linkText. For "Read {clickable text} now" with link
    // "rules", start is "Read ", end is " now" and the tag covers offsets 5 to 10. If linkText is
    // not found, both start and end are the whole text.
    val start = fullText.substringBefore(linkText)
    val end = fullText.substringAfter(linkText)
    val linkStyle = SpanStyle(
        color = AppTheme.colors.link,
        fontFamily = FontFamily(Font(com.lalafo.R.font.ubuntu_regular)),
        fontWeight = FontWeight.Bold
    )
    return buildAnnotatedString {
        append(start)
        withStyle(linkStyle) {
            append(linkText)
        }
        // The tag "text" and item "clickableText" must match the lookup in
        // CategoryLimitInfoPageClickableText, or taps on the link are ignored.
        addStringAnnotation("text", "clickableText", start.length, start.length + linkText.length)
        append(end)
    }
}
