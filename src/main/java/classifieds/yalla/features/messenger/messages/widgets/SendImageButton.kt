/*
 * Draws a tappable row with a 32dp camera icon followed by a single-line send-image label, the
 * pair centered horizontally and each part centered vertically. The icon is a child ImageView. The
 * label is a TextLayoutDrawable that is measured in onMeasure, placed in onLayout and painted in
 * onDraw.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.app.App
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import com.lalafo.R.attr as AppAttrs

class SendImageButton @JvmOverloads constructor(
	context: Context,
) : ViewGroup(context) {
	
	private val iconGap = dpToPxInt(12)
	private val label: TextLayoutDrawable
	val image: ImageView
	
	init {
		image = ImageView(context).apply {
			layoutParams = LayoutParams(
				dpToPxInt(32),
				dpToPxInt(32)
			)
			setImageDrawable(context.loadDrawable(DrawableIds.ic_camera_messenger))
		}
		label = TextLayoutDrawable(this)
			.setTypeface(context.getUbuntuMediumTypeface())
			.setTextColor(context.resolveColor(ColorIds.accent))
			.setTextSize(spToPxInt(14))
			.setSingleLine(true)
			.setText(App.component.getResourceManager().getResources().getString(StringResources.chat__send_image))
		// Needed so onDraw runs and paints the label, which is not a child view.
		setWillNotDraw(false)
		setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackground))
		addView(image)
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		label.onDraw(canvas)
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		val height = b - t
		// Centers the icon, the gap and the label as one group. Example: width 360, icon 32, label
		// 100 and gap 12 give left = (360 - 144) / 2 = 108, and the label then starts at 108 + 44
		// = 152.
		var left = (r - l - (image.measuredWidth + label.width + iconGap)) / 2
		var top = (height - image.measuredHeight) / 2
		image.layout(left, top, left + image.measuredWidth, top + image.measuredHeight)
		left += (image.measuredWidth + iconGap)
		top = (height - label.height) / 2
		label.onLayout(changed, left, top, left + label.width, top + label.height)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Takes the spec sizes whatever their mode, so the view always reports exactly what the
		// parent's specs carry.
		val width = MeasureSpec.getSize(widthMeasureSpec)
		val height = MeasureSpec.getSize(heightMeasureSpec)
		image.measure(
			MeasureSpec.makeMeasureSpec(image.layoutParams.width, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(image.layoutParams.height, MeasureSpec.EXACTLY)
		)
		label.measureContent(width, height)
		setMeasuredDimension(width, height)
	}
}
