/*
 * Draws a feature entry with an icon and a text block directly on a host ViewGroup, and adds a
 * real see-all button to that host. onMeasure must run before onLayout: measuring decides whether
 * the button is visible and how tall the text is. Layout then places the icon, the text to its
 * right and the button below the text. Clicking the button flips expanded, whose setter requests a
 * new layout and redraw, so the text switches between three lines and no limit.
 */
package app.shared.pbp

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.textview.MaterialTextView

class PbpFeatureView(
	private val view: ViewGroup,
	private val resStorage: LocalizedResources
) : LayoutElement() {

	private var expanded: Boolean = false
		set(value) {
			// Assigning the same value does nothing, so repeated assignments trigger no extra
			// layout pass.
			if (field != value) {
				field = value
				view.requestLayout()
				view.invalidate()
			}

		}

	private val contentSpacing = DimensionUtils.dpToPxInt(8)
	private val horizontalPadding = DimensionUtils.dpToPxInt(16)
	private val icon: Drawable = view.context.loadDrawable(DrawableIds.ic_pbp_feature_drawable)
	private val text = TextLayoutDrawable(view)
		.setTextSize(DimensionUtils.spToPxInt(14))
		.setLetterSpacing(DimensionUtils.spToPxFloat(21F))
		.setTextColorResource(ColorIds.secondary_text)
		.setTypeface(view.context.getUbuntuRegularTypeface())
		.setEllipsize(TextUtils.TruncateAt.END)
		.setAlignment(Layout.Alignment.ALIGN_NORMAL)

	/**
	 * The button is a real child of the host view, while the icon and the text are only painted in
	 * onDraw.
	 */
	val seeAllButton = MaterialTextView(view.context).apply {
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		setTextSize(14F)
		setLineHeight(DimensionUtils.spToPxInt(21))
		setTextColor(context.resolveColor(ColorIds.blue))
		setTypeface(context.getUbuntuRegularTypeface())
		text = resStorage.getString(StringResources.ppv__see_all)
		setOnClickListener { onSeeAllClicked(this, it) }
	}

	init {
		view.addView(seeAllButton)
	}

	/**
	 * The view parameter is the button itself. After the first click, expanded is true and the
	 * label switches to the hide-all string.
	 */
	private fun onSeeAllClicked(view: MaterialTextView, clicked: View) {
		expanded = !expanded
		view.text = resStorage.getString(if (expanded) StringResources.ppv__hide_all else StringResources.ppv__see_all)
	}

	override fun onDraw(canvas: Canvas) {
		icon.draw(canvas)
		text.onDraw(canvas)
	}

	fun setText(sequence: CharSequence) {
		text.setText(sequence)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		var startX = left + horizontalPadding
		icon.setBounds(startX, top, startX + icon.intrinsicWidth, top + icon.intrinsicHeight)
		startX += icon.intrinsicWidth + contentSpacing
		var startY = top
		// Text shorter than the icon is centred within the whole top-to-bottom bounds. For
		// example, top 0, bottom 40 and text height 20 give startY (0+40-20)/2 = 10.
		if (text.height < icon.intrinsicHeight) {
			startY = (top + bottom - text.height) / 2
		}
		text.onLayout(changed, startX, startY, startX + text.width, startY + text.height)
		startY += text.height
		// The button sits directly under the text at the text's x position and uses the size from
		// onMeasure.
		if (seeAllButton.visibility != View.GONE) {
			seeAllButton.layout(
				startX,
				startY,
				startX + seeAllButton.measuredWidth,
				startY + seeAllButton.measuredHeight
			)
		}
	}

	override fun onMeasure(width: Int, height: Int) {
		// For example, a width of 400 px with 16 px padding, a 24 px icon and 8 px spacing leaves
		// 400-32-24-8 = 336 px for the text.
		val availableWidth = width - horizontalPadding * 2 - icon.intrinsicWidth - contentSpacing
		// Measure without a line limit first to decide whether the "see all" button is needed
		text.setMaxLines(Int.MAX_VALUE)
		text.measureContent(availableWidth, 0)
		val lineCount = text.getLineCount()
		// The button appears only when the full text needs four or more lines; with exactly three
		// lines it stays gone.
		seeAllButton.setVisibleOrGone(lineCount > 3)
		// The second measurement applies the real limit, so collapsed text is cut at three lines
		// with an ellipsis at the end.
		text.setMaxLines(if (expanded) Int.MAX_VALUE else 3)
		text.measureContent(availableWidth, 0)
		// The reported height is the text height plus the button height when the button is
		// visible; the icon height is not added.
		var totalHeight = text.height
		if (seeAllButton.visibility != View.GONE) {
			seeAllButton.measure(seeAllButton.layoutParams.width, seeAllButton.layoutParams.height)
			totalHeight += seeAllButton.measuredHeight
		}
		setWidth(width)
		setHeight(totalHeight)
	}
}
