/*
 * Draws a header strip for the auto-refill setting: a gradient background with rounded top corners
 * behind a status title on the left, and an info icon followed by a second text on the right.
 * setRefillChecked swaps the gradient colours and the title text together, and init calls it with
 * true, so background is non-null once construction ends. onMeasure sizes the right-hand pieces
 * first and gives the title only the width they leave. onLayout then right-aligns those pieces,
 * puts the title at the left padding and centres all three vertically.
 */
package classifieds.yalla.features.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import classifieds.yalla.app.App
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.loadTintedDrawable

import com.google.android.material.textview.MaterialTextView

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

class RepeatRefillHeaderView(context: Context) : ViewGroup(context) {

    private val translations = App.instance().appComponent().resourceStorage()
    /**
     * Painted manually in onDraw rather than through the View background, and replaced on every
     * setRefillChecked call.
     */
    private var background: Drawable? = null
    private val title: TextView
    private val infoImage: AppCompatImageView
    private val iconSize = dp(14)
    private val iconMargin = dp(6)
    private val learnMoreText: TextView
    private val cornerRadius = dpFloat(8f)
    /**
     * Each array holds two gradient stops; the unchecked array repeats one colour, so that state
     * renders flat.
     */
    private val checkedColors = intArrayOf(context.color(ColorRes.green), context.color(ColorRes.green_light))
    private val uncheckedColors = intArrayOf(context.color(ColorRes.blue_grey), context.color(ColorRes.blue_grey))

    init {
        title = MaterialTextView(context).apply {
            typeface = context.regularTypeface()
            textSize = 12f
            lineHeight = sp(18)
            setTextColor(context.color(ColorRes.white))
            text = translations.getString(StringRes.wallet_auto_refill_enabled)
        }
        infoImage = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        infoImage.layoutParams = LayoutParams(
                iconSize, iconSize
        )
        infoImage.setImageDrawable(context.loadTintedDrawable(DrawableRes.ic_info_3, context.color(ColorRes.white)))
        learnMoreText = MaterialTextView(context).apply {
            typeface = context.regularTypeface()
            textSize = 12f
            lineHeight = sp(18)
            setTextColor(context.color(ColorRes.white))
            text = translations.getString(StringRes.freedom_how_it_works)
        }

        // A ViewGroup skips onDraw by default; without this the gradient would never be painted.
        setWillNotDraw(false)

        addView(title)
        addView(infoImage)
        addView(learnMoreText)
        setRefillChecked(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background?.draw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startY = paddingTop
        val startX = paddingLeft
        val height = b - t - paddingBottom
        val width = r - l - paddingRight

        // The gradient covers the whole view, padding included, while the children stay inside the
        // padding.
        background?.setBounds(0, 0, r - l, b - t)

        // The title is centred in the padded area, and the same top is reused for learnMoreText so
        // both texts share a top edge.
        val titleStarY = (height - title.measuredHeight) / 2 + startY

        // The right edge works out to width itself, so the text ends exactly at the right padding.
        learnMoreText.layout(
                width - learnMoreText.measuredWidth,
                titleStarY, width - learnMoreText.measuredWidth + learnMoreText.measuredWidth,
                titleStarY + learnMoreText.measuredHeight
        )
        // The icon sits iconMargin to the left of the text. With width 360, a 100 px text,
        // iconSize 14 and iconMargin 6, the text spans 260..360 and the icon spans 240..254,
        // leaving the 6 px gap.
        infoImage.layout(
                width - learnMoreText.measuredWidth - iconSize - iconMargin,
                startY + (height - iconSize) / 2,
                width - learnMoreText.measuredWidth - iconSize - iconMargin + infoImage.measuredWidth,
                startY + (height - iconSize) / 2 + infoImage.measuredHeight
        )
        title.layout(
                startX,
                titleStarY,
                startX + title.measuredWidth,
                titleStarY + title.measuredHeight
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val contentWith = width - paddingLeft - paddingRight

        // The icon is measured at exactly the iconSize square set in its layout params.
        infoImage.measure(
                MeasureSpec.makeMeasureSpec(infoImage.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(infoImage.layoutParams.height, MeasureSpec.EXACTLY))

        // The right-hand text is measured before the title because the title's allowance subtracts
        // its measured width.
        learnMoreText.measure(
                MeasureSpec.makeMeasureSpec(contentWith - iconSize, MeasureSpec.AT_MOST),
                height)
        // The title gets what remains. With contentWith 328, a 100 px right text, icon 14 and
        // margin 6, that is 328 - 14 - 6 - 100 = 208; it is clamped at 0 if the right text takes
        // everything.
        title.measure(
                MeasureSpec.makeMeasureSpec(
                        (contentWith - iconSize - iconMargin - learnMoreText.measuredWidth).coerceAtLeast(0),
                        MeasureSpec.AT_MOST),
                height)

        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY))
    }

    fun setRefillChecked(checked: Boolean) {
        val colors = if (checked) checkedColors else uncheckedColors
        // only the top corners are rounded
        val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        // A fresh drawable is built on each call; setting the callback lets it ask this view to
        // redraw.
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            callback = this@RepeatRefillHeaderView
            shape = GradientDrawable.RECTANGLE
            cornerRadii = radii
        }
        title.text = translations.getString(if (checked) StringRes.wallet_auto_refill_enabled
        else StringRes.wallet_auto_refill_disabled)

        // The layout pass is needed because onLayout is the only place the new drawable gets
        // bounds, and a new GradientDrawable starts with empty bounds and draws nothing.
        requestLayout()
        invalidate()
    }
}
