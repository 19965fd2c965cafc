/*
 * Converts platform spanned text into a Compose AnnotatedString that keeps the plain text and each
 * span's range but gives every range normal font weight, so the original span styling is not
 * carried over.
 */
package classifieds.yalla.shared

import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

fun Spanned.toAnnotatedString(): AnnotatedString {
    val spanObjects = getSpans(0, length, Any::class.java)
    val annotatedString = AnnotatedString.Builder().apply {
            spanObjects.forEach {
                val start = getSpanStart(it)
                val end = getSpanEnd(it)
                addStyle(style = SpanStyle(fontWeight = FontWeight.Normal), start = start, end = end)
            }
            append(this@toAnnotatedString.toString())
    }
    return annotatedString.toAnnotatedString()
}
