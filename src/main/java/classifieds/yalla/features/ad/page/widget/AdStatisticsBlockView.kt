/*
 * Lays out an ad statistics block: a full-width title on top, and under it one row of four equal
 * cells for the views, calls, messages and favourites counts, each cell with its icon drawn above
 * its text. The five children are public text views, so callers set their text directly; this
 * group only sizes and places them. onMeasure gives the title the content width and each cell a
 * quarter of it, and onLayout places the children at those measured sizes inside 16dp padding.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.view.Gravity
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxInt
import com.google.android.material.textview.MaterialTextView

class AdStatisticsBlockView(context: Context) : ViewGroup(context) {

  private val dimen8dp = dpToPxInt(8)
  private val dimen16dp = dpToPxInt(16)

  /**
   * The title uses text size 20 and a line height of 30, and it is measured to the full content
   * width.
   */
  val title = MaterialTextView(context).apply {
    setTextSize(20f)
    setLineHeight(spToPxInt(30))
    setTextColor(context.resolveColor(ColorIds.primary_text))
    typeface = context.getUbuntuMediumTypeface()
  }

  /**
   * All four cells share one style: text size 14, an icon 8dp above the text, and the text centred
   * horizontally in its cell.
   */
  val views = MaterialTextView(context).apply {
    setTextSize(14f)
    setLineHeight(spToPxInt(21))
    setTextColor(context.resolveColor(ColorIds.primary_text))
    typeface = context.getUbuntuMediumTypeface()
    compoundDrawablePadding = dimen8dp
    setCompoundDrawablesWithIntrinsicBounds(null, context.loadDrawable(DrawableIds.ic_views), null, null)
    gravity = Gravity.CENTER_HORIZONTAL
  }

  val calls = MaterialTextView(context).apply {
    setTextSize(14f)
    setLineHeight(spToPxInt(21))
    setTextColor(context.resolveColor(ColorIds.primary_text))
    typeface = context.getUbuntuMediumTypeface()
    compoundDrawablePadding = dimen8dp
    setCompoundDrawablesWithIntrinsicBounds(null, context.loadDrawable(DrawableIds.ic_phone), null, null)
    gravity = Gravity.CENTER_HORIZONTAL
  }

  val messages = MaterialTextView(context).apply {
    setTextSize(14f)
    setLineHeight(spToPxInt(21))
    setTextColor(context.resolveColor(ColorIds.primary_text))
    typeface = context.getUbuntuMediumTypeface()
    compoundDrawablePadding = dimen8dp
    setCompoundDrawablesWithIntrinsicBounds(null, context.loadDrawable(DrawableIds.ic_message), null, null)
    gravity = Gravity.CENTER_HORIZONTAL
  }

  val favourites = MaterialTextView(context).apply {
    setTextSize(14f)
    setLineHeight(spToPxInt(21))
    setTextColor(context.resolveColor(ColorIds.primary_text))
    typeface = context.getUbuntuMediumTypeface()
    compoundDrawablePadding = dimen8dp
    setCompoundDrawablesWithIntrinsicBounds(null, context.loadDrawable(DrawableIds.ic_like), null, null)
    gravity = Gravity.CENTER_HORIZONTAL
  }

  /**
   * The 16dp padding on every side is read back by onMeasure and onLayout through the padding
   * getters.
   */
  init {
    setPadding(dimen16dp, dimen16dp, dimen16dp, dimen16dp)
    addView(title)
    addView(views)
    addView(calls)
    addView(messages)
    addView(favourites)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Only the size of the width spec is used; heightMeasureSpec is ignored and the height is
    // built from the children.
    val width = getSize(widthMeasureSpec)
    val contentWidth = width - paddingLeft - paddingRight
    val height = paddingTop + paddingBottom
    title.measure(
      makeMeasureSpec(contentWidth, EXACTLY),
      makeMeasureSpec(0, UNSPECIFIED)
    )
    // Worked example at density 1: width 360 minus 32px of padding leaves 328, so each cell is
    // 82px and the cells start at x 16, 98, 180 and 262. Any remainder of the division by 4 stays
    // empty at the right.
    val measuredCellWidth = contentWidth / 4
    views.measure(
      makeMeasureSpec(measuredCellWidth, EXACTLY),
      makeMeasureSpec(0, UNSPECIFIED)
    )
    calls.measure(
      makeMeasureSpec(measuredCellWidth, EXACTLY),
      makeMeasureSpec(0, UNSPECIFIED)
    )
    messages.measure(
      makeMeasureSpec(measuredCellWidth, EXACTLY),
      makeMeasureSpec(0, UNSPECIFIED)
    )
    favourites.measure(
      makeMeasureSpec(measuredCellWidth, EXACTLY),
      makeMeasureSpec(0, UNSPECIFIED)
    )
    // The total height is the vertical padding, plus the title, plus the 16dp gap, plus the height
    // of views; the height of the cell row is taken from views alone.
    setMeasuredDimension(width, height + title.measuredHeight + dimen16dp + views.measuredHeight)
  }

  @Suppress("ReplaceCallWithBinaryOperator")
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Children are placed top to bottom and then left to right, at exactly their measured sizes.
    var top = paddingTop
    var left = paddingLeft
    title.layout(
      left,
      top,
      left + title.measuredWidth,
      top + title.measuredHeight
    )
    top += title.measuredHeight + dimen16dp
    views.layout(
      left,
      top,
      left + views.measuredWidth,
      top + views.measuredHeight
    )
    // Each cell starts where the previous one ends, so the four cells touch with no gap between
    // them.
    left += views.measuredWidth
    calls.layout(
      left,
      top,
      left + calls.measuredWidth,
      top + calls.measuredHeight
    )
    left += calls.measuredWidth
    messages.layout(
      left,
      top,
      left + messages.measuredWidth,
      top + messages.measuredHeight
    )
    left += messages.measuredWidth
    favourites.layout(
      left,
      top,
      left + favourites.measuredWidth,
      top + favourites.measuredHeight
    )
  }

}
