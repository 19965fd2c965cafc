/*
 * Converts BBCode-tagged strings into Spannables in one pass: each complete [b], [i] or [u] pair
 * becomes its inner text with a style span, and the text between matches is copied unchanged.
 * Every public method, including both interface overrides, ends in the two-argument
 * createSpannableWithBBCode, with a color resource id that defaults to ColorIds.primary_text.
 */
package classifieds.yalla.features.payment.dpf.v2.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import app.resources2.ColorIds
import classifieds.yalla.shared.data.storage.LocalizedResources
import text.bbcode.BBCodeFormatter

/**
 * Turns the BBCode of translated texts into spans: [b]..[/b] is bold and takes the given color,
 * [i]..[/i] is italic and [u]..[/u] underlined. The tags themselves are removed.
 */
class BBUtils(
    private val context: Context,
    private val localizedResources: LocalizedResources
) : BBCodeFormatter, app.ads.TextHighlighter {

    /**
     * i is a color resource id, not a color value; it is resolved once per call and used only by
     * bold spans. Example: "Pay [b]50[/b] now" gives "Pay 50 now" with bold and color over
     * characters 4 to 6. A tag without a closer, such as "[b]50", stays as literal text.
     */
    override fun createSpannableWithBBCode(str: String, i: Int): Spannable {
        val out = SpannableStringBuilder()
        val color = ContextCompat.getColor(context, i)
        var pos = 0
        for (m in TAG.findAll(str)) {
            out.append(str, pos, m.range.first)
            val start = out.length
            // Inner text is copied raw, so in "[b][i]x[/i][/b]" the [i] tags remain visible inside
            // the bold span.
            out.append(m.groupValues[2])
            val end = out.length
            // IGNORE_CASE lets the group be upper case, so it is lowercased before the match; the
            // backreference is case-insensitive too, so "[B]x[/b]" counts as a pair.
            when (m.groupValues[1].lowercase()) {
                "b" -> {
                    out.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    out.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                "i" -> out.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                "u" -> out.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // range.last is inclusive, hence the + 1 to resume right after the closing tag.
            pos = m.range.last + 1
        }
        out.append(str, pos, str.length)
        return out
    }

    fun createSpannableWithBBCode(str: String): Spannable = createSpannableWithBBCode(str, ColorIds.primary_text)

    fun parse(text: String, color: Int = ColorIds.primary_text): Spannable = createSpannableWithBBCode(text, color)

    fun format(text: String, color: Int = ColorIds.primary_text): Spannable = createSpannableWithBBCode(text, color)

    fun colorize(text: String, color: Int): Spannable = createSpannableWithBBCode(text, color)

    fun applyColor(text: String, color: Int): Spannable = createSpannableWithBBCode(text, color)

    fun buildSpannable(text: String, color: Int): Spannable = createSpannableWithBBCode(text, color)

    override fun highlight(text: String, color: Int): Spannable = createSpannableWithBBCode(text, color)

    private companion object {
        // DOT_MATCHES_ALL lets a tagged run span line breaks; the lazy .*? stops at the first
        // matching closer, so two bold runs on one line stay separate.
        val TAG = Regex("""\[(b|i|u)](.*?)\[/\1]""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
