/*
 * Renders a rejection message in which the ad's rejection reason is inserted into a localized
 * template and made tappable. The string builder appends the template text that comes before the
 * reason, then the styled reason, and tags the reason's character range. The clickable text maps a
 * tap offset back to that tag and calls the callback.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation.widget

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R as FontR
import androidx.compose.ui.res.stringResource as getString
import com.lalafo.R

@Composable
fun AdRejectedReasonText(
    modifier: Modifier = Modifier,
    rejectedReason: String,
    onLinkClick: () -> Unit,
) {
    // This is rebuilt on each recomposition, and the same instance is used for drawing and for the
    // click lookup, so the offsets in onClick always refer to this string.
    val annotatedReason = getAdRejectedReasonComposable(rejectedReason)

    val textStyle = AppTheme.typography.body.copy(
        color = Color.Unspecified,
    )

    // ClickableText passes the character offset under the tap, and annotations tagged "URL" that
    // span that offset are looked up; for example, offset 9 in "Reason: Spam" falls inside the
    // range 8..12.
    ClickableText(
        modifier = modifier,
        text = annotatedReason,
        onClick = {
            annotatedReason.getStringAnnotations(
                tag = "URL",
                start = it,
                end = it,
            )
                .firstOrNull()?.let { annotation: AnnotatedString.Range<String> ->
                    when (annotation.item) {
                        // Only an annotation whose item equals LINK_TAG triggers the callback;
                        // taps outside the reason's range find no annotation and do nothing.
                        LINK_TAG -> {
                            onLinkClick()
                        }
                    }
                }
        },
        style = textStyle,
    )
}

@Composable
fun getAdRejectedReasonComposable(rejectedReason: String): AnnotatedString {
    // The {reason} placeholder is replaced by the raw reason text, so "Reason: {reason}" with
    // "Spam" gives "Reason: Spam".
    val fullText = getString(R.string.my_ad_page__rejection_reason).replace(
        "{reason}",
        rejectedReason,
    )
    val clickableText = rejectedReason

    return buildAnnotatedString {
        // This is the text before the first occurrence of the reason, "Reason: " (8 characters) in
        // the example.
        val fullTextToClickableText: String = fullText.substringBefore(clickableText)
        append(fullTextToClickableText)

        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(FontR.font.ubuntu_regular)),
                textDecoration = TextDecoration.None,

            ),
        ) {
            append(clickableText)
        }

        // The reason starts right after the text that precedes it
        val lengthClickableText: Int = fullTextToClickableText.length
        // In the example the annotation spans 8 to 12, exactly the characters appended inside
        // withStyle.
        addStringAnnotation(
            tag = "URL",
            annotation = LINK_TAG,
            start = lengthClickableText,
            end = lengthClickableText + clickableText.length,
        )
    }
}

/**
 * This is stored as the annotation's item, not its tag; both sides use the literal tag "URL", so
 * the tag and this value must change together.
 */
private const val LINK_TAG = "rejectedReason"
