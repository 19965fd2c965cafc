/*
 * Hosts one full-width, 61dp-tall SendImageButton inside a ButtonPanelView, offset down by the
 * panel's shadowHeight.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.widgets.ButtonPanelView

class SendImagePanelView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : ButtonPanelView(context, attrs, defStyleAttr) {
	
	val button = SendImageButton(context)
	
	init {
		addView(button, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(61)))
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		// shadowHeight comes from ButtonPanelView and is the button's top offset.
		var top = shadowHeight
		button.layout(0, top, button.measuredWidth, top + button.measuredHeight)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val width = MeasureSpec.getSize(widthMeasureSpec)
		button.measure(
			MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
		)
	}
	
	/**
	 * Clicks are routed to the inner button, so a listener set on the panel fires when the button
	 * is tapped. The panel itself gets no listener.
	 */
	override fun setOnClickListener(l: OnClickListener?) {
		button.setOnClickListener(l)
	}
}
