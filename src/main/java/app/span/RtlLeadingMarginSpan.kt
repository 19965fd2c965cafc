package app.span

import app.layout.isRtlLine
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * A [LeadingMarginSpan] without a margin that shifts the canvas of the last line by that line's
 * leading and trailing offsets.
 */
class RtlLeadingMarginSpan : LeadingMarginSpan {
  /**
   * Zero so the span adds no indentation and is used only to shift drawing.
   */
  override fun getLeadingMargin(first: Boolean): Int {
    return 0
  }

  override fun drawLeadingMargin(
      canvas: Canvas?,
      paint: Paint?,
      x: Int,
      dir: Int,
      top: Int,
      baseline: Int,
      bottom: Int,
      text: CharSequence?,
      start: Int,
      end: Int,
      first: Boolean,
      layout: Layout?
  ) {
    layout?.let { l ->
      val lineNumber = l.getLineForOffset(start)
      // Only the last line is shifted, and only when [isRtlLine] holds for it.
      if (lineNumber == l.lineCount - 1 && l.isRtlLine(lineNumber)) {
        // Without a paint nothing is shifted; the shift is leading plus trailing offset.
        val leadingOffset = l.leadingOffset(lineNumber, paint ?: return)
        val trailingOffset = l.trailingOffset(lineNumber, paint)
        val offset = leadingOffset + trailingOffset
        // A zero sum leaves the canvas untranslated.
        if (offset != 0f) {
          canvas!!.translate(offset, 0f)
        }
      }
    }
  }
}
