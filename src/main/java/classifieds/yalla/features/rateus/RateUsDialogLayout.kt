/*
 * Lays out a rate-us dialog by hand: a close button at the top right, a centered title drawn
 * directly onto the canvas, a five-star rating bar and an underlined remind-later button.
 * onMeasure measures each child with fixed or margin-aware specs, builds the title's text layout
 * for the current wrap width and sums the vertical pieces into the view's height. onLayout then
 * places the items top to bottom in the same order and records where onDraw should draw the title.
 * The rating bar and both buttons are public so callers can attach listeners. While onMeasure
 * runs, requestLayout calls are dropped.
 */
package classifieds.yalla.features.rateus

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import density.DensityUtils
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class RateUsDialogLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val ratingBar: RatingBar
    val negativeBtn: Button
    val closeBtn: ToolbarButton

    /**
     * Also the close button's square side, and the gap above the title that the close button
     * occupies.
     */
    private val verticalPadding = DimensionUtils.dpToPixels(resources, 48f)
    private val spacing = DimensionUtils.dpToPixels(resources, 32f)
    private val smallSpacing = DimensionUtils.dpToPixels(resources, 8f)

    /**
     * Built in onMeasure and drawn in onDraw at titleX/titleY, which onLayout sets; null before
     * the first measure, so nothing is drawn then.
     */
    private var titleLayout: Layout? = null
    private var titleX = 0f
    private var titleY = 0f
    private val titleBuilder: TextLayoutBuilder

    /**
     * True only between the start and end of onMeasure; requestLayout checks it.
     */
    private var measuring = false

    init {
        ratingBar = RatingBar(context, null, R.attr.lalafoRatingBarStyle)
        negativeBtn = object : MaterialButton(context) {
            // Returning false lets the framework apply alpha to the button directly, without an
            // offscreen buffer.
            override fun hasOverlappingRendering() = false
        }
        closeBtn = ToolbarButton(context)

        setWillNotDraw(false)

        titleBuilder = TextLayoutBuilder()
        titleBuilder.setTypeface(context.getUbuntuBoldFont())
        titleBuilder.setTextColor(context.getColorCompat(R.color.primary_text))
        val textSize = DensityUtils.dpToPixelsFloat(resources, 20f).toInt()
        titleBuilder.setTextSize(textSize)
        titleBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER)
        titleBuilder.setText(resources.getString(R.string.rate_us_rate_title))

        closeBtn.setIcon(getDrawableCompat(context, R.drawable.ic_close))
        addView(closeBtn, LayoutParams(verticalPadding, verticalPadding))

        ratingBar.id = R.id.rating_bar
        ratingBar.max = 5
        ratingBar.numStars = 5
        ratingBar.rating = 0f
        // Five stars with step 1 limit the rating to whole values 0 to 5, starting at 0.
        ratingBar.stepSize = 1f
        // MarginLayoutParams is required: onMeasure uses measureChildWithMargins, which casts the
        // child's params to that type.
        addView(ratingBar, MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        negativeBtn.setTextColor(context.getColorCompat(R.color.secondary_text))
        negativeBtn.text = resources.getString(R.string.rate_us_remind_later)
        negativeBtn.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
        negativeBtn.typeface = context.getUbuntuRegularFont()
        negativeBtn.isAllCaps = false
        negativeBtn.paint.isUnderlineText = true
        ViewUtils.setupButton(negativeBtn, null)
        ViewUtils.setBackgroundCompat(negativeBtn, R.drawable.rate_us_cancel_btn)

        val negBtnWidth = DimensionUtils.dpToPixels(resources, 165f)
        val negBtnHeight = DimensionUtils.dpToPixels(resources, 48f)
        addView(negativeBtn, MarginLayoutParams(negBtnWidth, negBtnHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        titleLayout?.also {
            canvas.save()
            // The text layout draws from its own origin, so the canvas is moved to the title
            // position and restored afterwards.
            canvas.translate(titleX, titleY)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        val right = r - l - paddingRight

        val closeLeft = right - closeBtn.measuredWidth
        closeBtn.layout(closeLeft, top, closeLeft + closeBtn.measuredWidth, top + closeBtn.measuredHeight)
        // Advances by verticalPadding, which equals the close button's side, so the title starts
        // just below it.
        top += verticalPadding

        titleLayout?.also {
            // The title is centered within the padded width; with no padding, a width of 360 and a
            // layout width of 296 give titleX = 32.
            titleX = left + (right - left - it.width) / 2f
            titleY = top.toFloat()
            val titleHeight = it.height
            top += titleHeight

        }

        top += spacing

        val width = right - left

        // Centered horizontally: width 328 and a 240-pixel bar give rbLeft = left + 44.
        var rbLeft = left + (width - ratingBar.measuredWidth) / 2
        ratingBar.layout(rbLeft, top, rbLeft + ratingBar.measuredWidth, top + ratingBar.measuredHeight)
        top += ratingBar.measuredHeight

        top += spacing

        var negBtnLeft = left + (width - negativeBtn.measuredWidth) / 2
        negativeBtn.layout(negBtnLeft, top, negBtnLeft + negativeBtn.measuredWidth, top + negativeBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        val w = MeasureSpec.getSize(widthMeasureSpec)

        var height = 0

        // Title wrap width leaves one spacing on each side; for example w = 360 and spacing 32
        // give 296.
        val fullWidth = w - spacing * 2

        closeBtn.measure(
                MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, MeasureSpec.EXACTLY))

        // The title is built on the first measure and rebuilt whenever the wrap width changes.
        if (titleLayout?.width != fullWidth) {
            titleLayout = titleBuilder.setWidth(fullWidth).build()
        }
        val titleHeight = titleLayout?.height ?: 0
        height += titleHeight
        // Height is paddingTop + verticalPadding + title + spacing + rating bar + spacing + button +
        // verticalPadding + paddingBottom.
        height += paddingTop
        height += verticalPadding

        // Passing spacing * 2 as used width gives the rating bar the same side margins as the
        // title.
        measureChildWithMargins(ratingBar, widthMeasureSpec, spacing * 2, heightMeasureSpec, 0)
        height += spacing
        height += ratingBar.measuredHeight

        height += spacing

        negativeBtn.measure(
                MeasureSpec.makeMeasureSpec(negativeBtn.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(negativeBtn.layoutParams.height, MeasureSpec.EXACTLY))
        height += negativeBtn.measuredHeight

        height += verticalPadding
        height += paddingBottom
        // The width is always the spec's size, and the height is the computed sum whatever
        // heightMeasureSpec allows; e.g. at 1x density with 26 title, 40 bar and no padding,
        // 48+26+32+40+32+48+48 = 274.
        setMeasuredDimension(w, height)
        measuring = false
    }

    // Layout requests made by children while measuring are ignored
    override fun requestLayout() {
        if (measuring) {
            return
        }
        super.requestLayout()
    }

    override fun hasOverlappingRendering() = false
}
