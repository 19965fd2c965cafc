/*
 * Draws a tip row over a rounded, coloured frame: a small completion icon, a title, an optional
 * subtitle and an optional edit button. setData fills it from a CompletenessModel, sets the frame
 * and optional circle colours, requests a layout and starts the icon load through Glide. onMeasure
 * reserves width for the icon, the circle and the button and derives the height from the texts.
 * onLayout places the children and stores the circle centre that onDraw paints.
 */
package classifieds.yalla.features.ad.page.my.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils.dpToPxFloat
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.DimensionUtils.spToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import com.bumptech.glide.RequestManager
import com.google.android.material.textview.MaterialTextView
import kotlin.math.max

class AdPostingTipView constructor(context: Context) : ViewGroup(context) {

    private val dimen8dp = dpToPxInt(8)
    private val dimen16dp = dpToPxInt(16)
    private val dimen48dp = dpToPxInt(48)
    /**
     * Rounded frame behind the content; setFrameColor sets its colour and onLayout sets its bounds
     * inside the padding.
     */
    private val bgDrawable = GradientDrawable().apply { cornerRadius = dpToPxFloat(6F) }
    private val imageBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imageBgRadius = dpToPxFloat(16F)
    /**
     * Circle centre in view coordinates, written in onLayout and read in onDraw.
     */
    private var bigImageX = 0
    private var bigImageY = 0
    /**
     * True when setData received an iconBg; it widens the left inset by 24dp in onMeasure and
     * onLayout and turns on the circle.
     */
    private var isShapedImage = false
    private val image = ImageView(context)
    /**
     * Shown while the icon loads and when the load fails.
     */
    private val unchecked = loadDrawable(context, DrawableIds.ic_check_unpressed)
    val title =
            object : MaterialTextView(context) {
                        // Returning false lets alpha changes skip the offscreen buffer; the
                        // subtitle and the edit button do the same.
                        override fun hasOverlappingRendering() = false
                    }
                    .apply {
                        setTextColor(context.resolveColor(ColorIds.primary_text))
                        typeface = context.getUbuntuMediumTypeface()
                        textSize = 14F
                        lineHeight = spToPxInt(20)
                    }
    private val subTitle =
            object : MaterialTextView(context) {
                        override fun hasOverlappingRendering() = false
                    }
                    .apply {
                        setTextColor(context.resolveColor(ColorIds.primary_text))
                        typeface = context.getUbuntuRegularTypeface()
                        textSize = 12F
                        lineHeight = spToPxInt(16)
                    }
    /**
     * Starts gone; setData shows it only when both content.btnVisible and the isBtnVisible
     * argument are true.
     */
    val editBtn =
            object : AppCompatImageButton(context) {
                        override fun hasOverlappingRendering() = false
                    }
                    .apply {
                        setVisibleOrGoneDefaults(false)
                        setImageDrawable(
                                loadTintedDrawable(
                                        context,
                                        DrawableIds.ic_action_edit,
                                        context.resolveColor(ColorIds.themed_icon_tint)
                                )
                        )
                        setBackgroundCompat(
                                loadThemeDrawable(context, AppCompatR.attr.selectableItemBackgroundBorderless)
                        )
                    }

