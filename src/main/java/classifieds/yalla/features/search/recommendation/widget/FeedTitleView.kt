/*
 * Draws a single text cell as a full-width title row, and callers set its text through the public
 * textViewCell. onMeasure wraps the cell to the width minus horizontal padding and takes the
 * cell's height plus vertical padding. onLayout then places the cell at the top-left padding
 * corner, using the size measured there.
 */
package classifieds.yalla.features.search.recommendation.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds

class FeedTitleView(context: Context) : View(context) {

  val textViewCell: TextLayoutDrawable = TextLayoutDrawable(this).apply {
    setTypeface(context.getUbuntuMediumTypeface())
    setTextColor(context.resolveColor(ColorIds.primary_text))
    setTextSize(sp(20))
    setLetterSpacing(30f.sp)
  }

  override fun hasOverlappingRendering(): Boolean = false

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    textViewCell.onDraw(canvas)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val contentLeft = paddingLeft
    val contentTop = paddingTop
    textViewCell.onLayout(changed, contentLeft, contentTop, contentLeft + textViewCell.width, contentTop + textViewCell.height)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)

    val contentWidth = width - paddingLeft - paddingRight

    textViewCell.measureContent(contentWidth, height)
    // Height follows the text alone: the offered height is passed to the cell but does not limit
    // the view's own height.
    setMeasuredDimension(width, textViewCell.height + paddingTop + paddingBottom)
  }
}
