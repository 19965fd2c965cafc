/*
 * Bridges Android Spanned text and Compose. fromHtml2 parses HTML in legacy mode, then
 * toAnnotatedString walks every span and re-expresses the supported ones as SpanStyle ranges over
 * the same plain text. String.htmlString is a shorthand for that whole path.
 */
package text.html

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.core.text.HtmlCompat

/**
 * Turns Android styled text (spans from HTML or highlighting) into Compose AnnotatedString.
 */
object HtmlTextConverter {

    /** Parses the HTML and converts the resulting spans. */
    fun fromHtml2(html: String): AnnotatedString =
        toAnnotatedString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))

    /** Copies the text and maps style, underline, strike-through, colour and size spans. */
    fun toAnnotatedString(text: Spanned): AnnotatedString {
        // The builder starts with the plain characters only, so span offsets from the Spanned
        // apply one to one.
        val builder = AnnotatedString.Builder(text.toString())
        // Asking for Any returns every span over the whole text, including kinds this mapping
        // drops, such as URLSpan.
        text.getSpans(0, text.length, Any::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            // getSpanStart and getSpanEnd return -1 for a span that is no longer attached.
            val end = text.getSpanEnd(span)
            // Each span maps to at most one SpanStyle, and null drops it. RelativeSizeSpan keeps
            // its factor as em: 1.5 becomes 1.5.em, which is 150% of the surrounding size.
            val style = when (span) {
                is StyleSpan -> when (span.style) {
                    // StyleSpan values other than these three, such as Typeface.NORMAL, fall to
                    // null.
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                is BackgroundColorSpan -> SpanStyle(background = Color(span.backgroundColor))
                is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
                else -> null
            }
            // Detached spans (-1) and empty ranges are skipped; a span from 5 to 5 adds nothing.
            if (style != null && start >= 0 && end > start) builder.addStyle(style, start, end)
        }
        // Overlapping ranges stay separate and combine when drawn, so bold 0..10 and italic 5..10
        // show 5..10 as bold italic.
        return builder.toAnnotatedString()
    }
}

/** The HTML text parsed into styled Compose text. */
fun String.htmlString(): AnnotatedString = HtmlTextConverter.fromHtml2(this)