    init {
        // A ViewGroup skips onDraw by default; without this call the frame and the circle would
        // not be painted.
        setWillNotDraw(false)
        addView(this.image, dpToPxInt(16), dpToPxInt(16))
        addView(this.title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(this.subTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(this.editBtn, LayoutParams(dpToPxInt(40), dpToPxInt(40)))
    }

    private fun setCompletionImage(glide: RequestManager, url: String) {
        // The Glide request is sized square from the icon's measured width, so it reflects the
        // latest measure pass.
        glide.load(url)
                .override(image.measuredWidth, image.measuredWidth)
                .placeholder(unchecked)
                .error(unchecked)
                .into(image)
    }

    /**
     * An empty colour gives a transparent frame; Color.parseColor throws IllegalArgumentException
     * on any other malformed string.
     */
    private fun setFrameColor(content: CompletenessModel) {
        val color =
                if (content.isCompleted) {
                    Color.parseColor(content.bgColorCompleted.ifEmpty { "#00000000" })
                } else {
                    Color.parseColor(content.bgColorDefault.ifEmpty { "#00000000" })
                }
        bgDrawable.setColor(color)
    }

    override fun onDraw(canvas: Canvas) {
        // View.draw calls dispatchDraw after onDraw, so the children paint on top of the frame and
        // the circle.
        super.onDraw(canvas)
        bgDrawable.draw(canvas)
        if (isShapedImage) {
            canvas.drawCircle(bigImageX.toFloat(), bigImageY.toFloat(), imageBgRadius, imageBgPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // start is the icon's left edge and top is the first text line. width and height are the
        // right and bottom content edges in local coordinates, so the frame is inset by all four
        // paddings.
        var start = this.paddingLeft + dimen16dp
        val top = this.dimen8dp + paddingTop
        val width = r - l - paddingRight
        val fullHeight = b - t
        val height = fullHeight - paddingBottom
        val startShift = if (isShapedImage) dimen16dp + dimen8dp else 0
        bgDrawable.setBounds(paddingLeft, paddingTop, width, height)
        // text column starts after the check image and the optional shaped background
        val textStart = dimen16dp + start + dimen8dp + startShift
        // Centres the title, plus the subtitle and its 8dp gap when visible. Example with no
        // padding, dp equal to px, height 64, title 20 and subtitle 16: (64 - 16 - 20 - 24) / 2 +
        // 8 gives a title top of 10.
        var titleTop = (height - paddingTop - dimen16dp - title.measuredHeight -
                        if (subTitle.isVisible) subTitle.measuredHeight + dimen8dp else 0) /
                2 + top
        title.layout(textStart, titleTop, textStart + title.measuredWidth, titleTop + title.measuredHeight)
        // With a circle, the icon moves 8dp right and is centred on the full view height instead
        // of the title's top. bigImageX and bigImageY become the centre of the 16dp icon, which
        // the 16dp-radius circle surrounds.
        if (isShapedImage) {
            start += dimen8dp
            titleTop = (fullHeight - dimen16dp) / 2
            bigImageX = start + dimen8dp
            bigImageY = titleTop + dimen8dp
        }
        image.layout(start, titleTop, start + dimen16dp, titleTop + dimen16dp)
        val subTitleTop = top + (title.measuredHeight + dimen8dp)
        if (subTitle.isVisible) {
            subTitle.layout(
                    textStart,
                    subTitleTop,
                    textStart + subTitle.measuredWidth,
                    subTitleTop + subTitle.measuredHeight
            )
        }
        if (editBtn.isVisible) {
            // The button is right-aligned 8dp inside the right padding and centred between the
            // view's top and the bottom padding.
            val btnStart = width - dimen8dp - editBtn.measuredWidth
            val btnTop = (height - editBtn.measuredHeight) / 2
            editBtn.layout(btnStart, btnTop, btnStart + editBtn.measuredWidth, btnTop + editBtn.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        // Text width is what remains after padding, 48dp for the icon column, 48dp more with a
        // visible button and 24dp more with a circle. Example: width 360, no padding, button
        // visible and no circle give 264.
        val spaceForTitle =
                size -
                        paddingLeft -
                        paddingRight -
                        (dimen16dp * 3 +
                                (if (editBtn.isVisible) dimen16dp * 3 else 0) +
                                (if (isShapedImage) dimen16dp + dimen8dp else 0))
        title.measure(
                MeasureSpec.makeMeasureSpec(spaceForTitle, MeasureSpec.EXACTLY),
                heightMeasureSpec
        )
        // The height is summed as 8dp plus top padding, the title and an 8dp gap; a visible
        // subtitle adds its own height and another gap.
        var hSpace1 = dimen8dp + paddingTop + (title.measuredHeight + dimen8dp)
        image.measure(
                MeasureSpec.makeMeasureSpec(image.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(image.layoutParams.height, MeasureSpec.EXACTLY)
        )
        if (subTitle.isVisible) {
            subTitle.measure(
                    MeasureSpec.makeMeasureSpec(spaceForTitle, MeasureSpec.EXACTLY),
                    heightMeasureSpec
            )
            hSpace1 += subTitle.measuredHeight + dimen8dp
        }
        if (editBtn.isVisible) {
            editBtn.measure(
                    MeasureSpec.makeMeasureSpec(editBtn.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(editBtn.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        // The width always takes the spec size, and the height is at least 48dp plus vertical
        // padding. Example: title 20, subtitle 16 and no padding give 8 + 20 + 8 + 16 + 8 = 60,
        // which is above the 48 minimum.
        setMeasuredDimension(size, max(hSpace1 + paddingBottom, dimen48dp + paddingTop + paddingBottom))
    }

    fun setData(
            glide: RequestManager,
            content: CompletenessModel,
            isBtnVisible: Boolean = true,
            iconBg: String? = null
    ) {
        // Color.parseColor throws IllegalArgumentException when iconBg is not a parsable colour.
        isShapedImage = iconBg != null
        if (iconBg != null) {
            imageBgPaint.setColor(Color.parseColor(iconBg))
        }

        title.text = if (content.isCompleted) content.completeText else content.title
        subTitle.text = content.description
        // The subtitle is gone when the description is empty, which also drops its height and gap
        // from measuring and layout.
        subTitle.setVisibleOrGoneDefaults(CharSequenceUtils.isNotEmpty(content.description))
        setFrameColor(content)
        editBtn.setVisibleOrGoneDefaults(content.btnVisible && isBtnVisible)
        // Visibility and the circle flag change sizes and positions, so a new layout is requested;
        // invalidate repaints the frame and circle colours.
        requestLayout()
        invalidate()
        setCompletionImage(
                glide,
                if (content.isCompleted) content.leftIconCompleted else content.leftIconDefault
        )
    }

    /**
     * Counts bgDrawable among this view's drawables, besides any the superclass recognises.
     */
    override fun verifyDrawable(dr: Drawable) = bgDrawable === dr || super.verifyDrawable(dr)
}
