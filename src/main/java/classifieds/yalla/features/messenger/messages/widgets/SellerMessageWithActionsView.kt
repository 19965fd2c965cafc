/*
 * Renders a seller's chat bubble: a rounded gray background holding a selectable, linkified
 * message, an optional column of styled action buttons, and a timestamp. setButtons reuses buttons
 * by index, creates more as needed, and hides the extra ones. onMeasure sizes the message and the
 * visible buttons. onSizeChanged fixes the background bounds, and onLayout stacks the children and
 * pins the time inside the bubble. Button taps and link taps both go to the single ActionListener,
 * if one is set.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.util.Linkify
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.shared.applyAccentButtonStyle
import classifieds.yalla.shared.applyBlueButtonStyle
import classifieds.yalla.shared.applyGreenButtonStyle
import classifieds.yalla.shared.applyPinkButtonStyle
import classifieds.yalla.shared.applyPinkSolidButtonStyle
import classifieds.yalla.shared.applyWhiteButtonStyle
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.TextViewCompat
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.resources2.ColorIds

class SellerMessageWithActionsView @JvmOverloads constructor(
	context: Context,
) : ViewGroup(context) {
	private val smallSpacing = dpToPxInt(4)
	private val mediumSpacing = dpToPxInt(8)
	private val largeSpacing = dpToPxInt(16)
	private val sideReserve = dpToPxInt(70)
	private val background: GradientDrawable
	private val messageView: TextViewCompat
	private val timeView: TextLayoutDrawable
	/**
	 * Index i holds the button bound to values[i] on the last setButtons call. Buttons past that
	 * count stay in the list, hidden with GONE, for later reuse.
	 */
	private val actionButtons = mutableListOf<Button>()
	private var actionListener: ActionListener? = null
	
	init {
		background = GradientDrawable()
		background.cornerRadius = dpToPxFloat(16f)
		background.setColor(context.resolveColor(ColorIds.gray_msg))
		messageView = TextViewCompat(context).apply {
			setTypeface(context.getUbuntuRegularTypeface())
			setTextColor(context.resolveColor(ColorIds.primary_text))
			textSize = 16f
			gravity = Gravity.START or Gravity.CENTER_VERTICAL
			setLinkTextColor(context.resolveColor(ColorIds.blue))
			setTextIsSelectable(true)
			isFocusable = true
			isLongClickable = true
			autoLinkMask = Linkify.ALL
			importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
		}
		timeView = TextLayoutDrawable(this).apply {
			setTypeface(context.getUbuntuRegularTypeface())
			setTextColor(context.resolveColor(ColorIds.secondary_text))
			setTextSize(spToPxInt(12))
			setIncludePadding(true)
		}
		// A ViewGroup skips onDraw by default, so without this call the background and the time
		// would never be painted.
		setWillNotDraw(false)
		addView(messageView, MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
		try {
			// link clicks are consumed only when a listener is set
			BetterLinkMovementMethod.linkify(Linkify.ALL, messageView).setOnLinkClickListener { _, url ->
				actionListener?.let {
					it.onLinkClicked(url)
					true
				} ?: false
			}
		} catch (e: Exception) {
		}
	}
	
	/**
	 * The button is null only when index equals the list size, so addActionButton appends it at
	 * exactly that index and the list stays aligned with values.
	 */
	private fun bindButton(index: Int, button: Button?, values: List<ButtonVM>) {
		val value = values[index]
		val view = button ?: addActionButton()
		view.styleButton(value)
	}
	
	/**
	 * A buttonType that matches no branch applies no style, so a reused button keeps the style of
	 * its earlier binding. The ButtonVM is stored as the tag for the click handler to read.
	 */
	private fun Button.styleButton(value: ButtonVM) {
		when (value.styles.buttonType) {
			"primary-red" -> applyPinkSolidButtonStyle()
			"primary-white" -> applyWhiteButtonStyle()
			"primary-green" -> applyGreenButtonStyle()
			"primary-blue" -> applyBlueButtonStyle()
			"secondary-green" -> applyAccentButtonStyle()
			"secondary-red" -> applyPinkButtonStyle()
		}
		setStateListAnimatorCompat(null)
		setTextSize(13f)
		setPadding(dpToPxInt(12), 0, dpToPxInt(12), 0)
		visibility = VISIBLE
		tag = value
		isEnabled = value.isEnabled
		text = value.text
	}
	
	private fun addActionButton(): Button {
		val button = AppCompatButton(context).apply {
			// bindButton calls styleButton right after creating the button, so by the time a click
			// arrives the tag holds the bound ButtonVM.
			setOnClickListener { v ->
				actionListener?.let {
					val button = v.tag as ButtonVM
					it.onActionClicked(button)
				}
			}
		}
		addView(button, MarginLayoutParams(LayoutParams.WRAP_CONTENT, dpToPxInt(32)))
		actionButtons.add(button)
		return button
	}
	
	override fun hasOverlappingRendering() = false
	
	/**
	 * The background is painted first and the time after it. Child views such as the message and
	 * buttons are drawn after onDraw returns, so they all sit on top of the background.
	 */
	override fun onDraw(canvas: Canvas) {
		background.draw(canvas)
		super.onDraw(canvas)
		timeView.onDraw(canvas)
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		var top = paddingTop
		var left = paddingLeft
		top += largeSpacing
		left += largeSpacing
		messageView.layout(left, top, left + messageView.measuredWidth, top + messageView.measuredHeight)
		top += messageView.measuredHeight + largeSpacing
		for (i in 0 until actionButtons.size) {
			val button = actionButtons.getOrNull(i)
			if (button == null || button.visibility == GONE) continue
			button.layout(left, top, left + button.measuredWidth, top + button.measuredHeight)
			top += button.measuredHeight + mediumSpacing
		}
		// Uses the background bounds from onSizeChanged, which runs before onLayout when the size
		// changes. The time therefore sits largeSpacing in from the bubble's bottom and right
		// edges.
		top = background.bounds.bottom - (timeView.height + largeSpacing)
		left = background.bounds.right - (timeView.width + largeSpacing)
		timeView.onLayout(changed, left, top, left + timeView.width, top + timeView.height)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = MeasureSpec.getSize(widthMeasureSpec)
		var height = largeSpacing + smallSpacing
		// With zero padding this withholds 70 + 16 + 16 = 102dp, so on a 360dp-wide row the
		// message gets at most 258dp. Buttons are given largeSpacing more, 274dp.
		val widthPadding = paddingLeft + paddingRight + sideReserve + largeSpacing + largeSpacing
		measureChildWithMargins(messageView, widthMeasureSpec, widthPadding, heightMeasureSpec, 0)
		timeView.onMeasure(
			MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
		)
		// Example in dp, with a message of 40, a time of 16 and one button of 32: 20 + 40 + 16 +
		// 20, plus 32 + 8 for the button, gives 136.
		height += messageView.measuredHeight
		height += timeView.height
		height += largeSpacing + smallSpacing
		for (i in 0 until actionButtons.size) {
			val button = actionButtons.getOrNull(i) ?: continue
			if (button.visibility == GONE) {
				continue
			}
			measureChildWithMargins(
				button,
				widthMeasureSpec,
				widthPadding - largeSpacing,
				heightMeasureSpec,
				0
			)
			height += button.measuredHeight + mediumSpacing
		}
		setMeasuredDimension(width, height)
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// The bubble spans from the left padding to sideReserve short of the right edge, over the
		// full height.
		background.setBounds(
			paddingLeft,
			0,
			w - sideReserve,
			h
		)
	}
	
	fun setActionButtonListener(listener: ActionListener?) {
		actionListener = listener
	}
	
	fun setButtons(values: List<ButtonVM>) {
		val newCount = values.size
		val oldCount = actionButtons.size
		repeat(newCount) { i ->
			bindButton(i, actionButtons.getOrNull(i), values)
		}
		// hide extra buttons
		if (oldCount > newCount) {
			// With three old buttons and one new value, index 0 is rebound and indices 1 and 2
			// become GONE, so onMeasure and onLayout skip them.
			repeat(oldCount - newCount) { i ->
				actionButtons.getOrNull(i + newCount)?.visibility = GONE
			}
		}
	}
	
	fun setMessage(message: CharSequence) {
		messageView.setText(message, TextView.BufferType.SPANNABLE)
	}
	
	fun setTime(time: CharSequence) {
		timeView.setText(time)
	}
	
	interface ActionListener {
		fun onActionClicked(button: ButtonVM)
		fun onLinkClicked(url: String)
	}
}
