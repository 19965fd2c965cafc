/*
 * Draws an icon beside a centered line of activity text, with the pair centered horizontally.
 * onMeasure sizes the text, onLayout positions both pieces, and onDraw paints them, since neither
 * is a child view.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds
import app.resources2.DrawableIds

class UserResponseActivityView @JvmOverloads constructor(
	context: Context,
) : ViewGroup(context) {
	private val iconGap = dpToPxInt(8)
	private val sidePadding = dpToPxInt(16)
	private val icon: Drawable
	private val activityText: TextLayoutDrawable
	
	/**
	 * Exposes the text drawable so callers can reach it, for example to set its content.
	 */
	val userActivityTextViewCell: TextLayoutDrawable
		get() = activityText
	
	init {
		icon = context.loadDrawable(DrawableIds.ic_time)
		activityText = TextLayoutDrawable(this).apply {
			setTypeface(context.getUbuntuRegularTypeface())
			setTextSize(spToPxInt(14))
			setLetterSpacing(spToPxFloat(21f))
			setTextColor(context.resolveColor(ColorIds.secondary_text))
			setAlignment(Layout.Alignment.ALIGN_CENTER)
		}
		setWillNotDraw(false)
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		icon.draw(canvas)
		activityText.onDraw(canvas)
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		var left = paddingLeft
		var top = paddingTop
		val width = r - l
		// Centers the icon, the gap and the text within the padded width. Example: width 360, no
		// padding, text 200, icon 24 and gap 8 give left = (360 - 232) / 2 = 64, and the text
		// starts at 64 + 32 = 96.
		left += (width - paddingRight - left - activityText.width - icon.intrinsicWidth - iconGap) / 2
		
		// Centers the icon vertically against the text's height.
		val iconTop = top + (activityText.height - icon.intrinsicHeight) / 2
		val textLeft = left + icon.intrinsicWidth + iconGap
		activityText.onLayout(changed, textLeft, top, textLeft + activityText.width, top + activityText.height)
		icon.setBounds(left, iconTop, left + icon.intrinsicWidth, iconTop + icon.intrinsicHeight)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = MeasureSpec.getSize(widthMeasureSpec)
		val height = MeasureSpec.getSize(heightMeasureSpec)
		
		// The text width budget subtracts sidePadding on both sides, not the view's own padding
		// that onLayout uses.
		val widthPadding = width - (sidePadding + sidePadding + icon.intrinsicWidth + iconGap)
		activityText.measureContent(widthPadding, height)
		// Reported height is the text height plus vertical padding.
		setMeasuredDimension(width, paddingTop + activityText.height + paddingBottom)
	}
	
	override fun hasOverlappingRendering() = false
}
