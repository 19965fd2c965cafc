/*
 * Lists a business's phone numbers as drawn cells beside a call icon, followed by a call-button
 * label. The cells and the button are drawn on this view's canvas; none of them is a child view.
 * setData resizes the pooled phoneCells list to the phone count and binds each cell. onMeasure
 * stacks the cells with spacing and aligns every cell's content to the widest phone text, and
 * onLayout places them in the same order. A tap anywhere on the view reports a call click for the
 * current contactsData.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.view.BaseBusinessProfileDrawableInfoView
import classifieds.yalla.features.business.contacts.view.cell.PhoneCell
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.colorCompat
import classifieds.yalla.shared.themedDrawable
import classifieds.yalla.shared.ubuntuMediumFont
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ExtendedPhoneView(context: Context) : BaseBusinessProfileDrawableInfoView(context) {

  /**
   * Tinted with the themed icon colour and returned from getDrawable as this view's leading icon.
   */
  private val callIcon = context.themedDrawable(R.drawable.ic_call_view_icon, context.colorCompat(R.color.themed_icon_tint))
  /**
   * Reused across setData calls; after each setData its size equals the number of phones.
   */
  private val phoneCells = mutableListOf<PhoneCell>()
  private val callButton: TextBlock = TextBlock(this).apply {
    color = context.colorCompat(R.color.accent)
    textSizeDp = dpToPixelsInt(context, 17f)
    heightDp = dpToPixelsPrecise(context, 24f)
    needCenter = true
    typefaceKern = context.ubuntuMediumFont
    text = context.getString(R.string.ad_page_call_button)
    truncateAt = TextUtils.TruncateAt.END
  }
  private val cellSpacing: Int = dpToPixels(context, 8f)

  init {
    val padding = dpToPixels(context, 16f)
    // Uniform 16dp padding, which measure and layout subtract on every side.
    setPadding(padding, padding, padding, padding)
    setOnClickListener(this::handleCallClick)
  }

  private fun handleCallClick(v: View) {
    actionDelegate?.onCallClick(contactsData)
  }

  init {
    // Lets the icon invalidate this view when its state or content changes.
    callIcon.callback = this
  }

  override fun getDrawable() = callIcon

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    phoneCells.forEach { it.draw(canvas) }
    callButton.draw(canvas)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)

    // All content is indented past the icon column, so the icon and text never overlap.
    val currentLeft = paddingLeft + drawable.intrinsicWidth + drawablePadding
    var currentTop = paddingTop
    phoneCells.forEach {
      it.layoutChildren(changed, currentLeft, currentTop, currentLeft + it.measuredWidth, currentTop + it.measuredHeight)
      // Advances by the same step as onMeasure, so the positions match the measured height.
      currentTop += it.measuredHeight + cellSpacing
    }
    callButton.layoutChildren(changed, currentLeft, currentTop, currentLeft + callButton.measuredWidth, currentTop + callButton.measuredHeight)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
    val width = parentWidth - paddingLeft - paddingRight - drawable.intrinsicWidth - drawablePadding
    var currentTop = paddingTop
    phoneCells.forEach {
      it.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
      currentTop += it.measuredHeight + cellSpacing
    }
    // align all cells to the widest phone text
    val textWidth = phoneCells.maxByOrNull(PhoneCell::getTextWidth)?.getTextWidth() ?: 0
    phoneCells.forEach { it.setContentStart(textWidth) }
    callButton.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
    // Example: with 16px top padding, two 40px cells and 8px spacing, the button sits at top 112,
    // so the height is 112 plus the button, additionalSpaceRequired and the bottom padding.
    setMeasuredDimension(parentWidth, currentTop + callButton.measuredHeight + additionalSpaceRequired + paddingBottom)
  }

  override fun setData(data: ExtendedContacts) {
    super.setData(data)
    val size = data.phones.size
    // Cells are added at, or trimmed from, the end so that existing cells are reused; 3 phones
    // with 2 cells adds 1, and 1 phone with 3 cells removes the last 2.
    if (size > phoneCells.size) {
      (0 until size - phoneCells.size).forEach { phoneCells.add(PhoneCell(this)) }
    } else if (size < phoneCells.size) {
      (0 until phoneCells.size - size).forEach { phoneCells.removeAt(phoneCells.lastIndex) }
    }
    // The indices line up because the list has just been resized to data.phones.size.
    phoneCells.forEachIndexed { index, cell ->
      val data = data.phones.get(index)
      cell.bind(data.phone, data.assignedViber, data.assignedWhatsApp, data.assignedTelegram)
    }
  }

  override fun verifyDrawable(dr: Drawable): Boolean {
    // Claiming the drawables held by the button or any cell lets their invalidations redraw this
    // view.
    return callButton.verifyDrawable(dr) || phoneCells.any { it.verifyDrawable(dr) } || super.verifyDrawable(dr)
  }

  /**
   * Reporting no overlapping rendering lets alpha be applied without an offscreen layer.
   */
  override fun hasOverlappingRendering() = false
}
