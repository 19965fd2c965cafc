/*
 * Business profile row that shows a location pin and the address text to its right. A click sends
 * the current contacts to the delegate's onAddressClick. setData stores the address and asks for a
 * new layout only when it changes; onMeasure builds the text Layout, onLayout records where it
 * starts, and onDraw paints it after the base draws the background, divider and icon.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.shared.TextLayoutDrawer
import classifieds.yalla.shared.getDrawableCompat
import com.lalafo.R
import kotlin.math.max

class BusinessProfileDetailsAddressView(context: Context) : BaseBusinessProfileDrawableInfoView(context) {

  private val addressDrawable = getDrawableCompat(context, R.drawable.ic_tiny_location_pin).also {
    it.callback = this
  }

  private val textLayoutBuilder = createTextLayoutBuilder()

  private var location: String = ""
  private var textLayout: Layout? = null
  private val offset = PointF()

  init {
    setOnClickListener { actionDelegate?.onAddressClick(contactsData) }
  }

  override val drawable: Drawable
    get() = addressDrawable

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    textLayout?.let {
      TextLayoutDrawer.draw(it, canvas, offset)
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    // Text starts after the icon and its gap, aligned with the top padding.
    val textLayoutWidthOffset = paddingLeft + drawable.intrinsicWidth + drawablePadding
    if (textLayout != null) {
      offset.set(textLayoutWidthOffset.toFloat(), paddingTop.toFloat())
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val width = MeasureSpec.getSize(widthMeasureSpec)
    // For example, width 400, padding 40 on each side, icon 30 and gap 20 leave 270 for the text.
    val availableTextWidth = width - paddingRight - paddingLeft - drawable.intrinsicWidth - drawablePadding
    val measuredHeight = paddingTop + paddingBottom

    textLayout = textLayoutBuilder
        .u(location)
        .q(availableTextWidth)
        .a()

    // Height is the vertical padding plus the taller of text and icon, plus the divider space.
    setMeasuredDimension(
        width,
        measuredHeight + max(textLayout?.height ?: 0, drawable.intrinsicHeight) + additionalSpaceRequired
    )
  }

  override fun setData(data: ExtendedContacts) {
    super.setData(data)
    // A null location never equals the stored string, so it is stored as "" and the row is laid
    // out again.
    if (location == data.location) {
      return
    }

    this.location = data.location ?: ""
    requestLayout()
    invalidate()
  }
}
