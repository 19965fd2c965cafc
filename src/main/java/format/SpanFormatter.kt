package format

import android.text.SpannableStringBuilder
import android.text.SpannedString

/**
 * String.format for "%s" that keeps spans: the n-th "%s" of [format] is replaced by the n-th
 * argument, with the spans of both kept; "%%" gives a single "%".
 */
object SpanFormatter {

    @JvmStatic
    fun format(format: CharSequence, vararg args: Any?): SpannedString {
        val out = SpannableStringBuilder(format)
        var argIndex = 0
        var i = 0
        while (i < out.length - 1) {
            if (out[i] == '%' && out[i + 1] == 's') {
                val arg = args[argIndex++]
                val text = arg as? CharSequence ?: arg.toString()
                out.replace(i, i + 2, text)
                i += text.length
            } else if (out[i] == '%' && out[i + 1] == '%') {
                out.replace(i, i + 2, "%")
                i++
            } else {
                i++
            }
        }
        return SpannedString(out)
    }
}
