package highlight

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/** The text with the first occurrence of [count] in bold; a text without the number stays plain. */
fun String.countHighlightedText(count: Int): AnnotatedString {
    val text = this
    val value = count.toString()
    val start = text.indexOf(value)
    return buildAnnotatedString {
        append(text)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + value.length)
    }
}
