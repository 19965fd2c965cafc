/*
 * Draws one social-network tile: a 48dp icon centred above a single-line title, over a selectable
 * background. It is a plain View that draws everything itself. It therefore forwards hotspot,
 * drawable-state and jump calls to the background drawable, and claims both drawables in
 * verifyDrawable. Its width is always 80dp, whatever the parent's measure spec.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.themeDrawable
import classifieds.yalla.shared.ubuntuRegularFont
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ExtendedSocialTileView(context: Context) : View(context) {
  private val titleBlock = TextBlock(this).apply {
    typefaceKern = context.ubuntuRegularFont
    colorRes = R.color.primary_text
    textSizeDp = dpToPixelsInt(context, 12f)
    heightDp = dpToPixelsPrecise(context, 18f)
    truncateAt = TextUtils.TruncateAt.END
    needCenter = true
  }

  /**
   * The theme's selectableItemBackground gives press feedback; onSizeChanged stretches it over the
   * whole view.
   */
  private val backgroundDrawable: Drawable = context.themeDrawable(R.attr.selectableItemBackground).apply { callback = this@ExtendedSocialTileView }
  private val iconSpacing: Int = dpToPixels(context, 8f)
  private val iconSize: Int = dpToPixels(context, 48f)
  private val maxWidth: Int = dpToPixels(context, 80f)

  /**
   * Public so that callers can load an image into it; setWidth and setHeight fix it at iconSize on
   * both axes.
   */
  val iconDrawable: GlideImageDrawable = GlideImageDrawable().apply {
    callback = this@ExtendedSocialTileView
    setWidth(iconSize)
    setHeight(iconSize)
  }

  override fun drawableHotspotChanged(x: Float, y: Float) {
    super.drawableHotspotChanged(x, y)
    // Keeps the background's touch feedback anchored at the touch point.
    backgroundDrawable.setHotspot(x, y)
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val state = getDrawableState()
    // Redraws only when the background actually changed state.
    if (backgroundDrawable.isStateful && backgroundDrawable.setState(state)) {
      invalidate()
    }
  }

  override fun jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState()
    backgroundDrawable.jumpToCurrentState()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The order matters: the background goes first so the icon and title paint on top of it.
    backgroundDrawable.draw(canvas)
    iconDrawable.draw(canvas)
    titleBlock.draw(canvas)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    var currentTop = paddingTop
    val currentLeft = paddingLeft
    val parentWidth = currentLeft + (r - l - paddingRight)

    // Centres the icon horizontally; with no padding, an 80px-wide view and a 48px icon give an
    // offset of 16.
    var offset = (parentWidth - iconDrawable.intrinsicWidth) / 2
    iconDrawable.setBounds(offset, currentTop, offset + iconDrawable.intrinsicWidth, currentTop + iconDrawable.intrinsicHeight)
    currentTop += iconDrawable.intrinsicHeight + iconSpacing
    // The title is centred the same way, below the icon and the spacing gap.
    offset = (parentWidth - titleBlock.measuredWidth) / 2
    titleBlock.layoutChildren(changed, offset, currentTop, offset + titleBlock.measuredWidth, currentTop + titleBlock.measuredHeight)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Both specs are ignored: the width is always maxWidth, and the title is measured within it
    // and truncates at the end.
    val currentWidth = maxWidth
    titleBlock.measure(currentWidth, 0)
    // For example, no padding, a 48dp icon, 8dp spacing and an 18dp-tall title give 74dp.
    val finalHeight = paddingTop + iconDrawable.intrinsicHeight + iconSpacing + titleBlock.measuredHeight + paddingBottom
    setMeasuredDimension(currentWidth, finalHeight)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    backgroundDrawable.setBounds(0, 0, w, h)
  }

  fun setTitle(title: String?) {
    titleBlock.text = title
  }

  /**
   * Both drawables use this view as their callback, so they are claimed here so that their
   * invalidations redraw it.
   */
  override fun verifyDrawable(who: Drawable) = iconDrawable === who || backgroundDrawable === who || super.verifyDrawable(who)
}
