/*
 * Shows a system message as a stroked, rounded bubble with selectable, linkified text and a small
 * time line beneath it. The bubble sits at the left, or toward the right when isMyMsg is set.
 * onMeasure measures the text child and builds the time Layout. onLayout positions the text and
 * computes the bubble rectangle and the time's origin. onDraw paints the outline and the time,
 * while the text view draws itself as a child.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.util.Linkify
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.withTranslation
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.TextViewCompat
import app.resources2.ColorIds
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class SystemMessageView @JvmOverloads constructor(
	context: Context,
) : ViewGroup(context) {
	private val tinySpacing = dpToPxInt(2)
	private val gap = dpToPxInt(4)
	private val padding = dpToPxInt(16)
	/**
	 * This does not cap the text itself; it is added to the horizontal space withheld from the
	 * text in onMeasure.
	 */
	private val maxTextWidth = dpToPxInt(100)
	private val bubbleRect = RectF()
	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = context.resolveColor(ColorIds.grey_light)
		strokeWidth = dpToPxFloat(1f)
		style = Paint.Style.STROKE
	}
	private val cornerRadius = dpToPxFloat(8f)
	/**
	 * Origin of the time Layout, set in onLayout and applied as a canvas translation in onDraw.
	 */
	private var textLeft = 0f
	private var textTop = 0f
	private val textView: TextViewCompat
	private val textBuilder: TextLayoutBuilder
	/**
	 * Time text Layout. setMessage clears it and the next onMeasure rebuilds it.
	 */
	private var layout: Layout? = null
	private var isMyMsg = false
	private var time: String? = null
	
	init {
		textView = TextViewCompat(context).apply {
			setTypeface(context.getUbuntuRegularTypeface())
			setTextColor(context.resolveColor(ColorIds.secondary_text))
			textSize = 16f
			gravity = Gravity.START or Gravity.CENTER_VERTICAL
			setLinkTextColor(context.resolveColor(ColorIds.blue))
			setTextIsSelectable(true)
			isFocusable = true
			isLongClickable = true
			autoLinkMask = Linkify.ALL
			importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
		}
		textBuilder = TextLayoutBuilder()
			.setTypeface(context.getUbuntuRegularTypeface())
			.setTextColor(context.resolveColor(ColorIds.secondary_text))
			.setTextSize(context.toDensityPixelsFloat(12f).toInt())
			.setIncludeFontPadding(true)
		setWillNotDraw(false)
		addView(textView, MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
	}
	
	override fun hasOverlappingRendering() = false
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, strokePaint)
		canvas.withTranslation(textLeft, textTop) {
			layout?.draw(this)
		}
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		var top = gap
		var left: Int
		if (isMyMsg) {
			// r - l is used as the width here. With width 360, padding 16 and text 200: left = 360 - 32 -
			// 200 - 16 = 112.
			left = (r - l).minus(padding * 2).minus(textView.measuredWidth).minus(padding)
		} else {
			left = padding
		}
		bubbleRect.left = left.toFloat()
		bubbleRect.top = top.toFloat()
		val textViewLeft = left + padding
		var textViewTop = top + padding
		textView.layout(
			textViewLeft, textViewTop,
			textViewLeft + textView.measuredWidth,
			textViewTop + textView.measuredHeight
		)
		textViewTop += textView.measuredHeight + tinySpacing
		// Without a time Layout, the bubble's right and bottom keep their earlier values and the
		// time origin is not updated.
		val layout = layout ?: return
		bubbleRect.right = textViewLeft + textView.measuredWidth + padding.toFloat()
		bubbleRect.bottom = textViewTop + layout.height + padding.toFloat()
		// Right-aligns the time with the text's right edge, so a time wider than the text starts
		// to the left of it.
		textLeft = (textViewLeft + (textView.measuredWidth - layout.width)).toFloat()
		textTop = textViewTop.toFloat()
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = MeasureSpec.getSize(widthMeasureSpec)
		var height = gap
		
		// With 16dp padding this withholds 64 + 100 = 164dp, so on a 360dp row the text may use up
		// to 196dp.
		val widthPadding = padding + padding + padding + padding + maxTextWidth
		measureChildWithMargins(textView, widthMeasureSpec, widthPadding, heightMeasureSpec, 0)
		this.layout = textBuilder.setText(time).build()
		height += textView.measuredHeight
		height += (layout?.height ?: 0)
		height += padding
		height += gap
		height += padding
		// The total is 2 gaps + 2 paddings + text + time. The bubble ends at gap + 2 paddings +
		// text + tinySpacing + time, which leaves 2dp below it.
		setMeasuredDimension(width, height)
	}
	
	fun setMessage(message: CharSequence, time: String, isMyMsg: Boolean) {
		// The same text, time and side counts as the same message: the call returns without touching
		// the text.
		if (this.time == time && this.isMyMsg == isMyMsg && textView.text.toString() == message.toString()) return
		textView.setText(message, TextView.BufferType.SPANNABLE)
		this.isMyMsg = isMyMsg
		this.time = time
		layout = null
		requestLayout()
		invalidate()
	}
}
