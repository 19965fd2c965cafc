/*
 * Draws a contact row as a single Drawable: a rounded grey background, a 24dp phone icon at the
 * left, the phone number or a hidden-phone placeholder after it, and a call label at the right.
 * Callers must call setPhone first, then setWidth, then set the bounds. setPhone chooses the text
 * mode and clears the phone layout. setWidth builds that layout for the available width and
 * computes the intrinsic height. onBoundsChange positions everything, and draw paints only what
 * those steps produced.
 */
package classifieds.yalla.features.ad.page.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlin.math.max

class PhoneCallDrawable(
  private val context: Context,
  private val resStorage: LocalizedResources
) : Drawable() {

  /**
   * Holds the current phone text or placeholder. phoneLayout is its built form: setPhone sets it
   * to null and setWidth rebuilds it.
   */
  private var phone: String? = null
  private var phoneLayout: Layout? = null
  private var callLayout: Layout? = null
  private val callDrawable by lazyNone { context.loadTintedDrawable(DrawableIds.ic_phone_call,
    context.resolveColor(ColorIds.contacts_tint)
  ) }
  private val phoneBackgroundRectF = RectF()
  private val phoneBackgroundRadius = context.dpToPx(6f).toFloat()
  private val phoneBackgroundPaint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = context.resolveColor(ColorIds.divider_grey)
    }

  /**
   * setPhone switches this builder's line count and ellipsis settings between placeholder mode and
   * number mode before each build.
   */
  private val phoneTextLayoutBuilder =
    TextLayoutBuilder().
      setTypeface(context.getUbuntuRegularTypeface()).
      setTextColor(context.resolveColor(ColorIds.primary_text)).
      setTextSize(context.toDensityPixelsFloat(16f).toInt()).
      setShouldCacheLayout(true)

  private var setPhonePlaceholder = true

  /**
   * The label text is fixed here. setPhone builds the layout once, with its width held between
   * 43dp and 118dp, which are the 75dp and 150dp button widths minus 16dp of padding on each side.
   */
  private val callTextLayoutBuilder =
    TextLayoutBuilder().
      setTypeface(context.getUbuntuMediumTypeface()).
      setTextColor(context.resolveColor(ColorIds.accent)).
      setTextSize(context.toDensityPixelsFloat(17f).toInt()).
      setSingleLine(true).
      setEllipsize(TextUtils.TruncateAt.END).
      setText(resStorage.getString(StringResources.ad_page_call_button)).
      setShouldCacheLayout(true)

  private val maxCallBtnWidth = context.dpToPx(150f)

  private val minCallBtnWidth = context.dpToPx(75f)
  private val minCallCellHeight = context.dpToPx(50f)
  private val dimen16dp = context.dpToPx(16f)
  private val dimen8dp = context.dpToPx(8f)
  private val dimen12dp = context.dpToPx(12f)
  private val dimen24dp = context.dpToPx(24f)
  /**
   * These are the intrinsic sizes, written only by setWidth. height also sets how tall the
   * background is in onBoundsChange.
   */
  private var height: Int = 0
  private var width: Int = 0
  private var phoneTop: Int = 0
  private var phoneLeft: Int = 0
  private var callTop: Int = 0
  private var callLeft: Int = 0

  override fun draw(canvas: Canvas) {
    // Nothing is drawn until the bounds have been set.
    if (bounds.isEmpty) return
    canvas.drawRoundRect(phoneBackgroundRectF, phoneBackgroundRadius, phoneBackgroundRadius, phoneBackgroundPaint)
    callDrawable.draw(canvas)
    phoneLayout?.let {
      canvas.save()
      canvas.translate(phoneLeft.toFloat(), phoneTop.toFloat())
      it.draw(canvas)
      canvas.restore()
    }
    callLayout?.let {
      canvas.save()
      canvas.translate(callLeft.toFloat(), callTop.toFloat())
      it.draw(canvas)
      canvas.restore()
    }
  }

  @Suppress("ReplaceCallWithBinaryOperator")
  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    val boundsRight = bounds.right
    val boundsLeft = bounds.left
    val boundsTop = bounds.top
    val boundsBottom = bounds.bottom
    // freeSpace works out to zero, so callLeft = right − label width − 16dp; for example, right
    // 360, a 60px label and 16px give 284. callTop centres the label vertically in the bounds.
    callLayout?.let {
      val right = boundsRight
      val left = right - it.width
      val freeSpace = right - left - it.width
      callLeft = left + freeSpace / 2 - dimen16dp
      callTop = boundsTop + (boundsBottom - boundsTop - it.height) / 2
    }
    // The icon sits 16dp in from the left and is centred vertically, and the phone text starts 8dp
    // after the icon's right edge.
    var left = boundsLeft + dimen16dp
    var top = boundsTop + (boundsBottom - boundsTop - dimen24dp) / 2
    callDrawable.setBounds(
      left, top, left + dimen24dp, top + dimen24dp
    )
    phoneLayout?.let {
      phoneTop = boundsTop + (boundsBottom - boundsTop - it.height) / 2
      phoneLeft = callDrawable.bounds.right + dimen8dp
    }
    // The background's bottom is taken from the height field set by setWidth, not from
    // bounds.bottom.
    phoneBackgroundRectF.set(
      boundsLeft.toFloat(),
      boundsTop.toFloat(),
      boundsRight.toFloat(),
      boundsTop + height.toFloat()
    )
  }

  override fun setAlpha(alpha: Int) {

  }


  override fun setColorFilter(colorFilter: ColorFilter?) {
    // Only the background paint takes the filter; the icon and both texts keep their colours.
    phoneBackgroundPaint.colorFilter = colorFilter
  }

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  override fun getIntrinsicHeight() = height
  override fun getIntrinsicWidth() = width

  fun setPhone(phone: String?) {
    // Null or empty input shows the placeholder string, which may wrap onto two lines without
    // ellipsis; a real number is kept to one line and ellipsized at the end.
    if (phone?.isEmpty() != false) {
      setPhonePlaceholder = true
      this.phone = resStorage.getString(StringResources.ad_page_phone_is_hidden)
      phoneTextLayoutBuilder.setMaxLines(2)
      phoneTextLayoutBuilder.setSingleLine(false)
      phoneTextLayoutBuilder.setEllipsize(null)
    } else {
      setPhonePlaceholder = false
      phoneTextLayoutBuilder.setMaxLines(Integer.MAX_VALUE)
      phoneTextLayoutBuilder.setSingleLine(true)
      phoneTextLayoutBuilder.setEllipsize(TextUtils.TruncateAt.END)
      this.phone = phone
      // The call label layout is built only the first time a real number arrives, and it is kept
      // afterwards, including through later placeholder calls.
      callLayout ?: run { callLayout =
        callTextLayoutBuilder.
          setMaxWidth(maxCallBtnWidth - dimen16dp * 2).
          setMinWidth(minCallBtnWidth - dimen16dp * 2).
          build() }
    }
    // Clearing the layout forces setWidth to rebuild it; until setWidth runs, draw shows no phone
    // text.
    phoneLayout = null
    invalidateSelf()
  }

  fun setWidth(width: Int) {
    this.width = width
    @Suppress("ReplaceCallWithBinaryOperator")
    when {
      // An existing layout is reused only when it was built from the current text, and in that
      // case only the height is recomputed.
      phoneLayout != null && phoneLayout?.text == phone -> {
        height = max(dimen12dp + (phoneLayout?.height ?: 0) + dimen12dp, minCallCellHeight)
      }
      else -> {
        // The text width leaves room for the 16dp inset, the 24dp icon, an 8dp gap, another 24dp,
        // and the call label. For example, at density 1 with width 360 and a 60px label, 360 − 72
        // − 60 = 228px.
        val textWidth = width
          .minus(dimen16dp + dimen24dp + dimen8dp + dimen24dp)
          .minus(callLayout?.width ?: 0) //call button
        phoneLayout = phoneTextLayoutBuilder.setText(phone).setMaxWidth(textWidth).build()
        // The height is the text plus 12dp above and below it, with a minimum of 50dp; a 20px text
        // at density 1 gives max(44, 50) = 50.
        height = max(dimen12dp + (phoneLayout?.height ?: 0) + dimen12dp, minCallCellHeight)
      }
    }
  }
}
