/*
 * Shows a text cut to a few lines with a trailing label, or the whole text with another label
 * after a tap. setOriginalText stores the source text and requests layout. onMeasure then
 * estimates how many characters fit, sets the shown text and the click listener, and only then
 * runs the normal measure. A tap flips expand, which makes onMeasure rebuild the text and tells
 * subclasses through onExpandChanged.
 */
package classifieds.yalla.shared.widget

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import classifieds.yalla.app.App
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.utils.isHtml
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources4.StringResources

open class ExpandableTextView(context: Context) : MaterialTextView(context) {

    /**
     * Source text; onMeasure rebuilds the displayed text from it on every pass and leaves the view
     * unchanged while it is null.
     */
    private var originalText: CharSequence? = null
    private val showMoreLabel: String
    private val showLessLabel: String
    protected open var expand = false

    /**
     * Lines kept while collapsed; the text is also cut at the newline that would begin line
     * minLineCount + 1.
     */
    private var minLineCount: Int = 2

    init {
        showMoreLabel = App.getInstance()
                .appComponent()
                .resourceProvider()
                .getString(StringResources.all_show_more)
        showLessLabel = App.getInstance()
                .appComponent()
                .resourceProvider()
                .getString(StringResources.all_show_less)
        text = ""
    }

    companion object {
        /**
         * Only the flag flips here; requestLayout makes the next onMeasure produce the new text.
         */
        private fun toggleExpand(view: ExpandableTextView, view1: View) {
            view.expand = !view.expand
            view.requestLayout()
            view.onExpandChanged(view.expand)
        }
    }


    /**
     * Joins the text, an ellipsis while collapsed, a line break and the label. The span only
     * restyles the label (no underline, secondary colour), because taps are handled by the view's
     * click listener.
     */
    private fun buildExpandableText(strSpanned: String, spannableText: String): SpannableString {
        val text = if (!expand) strSpanned + "..." else strSpanned
        val spannableString = SpannableString("$text\n$spannableText")

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, ColorIds.secondary_text)
            }
        }
        spannableString.setSpan(
                clickableSpan, spannableString.length - spannableText.length, spannableString.length, 0
        )
        return spannableString
    }

    private fun showTruncatedText(text: CharSequence, textLength: Int, expandText: String) {
        setOnClickListener { toggleExpand(this, it) }

        // slice takes an inclusive range, so textLength is the last index kept.
        this.setText(buildExpandableText(text.slice(0..textLength).toString(), expandText), TextView.BufferType.SPANNABLE)
    }

    protected open fun onExpandChanged(expand: Boolean) {}

    fun setMinLineCount(lineCount: Int) {
        minLineCount = lineCount
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (!expanded()) {
            val s: CharSequence? = originalText
            if (s != null) {
                val paint: TextPaint = this.paint
                val destArray = s.toString().toCharArray()
                val glyphCount = paint.measureText(s.toString())
                val glyphWidthAvg = glyphCount / s.length
                val width: Int = MeasureSpec.getSize(widthMeasureSpec)
                // number of characters that fit into the allowed lines
                val cc = (width / glyphWidthAvg).toInt() * minLineCount - 1
                var cp = 0
                var lp = 0

                // Example: width 300 px and an average glyph width of 10 px give 30 characters per
                // line, so with 2 lines cc is 59. With no early newline the loop stops at index
                // 59, and the first 60 characters are kept.
                for (c in destArray.indices) {
                    if (destArray[c] == '\n') lp++

                    if (lp == minLineCount) {
                        // That newline becomes a space, so the cut text adds no line break of its
                        // own before the ellipsis and label.
                        destArray[c] = ' '
                    }
                    if (lp == minLineCount || c >= cc) {
                        cp = c
                        break
                    }
                }
                // Text that fits ends the loop without a break and leaves cp at 0, so it is shown
                // as is with no click listener.
                if (lp == minLineCount || cp == cc) {
                    showTruncatedText(String(destArray), cp, showMoreLabel)
                } else {
                    this.text = s.toString()
                    this.setOnClickListener(null)
                }
            }
        } else {
            val s: CharSequence? = originalText
            if (s != null) {
                // Expanded: every character is kept, no ellipsis is added, and the show-less label
                // is appended.
                showTruncatedText(s, s.length - 1, showLessLabel)
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun expanded(): Boolean = expand

    /**
     * Null or empty input becomes an empty string; HTML is parsed to styled text before trimming.
     */
    fun setOriginalText(text: String?) {
        originalText = if (text.isNullOrEmpty()) {
            ""
        } else {
            if (text.isHtml()) {
                HtmlUtils.fromHtml(text).trim()
            } else {
                text.trim().toString()
            }
        }

        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

}
