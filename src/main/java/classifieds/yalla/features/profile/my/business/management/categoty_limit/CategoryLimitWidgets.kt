/*
 * Compose widgets for the business category-limit screens. TextCategoryLimitInfo is a tappable
 * question-icon row. CategoryLimitInfoPageClickableText uses buildClickableText to turn a sentence
 * into an annotated string, then watches taps for the one marked span. LabeledArrowRightTop stacks
 * an end-aligned image above an uppercase caption. The link works only while the tag "text" and
 * the item value match in the builder and the tap handler.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as AppStrings

import androidx.compose.ui.res.stringResource

@Composable
internal fun TextCategoryLimitInfo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Padding comes before clickable in the chain, so taps on the padding itself do not reach
    // onClick.
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.p400(), vertical = Spacing.p200())
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.padding(end = Spacing.m50()),
            painter = painterResource(id = DrawableIds.ic_question_3),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent,
        )

        Text(
            text = stringResource(id = AppStrings.category_limit_info_page_text_title),
            color = colorResource(id = ColorRes.secondary_text)
        )
    }
}

@Composable
internal fun CategoryLimitInfoPageClickableText(
    modifier: Modifier = Modifier,
    text: String,
    clickableText: String,
    onLinkClick: () -> Unit,
) {
    // The annotated string is rebuilt on each recomposition from the current text and
    // clickableText.
    val annotatedString = buildClickableText(text, clickableText)
    val clickableStyle = AppTheme.typography.bodyMedium.copy(
        color = AppTheme.colors.accent
    )

    // ClickableText passes the tapped character offset. A zero-width range at that offset returns
    // only annotations that cover it, so taps outside the link span do nothing.
    val onLinkLambda: (Int) -> Unit = { offset ->
        annotatedString.getStringAnnotations("text", offset, offset)
            .firstOrNull()
            ?.let { range ->
                if (range.item == "clickableText") {
                    onLinkClick()
                }
            }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = clickableStyle,
        onClick = onLinkLambda
    )
}

// Puts clickableText in place of the "{clickable text}" placeholder, styles it and marks it with a click annotation.
@Composable
private fun buildClickableText(
    text: String,
    clickableText: String,
) = text.replace(
    oldValue = "{clickable text}",
    newValue = clickableText
).let {
    val annotatedString = AnnotatedString.Builder()
    // The prefix ends at the first occurrence of clickableText. For example, "Read {clickable
    // text} now" with "rules" becomes "Read rules now", so the prefix is "Read " with length 5.
    annotatedString.append(it.substringBefore(clickableText))
    annotatedString.withStyle(
        SpanStyle(
            color = AppTheme.colors.accent,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(com.lalafo.R.font.ubuntu_regular)),
        )
    ) {
        // The range is the prefix length up to that plus the link length, which is 5 to 10 in the
        // example. This matches the builder positions because only the prefix has been appended so
        // far.
        annotatedString.addStringAnnotation(
            "text",
            TAG_CLICKABLE_TEXT,
            it.substringBefore(clickableText).length,
            it.substringBefore(clickableText).length + clickableText.length
        )
        // The link is appended inside withStyle, so only this span gets the accent colour and
        // semibold font.
        annotatedString.append(clickableText)
    }
    // The suffix after the first occurrence, " now" in the example, is appended unstyled.
    annotatedString.append(it.substringAfter(clickableText))
    annotatedString.toAnnotatedString()
}

@Composable
internal fun LabeledArrowRightTop(
    modifier: Modifier = Modifier,
    text: String,
    iconResId: Int,
    contentAlignment: Alignment.Horizontal = Alignment.Start,
    boxTopPadding: Dp = 0.dp,
    boxLeftPadding: Dp = 0.dp,
    boxEndPadding: Dp = 0.dp,
    boxBottomPadding: Dp = 0.dp,
    textLeftPadding: Dp = 0.dp,
) {
    // Outer padding is applied before the height cap, so the 221.dp maximum limits only the
    // content inside it.
    Column(
        modifier = modifier
            .padding(
                start = boxLeftPadding,
                top = boxTopPadding,
                end = boxEndPadding,
                bottom = boxBottomPadding
            )
            .heightIn(max = 221.dp),
        horizontalAlignment = contentAlignment
    ) {
        // The image is always pinned to the end edge, whatever contentAlignment is set for the
        // caption.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.End),
        )
        // The caption sits 6.dp below the image and is uppercased. It is cut with an ellipsis
        // after two lines.
        Text(
            modifier = Modifier
                .padding(
                    start = textLeftPadding,
                    top = 6.dp
                ),
            text = text.uppercase(),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.h6,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * This is the annotation item that the tap handler compares against to recognise the link span.
 */
private const val TAG_CLICKABLE_TEXT = "clickableText"
