/*
 * Draws a pill-shaped button: a white rounded rectangle with one line of centered, accent-colored
 * text from a string resource, ellipsized at the end. One TextLayoutBuilder serves two purposes. A
 * layout built lazily without a width limit gives the intrinsic size. onBoundsChange builds a
 * width-limited layout and recomputes the corner radius, text offset and contentRect. draw only
 * reads what onBoundsChange left, so no text is drawn before bounds are set.
 */
package classifieds.yalla.features.business.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import classifieds.yalla.shared.LazyUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuMediumFont
import com.lalafo.R
import config.ShimmerConfig
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

internal class ButtonDrawable(context: Context) : Drawable() {

	/**
	 * The bounds minus one corner radius on the left and on the right, which is the straight
	 * middle part of the pill. It is filled in onBoundsChange and stays empty until then.
	 */
	val contentRect = Rect()

	/**
	 * Used as the text color, not as a fill; the fill color comes from paint.
	 */
	private val backgroundColor: Int = getColorCompat(context, R.color.accent)

	private val textBuilder: TextLayoutBuilder

	// Layout without a width constraint, used for the intrinsic size
	private val layoutLazy = LazyUtils.create { textBuilder.build() }
	/**
	 * Built once, on first access, from whatever state textBuilder has at that moment;
	 * onBoundsChange later calls setMaxWidth on this same builder.
	 */
	private val measuredLayout: Layout? get() = layoutLazy.value

	// Layout fitted to the current bounds, used for drawing
	private var textLayout: Layout? = null

	private val textOffset = PointF()
	private val borderRect = RectF()
	private var cornerRadius = 0f
	private val paint: Paint
	private val verticalPadding: Int
	private val horizontalPadding: Int
	private val minHeight: Int

	init {
		paint = Paint(Paint.ANTI_ALIAS_FLAG)
		paint.color = getColorCompat(context, R.color.white)
		verticalPadding = dpToPixels(context, 5f)
		horizontalPadding = dpToPixels(context, 32f)

		// Text size and minimum height both grow when ShimmerConfig is enabled, 17 instead of 14
		// and 48 instead of 36 in dp.
		textBuilder = TextLayoutBuilder()
				.setTypeface(getUbuntuMediumFont(context))
				.setTextColor(backgroundColor)
				.setTextSize(dpToPixelsPrecise(context, if (ShimmerConfig.isEnabled()) 17f else 14f).toInt())
				.setLineHeight(dpToPixelsPrecise(context, 25f))
				.setEllipsize(TextUtils.TruncateAt.END)
				.setSingleLine(true)
				.setAlignment(Layout.Alignment.ALIGN_CENTER)
				.setText(context.getString(R.string.profile_know_more))

		minHeight = dpToPixels(context, if (ShimmerConfig.isEnabled()) 48f else 36f)
	}

	override fun draw(canvas: Canvas) {
		canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint)
		textLayout?.let {
			canvas.save()
			canvas.translate(textOffset.x, textOffset.y)
			it.draw(canvas)
			canvas.restore()
		}
	}

	override fun setAlpha(alpha: Int) = Unit
	override fun setColorFilter(colorFilter: ColorFilter?) = Unit
	/**
	 * Opacity is always reported as TRANSLUCENT, since the rounded corners stay transparent.
	 */
	override fun getOpacity() = PixelFormat.TRANSLUCENT
	/**
	 * Text height plus vertical padding on both sides, but never below minHeight. For example, a
	 * 30 px layout with 5 px padding gives 40, and a minHeight of 48 would win. A missing layout
	 * counts as 0.
	 */
	override fun getIntrinsicHeight() = Math.max((measuredLayout?.height ?: 0) + verticalPadding * 2, minHeight)
	override fun getIntrinsicWidth() = (measuredLayout?.width ?: 0) + horizontalPadding * 2

	override fun onBoundsChange(bounds: Rect) {
		borderRect.set(bounds)
		// Half the shorter side makes the ends fully round. Integer division, so bounds of 200x37
		// give 18.
		val radius = Math.min(bounds.width(), bounds.height()) / 2
		contentRect.set(bounds.left + radius, bounds.top, bounds.right - radius, bounds.bottom)
		// The text gets the width minus padding on both sides. For example, 200 px bounds with 32
		// px padding leave 136 px before the text is ellipsized.
		val constrainedWidth = (borderRect.width() - horizontalPadding * 2).toInt()
		val layout = textBuilder.setMaxWidth(constrainedWidth).build()
		// A null layout keeps the old textOffset, but textLayout is still set to null below, so
		// draw skips the text.
		if (layout != null) {
			textOffset.set(borderRect.centerX() - layout.width / 2, borderRect.centerY() - layout.height / 2)
		}
		textLayout = layout
		cornerRadius = radius.toFloat()
	}

}
