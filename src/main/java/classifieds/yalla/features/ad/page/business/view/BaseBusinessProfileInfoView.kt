/*
 * Base row view for the business profile page that paints its own content on the canvas instead of
 * using child views: an optional bottom divider and a selectable-item background, with 16dp
 * padding on every side. setData must run before contactsData is read, because the notNull
 * delegate throws until it is set. Measuring and layout here handle only the divider; subclasses
 * call super, then set their own measured size and add additionalSpaceRequired. Pressed state and
 * touch hotspot are passed to the background drawable so its feedback tracks touches.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.business.model.BusinessProfileActionDelegate
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setDrawableHotspot
import classifieds.yalla.shared.widgets.DividerView
import com.lalafo.R
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import kotlin.properties.Delegates

abstract class BaseBusinessProfileInfoView(context: Context) : ViewGroup(context) {

  private val divider: DividerView
  internal var shouldDrawBottomDivider = false

  private val itemBackground: Drawable

  protected var actionDelegate: BusinessProfileActionDelegate? = null

  /**
   * Reading contactsData before the first setData throws IllegalStateException.
   */
  private var _contactsData: ExtendedContacts by Delegates.notNull()

  protected val contactsData: ExtendedContacts
    get() = _contactsData

  init {

    divider = DividerView(this)
    divider.setColor(getColorCompat(context, R.color.divider2_grey))

    // Setting the callback routes the drawable's invalidations to this view; verifyDrawable below
    // must also accept it, or its state animations are not redrawn.
    itemBackground = getThemeDrawable(context, R.attr.selectableItemBackground).also {
      it.callback = this
    }
    // A ViewGroup skips onDraw by default, and every visible part of this view is drawn there.
    setWillNotDraw(false)

    val defaultEdgePadding = context.dpToPixels(16f)
    setPadding(defaultEdgePadding, defaultEdgePadding, defaultEdgePadding, defaultEdgePadding)
  }

  internal fun setActionDelegate(delegate: BusinessProfileActionDelegate) {
    actionDelegate = delegate
  }

  internal open fun setData(data: ExtendedContacts) {
    this._contactsData = data
  }

  internal fun setShouldDrawBottomDivider(shouldDraw: Boolean) {
    // Only the flag changes; it affects output from the next measure, layout and draw.
    if (shouldDrawBottomDivider == shouldDraw) return
    this.shouldDrawBottomDivider = shouldDraw
  }

  protected fun createTextLayoutBuilder() = TextLayoutBuilder()
      .setTextSize(context.dpToPixelsPrecise(17f).toInt())
      .setLineHeight(context.dpToPixelsPrecise(25f))
      .setTextColor(getColorCompat(context, R.color.primary_text))
      .setEllipsize(TextUtils.TruncateAt.END)
      .setTypeface(getUbuntuRegularFont(context))

  /**
   * Returns the divider's measured height when the divider is shown, else 0; for a divider
   * measured 2 px tall this gives 2.
   */
  protected val additionalSpaceRequired: Int
    get() {
      var additionalSpace = 0
      if (shouldDrawBottomDivider) {
        additionalSpace += divider.measuredHeight
      }
      return additionalSpace
    }

  override fun drawableHotspotChanged(x: Float, y: Float) {
    super.drawableHotspotChanged(x, y)
    itemBackground.setDrawableHotspot(x, y)
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val state = drawableState
    if (itemBackground.isStateful && itemBackground.setState(state)) {
      invalidate()
    }
  }

  override fun jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState()
    itemBackground.jumpToCurrentState()
  }

  /**
   * The divider is drawn before the background, so the pressed highlight covers it.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    if (shouldDrawBottomDivider) {
      divider.draw(canvas)
    }

    itemBackground.draw(canvas)
  }

  /**
   * The divider spans the full width at the bottom edge in view-local coordinates; with a height
   * of 100 and a 2 px divider it occupies y 98 to 100.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    if (shouldDrawBottomDivider) {
      divider.layout(changed, 0, bottom - top - divider.measuredHeight, right - left, bottom - top)
    }
  }

  /**
   * This sets no measured dimension, so every subclass must call setMeasuredDimension itself.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    divider.measure(width, 0)
  }

  /**
   * The background covers the whole view, padding included.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    itemBackground.setBounds(0, 0, w, h)
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    return itemBackground == who || super.verifyDrawable(who)
  }

  /**
   * Returning false lets Android apply alpha to each draw directly, without an offscreen layer.
   */
  override fun hasOverlappingRendering(): Boolean = false
}
