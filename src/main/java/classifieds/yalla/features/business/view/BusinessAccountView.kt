/*
 * Draws a business card without child views: a banner image across the top, a centered logo, a
 * title and a description, then a border and a foreground drawable over everything. onMeasure
 * builds both text layouts for the available width and adds their heights to the fixed sizes and
 * margins from BusinessProfileSkeletonView. onLayout then places the two image drawables and
 * derives the text offsets from the card rectangle. onDraw paints in that stacking order. Changing
 * title or description requests layout, so layouts and offsets are rebuilt before the next draw.
 */
package classifieds.yalla.features.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import classifieds.yalla.shared.glide.CornerRadii
import classifieds.yalla.shared.glide.GlideImageDrawable

class BusinessAccountView(context: Context) : BusinessProfileSkeletonView(context) {

	/**
	 * Setting an equal value does nothing; a new value gets its text layout rebuilt through
	 * requestLayout and onMeasure.
	 */
	var title: String = ""
		set(value) {
			if (value != field) {
				field = value
				requestLayout()
				invalidate()
			}
		}

	var description: String = ""
		set(value) {
			if (value != field) {
				field = value
				requestLayout()
				invalidate()
			}
		}

	private var titleLayout: Layout? = null
	private var descriptionLayout: Layout? = null

	val corners = CornerRadii()
	val logoDrawable = GlideImageDrawable()
	val bannerDrawable = GlideImageDrawable()

	private val titleOffset = PointF()
	private val descriptionOffset = PointF()

	init {
		// Lets the Glide drawables invalidate this view when their image changes; verifyDrawable
		// below accepts them.
		logoDrawable.callback = this
		bannerDrawable.callback = this

		//		Setting preview text
		if (isInEditMode) {
			// Runs only in the layout editor preview.
			title = "Hello  world"
			description = "Kappa is so proud of you"
		}

		corners.setRadii(cardBorderRadius, cardBorderRadius, 0, 0)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		// The banner spans the card's full width and its top bannerSize pixels.
		bannerDrawable.setBounds(
				cardRectF.left.toInt(),
				cardRectF.top.toInt(),
				cardRectF.right.toInt(),
				cardRectF.top.toInt() + bannerSize
		)

		with(logoDrawable) {
			// Equal margins on the left and right center the logo; for example, a 300 px card and
			// a 68 px logo leave 116 px on each side.
			val xMargin = (cardRectF.width() - logoSize) / 2
			setBounds(
					(cardRectF.left + xMargin).toInt(),
					(cardRectF.top + logoMarginTop).toInt(),
					(cardRectF.right - xMargin).toInt(),
					(cardRectF.top + logoMarginTop + logoSize).toInt()
			)
		}

		// The title is centered horizontally and starts titleMarginTop below the banner, not below
		// the logo.
		titleLayout?.let {
			titleOffset.set(
					cardRectF.centerX() - it.width / 2f,
					bannerDrawable.bounds.bottom.toFloat() + titleMarginTop
			)
		}

		descriptionLayout?.let {
			// Depends on titleOffset being set just above. Without a title layout it counts the
			// title height as 0 and uses whatever titleOffset held before.
			val y = titleOffset.y + (titleLayout?.height?.toFloat() ?: 0f) + descriptionMarginTop
			descriptionOffset.set(cardRectF.centerX() - it.width / 2f,
					y)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The width is taken from the spec whatever its mode, and the height spec is ignored, so
		// the height is always the content sum.
		val width = MeasureSpec.getSize(widthMeasureSpec)
		val necessaryWidth = width - paddingRight - paddingLeft
		// For example, no padding, a 100 px banner, an 8 px title margin, a 20 px title, a 4 px
		// gap, a 16 px description and an 8 px bottom margin add up to 156.
		var necessaryHeight = paddingTop + paddingBottom +
				bannerSize +
				titleMarginTop

		//		Title layout block
		val maxTitleWidth = necessaryWidth - 2 * titleHorizontalMargin
		titleLayout = titleTextBuilder.u(title).q(maxTitleWidth).a()
		necessaryHeight += (titleLayout?.height ?: 0) +
				descriptionMarginTop

		//		Description layout block
		val descriptionMaxWidth = necessaryWidth - 2 * descriptionHorizontalMargin
		descriptionLayout = descriptionTextBuilder.u(description).q(descriptionMaxWidth).a()
		necessaryHeight += (descriptionLayout?.height ?: 0) +
				descriptionMarginBottom

		setMeasuredDimension(width, necessaryHeight)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.save()
		bannerDrawable.draw(canvas)
		canvas.restore()
		logoDrawable.draw(canvas)
		titleLayout?.let {
			canvas.save()
			canvas.translate(titleOffset.x, titleOffset.y)
			it.draw(canvas)
			canvas.restore()
		}

		descriptionLayout?.let {
			canvas.save()
			canvas.translate(descriptionOffset.x, descriptionOffset.y)
			it.draw(canvas)
			canvas.restore()
		}
		// The border and foreground are drawn last, so they sit over the banner, logo and text.
		canvas.drawRoundRect(borderRectF, cardBorderRadius, cardBorderRadius, borderPaint)
		foregroundDrawable.draw(canvas)
	}

	/**
	 * Declares that the content does not overlap, so the framework may apply view alpha without an
	 * offscreen buffer.
	 */
	override fun hasOverlappingRendering(): Boolean = false

	override fun verifyDrawable(dr: Drawable): Boolean = (logoDrawable === dr) || (bannerDrawable === dr) || super.verifyDrawable(dr)

}
