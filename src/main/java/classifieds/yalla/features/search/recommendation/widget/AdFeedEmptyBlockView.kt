/*
 * Shows an empty-results block: a search icon, a bold title and a regular description. They are
 * stacked down from a fixed 86dp top offset, and each is centered horizontally. onMeasure must run
 * first, because its measureContent calls set the cell sizes that onLayout reads to place them.
 * onMeasure also makes the view at least as tall as the height it is offered. onDraw then paints
 * the icon and both cells in that order straight onto the canvas, with no child views.
 */
package classifieds.yalla.features.search.recommendation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.ViewGroup
import classifieds.yalla.app.App
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds

class AdFeedEmptyBlockView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

  /**
   * onLayout does not use this. onMeasure subtracts it from each side of the text wrap width, so
   * the centered text is kept away from the edges.
   */
  private val sidePadding = 50.dp
  private val sectionSpacing = 32.dp
  private val iconSpacing = 24.dp
  private val textSpacing = 12.dp

  private val titleCell: TextLayoutDrawable = TextLayoutDrawable(this).apply {
    setTypeface(context.getUbuntuBoldTypeface())
    setTextColor(context.resolveColor(ColorIds.primary_text))
    setTextSize(20.spToPxInt)
    setLetterSpacing(30f.sp)
    setAlignment(Layout.Alignment.ALIGN_CENTER)
    setText(App.instance.component().resources().getString(StringResources.sorry_nothing_found))
  }

  private val descriptionCell = TextLayoutDrawable(this).apply {
    setTypeface(context.getUbuntuRegularTypeface())
    setTextColor(context.resolveColor(ColorIds.secondary_text))
    setTextSize(16.spToPxInt)
    setLetterSpacing(24f.sp)
    setAlignment(Layout.Alignment.ALIGN_CENTER)
    setText(App.instance.component().resources().getString(StringResources.ad_list_empty_state_description_part_2))
  }

  /**
   * Lets the icon's invalidate and scheduling callbacks reach this view. Any other drawable falls
   * back to the ViewGroup check.
   */
  override fun verifyDrawable(dr: Drawable): Boolean = (dr == iconDrawable) || super.verifyDrawable(dr)

  private val iconDrawable = context.loadDrawable(DrawableIds.ic_search_empty_state)

  init {
    // A ViewGroup skips onDraw by default, so without this the icon and text would never paint.
    setWillNotDraw(false)
    setBackgroundColor(context.resolveColor(ColorIds.themed_controller_background))
  }

  override fun hasOverlappingRendering(): Boolean = false

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    iconDrawable.draw(canvas)
    titleCell.onDraw(canvas)
    descriptionCell.onDraw(canvas)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    var newTop = 86.dp
    val contentLeft = paddingLeft
    val contentRight = (right - left) - paddingRight
    val contentWidth = contentRight - contentLeft

    iconDrawable.apply {
      // Centers within the padded content area. With contentLeft 0, contentWidth 1000 and a
      // 200px-wide icon, left is 400 and right is 600.
      val newLeft = contentLeft + (contentWidth - intrinsicWidth) / 2
      val newRight = newLeft + intrinsicWidth
      setBounds(newLeft, newTop, newRight, newTop + intrinsicHeight)
    }

    // The icon keeps its intrinsic size, with no scaling to fit the available width.
    newTop += iconDrawable.intrinsicHeight + iconSpacing
    var newLeft = contentLeft + (contentWidth - titleCell.width) / 2

    titleCell.onLayout(changed, newLeft, newTop, newLeft + titleCell.width, newTop + titleCell.height)
    // A null or empty title adds no height or spacing, so the description moves up into the
    // title's slot.
    titleCell.getText()?.apply { if (isNotEmpty()) newTop += titleCell.height + textSpacing }
    newLeft = contentLeft + (contentWidth - descriptionCell.width) / 2

    descriptionCell.onLayout(changed, newLeft, newTop, newLeft + descriptionCell.width, newTop + descriptionCell.height)
    descriptionCell.getText()?.apply { if (isNotEmpty()) newTop += descriptionCell.height + textSpacing }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    // Text wrap width. For example, a 1080px width with no padding and sidePadding at 150px leaves
    // 780px for each cell.
    val measuredWidth = width - paddingLeft - paddingRight - 2 * sidePadding
    val measuredHeight = height

    titleCell.measureContent(measuredWidth, measuredHeight)
    descriptionCell.measureContent(measuredWidth, measuredHeight)
    // Sums the same fixed offsets and spacings that onLayout steps through, plus the measured cell
    // heights and vertical padding.
    val totalHeight = (86.dp + iconDrawable.intrinsicHeight + iconSpacing + textSpacing + titleCell.height + descriptionCell.height + paddingTop + paddingBottom)
    // The view is never smaller than the offered height, so the block fills the space, and taller
    // content sets its own height. The height spec mode is not consulted.
    setMeasuredDimension(width, if (totalHeight < height) height else totalHeight)
  }
}
