/*
 * Adds one icon to a business profile info row. The subclass supplies the drawable, which is drawn
 * after the base content and sized to its intrinsic size at the top-left padding corner on every
 * size change. drawablePadding is an 8dp gap for subclasses to place content beside the icon.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.dpToPixels

abstract class BaseBusinessProfileDrawableInfoView(context: Context) :
  BaseBusinessProfileInfoView(context) {

  protected val drawablePadding = context.dpToPixels(8f)

  abstract val drawable: Drawable

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    drawable.draw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    drawable.setBounds(paddingLeft, paddingTop, paddingLeft + drawable.intrinsicWidth, paddingTop + drawable.intrinsicHeight)
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    return drawable == who || super.verifyDrawable(who)
  }
}
